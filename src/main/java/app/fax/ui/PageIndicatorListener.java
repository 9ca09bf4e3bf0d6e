/*
 * Keeps ImagePagerAdapter's dot row and page label in step with the ViewPager. On each page
 * selection, it marks the selected dot, clears the rest and rewrites the label. The other two
 * callbacks do nothing.
 */
package app.fax.ui;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	public final int pageCount;
	public final TextView label;
	public final ImagePagerAdapter owner;

	public PageIndicatorListener(ImagePagerAdapter owner, int pageCount, TextView label) {
		this.owner = owner;
		this.pageCount = pageCount;
		this.label = label;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset) {}

	@Override
	public void onPageSelected(int position) {
		// The loop runs over pageCount captured at setup, so the pages list must still have that
		// many entries.
		for (int i = 0; i < pageCount; i += 1) {
			if (i == position) {
				owner.dots[i].setImageResource(R.drawable.dot_selected);
			} else {
				owner.dots[i].setImageResource(R.drawable.dot_unselected);
			}
			// A position past the last page keeps the last dot selected.
			if (position >= pageCount) {
				owner.dots[pageCount - 1].setImageResource(R.drawable.dot_selected);
			}
		}
		// Label numbers are one-based: position 2 of 5 pages reads 3 and 5. The total is read from
		// pages.size() now, while the dot loop uses pageCount.
		String pageStr = owner.context.getString(R.string.page, position + 1, owner.pages.size());
		label.setText(pageStr);
	}
}
