// Stand-in for an AndroidX fragment as this app's dead library code names it: a plain declaration.
package fragments;

public class HostFragment {
}
