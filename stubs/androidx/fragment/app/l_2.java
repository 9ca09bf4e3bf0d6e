// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController under its renamed form l_2, as this app's dead
// library code names it.
package androidx.fragment.app;

public class l_2 {
}
