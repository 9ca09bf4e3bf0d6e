// Stand-in for an AndroidX fragment callback interface as this app's dead library code names it: a plain declaration.
package fragments;

public interface FragmentCallback {
}
