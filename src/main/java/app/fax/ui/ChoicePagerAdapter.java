package app.fax.ui;

import androidx.fragment.app.t0_2;
import androidx.fragment.app.y0_2;
import androidx.fragment.app.z_2;

import app.fax.sendtab.LocalAreaCodeFragment;
import app.fax.sendtab.TollFreeAreaCodeFragment;

/**
 * Area code picker pages: position 1 is toll-free, and every other position is local.
 */
public final class ChoicePagerAdapter extends y0_2 {
	public final int pageCount;

	public ChoicePagerAdapter(t0_2 fm, int pageCount) {
		super(fm);

		this.pageCount = pageCount;
	}

	@Override
	public void d() {}

	@Override
	public z_2 k(int position) {
		if (position == 1) {
			return new TollFreeAreaCodeFragment();
		} else {
			return new LocalAreaCodeFragment();
		}
	}

	@Override
	public int c() {
		// The count comes from the caller and is not checked against the two fragment kinds.
		return pageCount;
	}
}
