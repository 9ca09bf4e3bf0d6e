// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its renamed form y0_2 (k = getItem, c = getCount), as this
// app calls it: each page is the fragment from k, added to the pager through the fragment manager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class y0_2 extends z2.a_2 {
    public final t0_2 fragmentManager;
    public final int behavior;

    public y0_2(t0_2 fm) {
        this(fm, 0);
    }

    public y0_2(t0_2 fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    public abstract z_2 k(int position);

    public void d() {
    }

    @Override
    public Object e(ViewGroup container, int position) {
        z_2 fragment = k(position);
        if (fragment != null) {
            fragmentManager.add(fragment, container);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (object != null) {
            fragmentManager.remove((Fragment) object);
        }
    }

    @Override
    public boolean f(View view, Object object) {
        return object != null && ((Fragment) object).getView() == view;
    }
}
