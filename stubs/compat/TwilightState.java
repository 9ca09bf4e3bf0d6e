// Stand-in for AppCompat's TwilightManager.TwilightState as this app's dead library code names it: a plain declaration.
package compat;

public class TwilightState {
}
