/*
 * Pager adapter with exactly one page, an InboxTabFragment whose display argument is page; the
 * second superclass argument is taken from singleTab.a.
 */
package app.fax.sendtab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import com.syveza.fax.tabs.SingleTab;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final String pageTitle;

    public TabPagerAdapter(SingleTab singleTab, FragmentManager fragmentManager, String pageTitle) {
        super(fragmentManager, singleTab.a);
        this.pageTitle = pageTitle;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    /** The one page is the inbox, shown as a page of its own. */
    @Override
    public final Fragment getItem(int position) {
        InboxTabFragment inbox = new InboxTabFragment();
        Bundle args = new Bundle();
        // MainResultListener reads this page mode and finishes the activity instead of switching
        // tabs.
        args.putString("display", "page");
        inbox.setArguments(args);
        return inbox;
    }
}
