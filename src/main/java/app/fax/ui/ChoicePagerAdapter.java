/*
 * Backs a choice pager: position 1 builds a TollFreeAreaCodeFragment, and every other position
 * builds a LocalAreaCodeFragment. The number of pages comes from the constructor.
 */
package app.fax.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fax.sendtab.LocalAreaCodeFragment;
import app.fax.sendtab.TollFreeAreaCodeFragment;

public final class ChoicePagerAdapter extends FragmentPagerAdapter {
	public final int pageCount;

	public ChoicePagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);

		this.pageCount = pageCount;
	}

	@Override
	public void d() {}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is created on each call; FragmentPagerAdapter asks for one only when it
		// holds none for that position.
		if (position == 1) {
			return new TollFreeAreaCodeFragment();
		} else {
			return new LocalAreaCodeFragment();
		}
	}

	@Override
	public int getCount() {
		return pageCount;
	}
}
