/*
 * Shows a list of page bitmaps in a ViewPager, one ImageView per page, with a row of dot
 * indicators and a page x of y label. setupDots builds one dot per page with the first selected,
 * then registers a PageIndicatorListener that reads the dots array and the pages list to move the
 * selection as pages change. getCount and instantiateItem read pages directly, so the list must
 * not change without notifying the adapter.
 */
package app.fax.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {

	public final ArrayList pages;
	public final Context context;
	/**
	 * Null until setupDots runs with at least one page; PageIndicatorListener indexes into it.
	 */
	public ImageView[] dots;
	public final ViewPager viewPager;

	public ImagePagerAdapter(Context context, ViewPager viewPager, ArrayList pages) {
		this.context = context;
		this.viewPager = viewPager;
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page gets a fresh ImageView, and that view is also the key that isViewFromObject matches against.
		ImageView imageView = new ImageView(context);
		Bitmap image = (Bitmap) pages.get(position);
		imageView.setImageBitmap(image);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// Removes the same ImageView that instantiateItem added for this page.
		container.removeView(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	public void setupDots(LinearLayout dotLayout, TextView pageLabel) {
		// Used as 8-pixel left and right margins; LayoutParams margins are raw pixels and are not
		// scaled for density.
		int buttonSize = 8;
		LinearLayout.LayoutParams redDotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		redDotParams.setMargins(buttonSize, 0, buttonSize, 0);

		// With no pages, the method returns before creating dots or a listener, so dots stays null
		// and the label is unchanged.
		if (pages.isEmpty()) {
			return;
		} else if (pages.size() > 10) {
			dotLayout.setVisibility(View.GONE);
		}

		dots = new ImageView[pages.size()];
		// The first dot starts selected to match page 1, which the pager shows first.
		dots[0] = new ImageView(context);
		dots[0].setImageResource(R.drawable.dot_selected);
		dotLayout.addView(dots[0], redDotParams);
		for (int i = 1; i < pages.size(); i++) {
			dots[i] = new ImageView(context);
			dots[i].setImageResource(R.drawable.dot_unselected);
			dotLayout.addView(dots[i], redDotParams);
		}
		// The label starts at page 1 of the total, for example 1 and 5 for five pages.
		pageLabel.setText(context.getString(R.string.page, 1, pages.size()));
		ViewPager.OnPageChangeListener indicatorListener = new PageIndicatorListener(this, pages.size(), pageLabel);
		viewPager.addOnPageChangeListener(indicatorListener);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
