/*
 * Reacts to ViewPager page changes for one of two owners, chosen by constructor: kind 0 for
 * ImageShow, kind 1 for FaxViewer. For ImageShow only page selection is forwarded, to its
 * pageListener. For FaxViewer both selection and scrolling rewrite the page number label, and
 * selection also updates the page dots.
 */
package app.fax.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;
import com.syveza.fax.adapter.ImageShow;
import com.syveza.fax.views.FaxViewer;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final KeyEvent.Callback owner;

    public PageChangeListener(FaxViewer owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public PageChangeListener(ImageShow owner) {
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        KeyEvent.Callback owner = this.owner;
        switch(kind) {
        case 0:
            ViewPager.OnPageChangeListener pageListener = ((ImageShow)owner).pageListener;
            if (pageListener != null) {
                // Forwarded only when ImageShow has a listener set.
                pageListener.onPageSelected(position);
            }
            break;
        default:
            FaxViewer viewer = (FaxViewer)owner;
            TextView pageNumberView = viewer.pageNumberView;
            Object[] args = new Object[2];
            // The label is 1-based, e.g. position 0 of 3 pages gives arguments 1 and 3 for the
            // page_number string.
            args[0] = position + 1;
            args[1] = viewer.fax.recipients.size();
            pageNumberView.setText(viewer.getString(R.string.page_number, args));

            // highlight the dot of the selected page
            for (int i = 0; i < viewer.fax.recipients.size(); i++) {
                if (i == position) {
                    viewer.pageDots[i].setImageResource(R.drawable.dot_selected);
                } else {
                    viewer.pageDots[i].setImageResource(R.drawable.dot_unselected);
                }
            }
        }

    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        int kind = this.kind;
        KeyEvent.Callback owner = this.owner;
        switch(kind) {
        case 0:
            break;
        default:
            FaxViewer viewer = (FaxViewer)owner;
            TextView pageNumberView = viewer.pageNumberView;
            Object[] args = new Object[2];
            // Also updated while scrolling, from the page whose left edge is showing, so the label
            // follows a drag before a page is selected.
            args[0] = position + 1;
            args[1] = viewer.fax.recipients.size();
            pageNumberView.setText(viewer.getString(R.string.page_number, args));
            return;
        }
    }
}
