// Stand-in for com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener under the name
// tablayout.TabLayoutPageListener, as this app calls it: the pager's selected page selects the same tab.
package tablayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public class TabLayoutPageListener implements z2.f_2 {
    private final WeakReference<TabLayout> tabLayoutRef;

    public TabLayoutPageListener(TabLayout tabLayout) {
        tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void b(int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            tabLayout.l(tabLayout.i(position), true);
        }
    }

    @Override
    public void c(int position, float positionOffset) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.n(position, positionOffset, false, true, false);
        }
    }
}
