// Stand-in for an AndroidX fragment host internal as this app's dead library code names it: a plain declaration.
package ui;

public class FragmentHost {
}
