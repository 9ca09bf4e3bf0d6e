// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation under its renamed form n1_2, as this app's dead
// library code names it.
package androidx.fragment.app;

public class n1_2 {
}
