// Stand-in for com.google.android.material.tabs.TabLayout.OnTabSelectedListener under the name tabs.TabSelectionListener,
// as this app calls it.
package tabs;

import tablayout.TabItem;

public interface TabSelectionListener {
    void onTabSelected(TabItem tab);

    void onTabUnselected(TabItem tab);

    void onTabReselected();
}
