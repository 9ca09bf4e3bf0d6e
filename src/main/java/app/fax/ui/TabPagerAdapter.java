package app.fax.ui;

import androidx.fragment.app.t0_2;
import androidx.fragment.app.y0_2;
import androidx.fragment.app.z_2;

import java.util.Arrays;
import java.util.List;

import app.fax.sendtab.InboxTabFragment;
import app.fax.sendtab.MoreResourcesFragment;
import app.fax.sendtab.SendTab;
import app.fax.sendtab.SettingsFragment;

/**
 * Main tabs: send, inbox, settings and more resources, in that order.
 */
public final class TabPagerAdapter extends y0_2 {
	public final int pageCount;

	/**
	 * The four fragments are built once per adapter, and the list has a fixed size.
	 */
	public final List fragments =
		Arrays.asList(new z_2[] {new SendTab(), new InboxTabFragment(), new SettingsFragment(),
			new MoreResourcesFragment()});

	public TabPagerAdapter(t0_2 fm, int pageCount) {
		super(fm);

		this.pageCount = pageCount;
	}

	@Override
	public void d() {}

	@Override
	public z_2 k(int position) {
		// pageCount must not exceed 4, or the lookup here throws.
		return (z_2) fragments.get(position);
	}

	@Override
	public int c() {
		return pageCount;
	}
}
