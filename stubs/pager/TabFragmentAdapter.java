// Stand-in for androidx.fragment.app.FragmentPagerAdapter under the name pager.TabFragmentAdapter, as this app calls it
// (getCount, getItem by their own names; a subclass that adds no getItem shows empty pages).
package pager;

import androidx.fragment.app.t0_2;
import androidx.fragment.app.y0_2;
import androidx.fragment.app.z_2;

public abstract class TabFragmentAdapter extends y0_2 {
    public TabFragmentAdapter(t0_2 fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int getCount();

    public z_2 getItem(int position) {
        return null;
    }

    @Override
    public final int c() {
        return getCount();
    }

    @Override
    public final z_2 k(int position) {
        return getItem(position);
    }
}
