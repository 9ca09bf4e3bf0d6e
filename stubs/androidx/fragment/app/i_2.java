// Stand-in for the animation info of androidx.fragment.app.DefaultSpecialEffectsController under its renamed form i_2
// (a = completeSpecialEffect), as this app's dead library code names it.
package androidx.fragment.app;

public class i_2 {
    public void a() {
    }
}
