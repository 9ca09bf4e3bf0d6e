package app.fax.sendtab;

import androidx.fragment.app.t0_2;

import pager.TabFragmentAdapter;

import com.syveza.fax.tabs.SingleTab;

/**
 * Always reports exactly one page, whatever the fragment manager holds.
 */
public final class TabPagerAdapter extends TabFragmentAdapter {
    public final String pageTitle;

    public TabPagerAdapter(SingleTab singleTab, t0_2 fragmentManager, String pageTitle) {
        super(fragmentManager, singleTab.a);
        this.pageTitle = pageTitle;
    }

    @Override
    public final int getCount() {
        return 1;
    }
}
