/*
 * Supplies the main pager with four fragments created once, with the adapter, in this order: send,
 * inbox, settings and more resources. getItem returns the stored instance for a position, and
 * getCount returns the count given to the constructor.
 */
package app.fax.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import app.fax.sendtab.InboxTabFragment;
import app.fax.sendtab.MoreResourcesFragment;
import app.fax.sendtab.SendTab;
import app.fax.sendtab.SettingsFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	public final int pageCount;

	/**
	 * Fixed-size list indexed by tab position, so position 1 is InboxTabFragment; a pageCount
	 * above four would make getItem fail on position 4.
	 */
	public final List fragments =
		Arrays.asList(new Fragment[] {new SendTab(), new InboxTabFragment(), new SettingsFragment(),
			new MoreResourcesFragment()});

	public TabPagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);

		this.pageCount = pageCount;
	}

	@Override
	public void d() {}

	@Override
	public Fragment getItem(int position) {
		// The same instance is returned on every call for a given position.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return pageCount;
	}
}
