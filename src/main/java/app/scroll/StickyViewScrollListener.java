/*
 * Shows the sticky view only while the scroll offset is past the bottom edge of the watched view,
 * and hides it otherwise. It is re-evaluated on every scroll step, and kind and appBarLayout are
 * not used here.
 */
package app.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Watches the Send tab's scrolling (kind 9): once the add-attachment button has scrolled out of
 * sight, its sticky copy shows below the app bar; when it is back, the copy hides.
 */
public final class StickyViewScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View view;
    public final AppBarLayout appBarLayout;
    public final View stickyView;
    public final int kind;

    public StickyViewScrollListener(View view, AppBarLayout appBarLayout, View stickyView, int kind) {
        this.view = view;
        this.appBarLayout = appBarLayout;
        this.stickyView = stickyView;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The comparison is strict: with a bottom of 300, scrollY 300 hides the copy and 301 shows
        // it.
        stickyView.setVisibility(scrollY > view.getBottom() ? View.VISIBLE : View.GONE);
    }
}
