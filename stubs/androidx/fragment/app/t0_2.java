// Stand-in for androidx.fragment.app.FragmentManager under its renamed form t0_2, as this app calls it.
package androidx.fragment.app;

public class t0_2 extends FragmentManager {
    t0_2(FragmentActivity activity) {
        super(activity);
    }
}
