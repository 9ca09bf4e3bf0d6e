// Stand-in for com.google.android.material.tabs.TabLayout as this app calls it: a row of tab views; a tap or selectTab()
// selects a tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;
    private ColorStateList tabTextColors;
    private int tabGravity = GRAVITY_FILL;
    private int scrollPosition;

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> selectTab(tab, true));
        tab.view = view;
        return tab;
    }

    public void addTab(Tab tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        tab.updateView();
        // Later setTabGravity calls leave this tab's layout as it is; Material's setTabGravity
        // re-applies gravity to existing tabs.
        if (tabTextColors != null) {
            tab.view.setTextColor(tabTextColors);
        }
        addView(tab.view, new LayoutParams(tabGravity == GRAVITY_FILL ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, tabGravity == GRAVITY_FILL ? 1f : 0f));
        if (selectedTab == null) {
            selectTab(tab, true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int k = listeners.size() - 1; k >= 0; k--) {
                    listeners.get(k).onTabReselected();
                }
            }
            return;
        }
        int newPosition = tab != null ? tab.position : -1;
        if (updateIndicator && newPosition != -1) {
            scrollPosition = newPosition;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        if (current != null) {
            for (int k = listeners.size() - 1; k >= 0; k--) {
                listeners.get(k).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int k = listeners.size() - 1; k >= 0; k--) {
                listeners.get(k).onTabSelected(tab);
            }
        }
    }

    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicatorPosition,
            boolean alsoUpdateIndicator) {
        int rounded = Math.round(position + positionOffset);
        if (rounded < 0 || rounded >= tabs.size()) {
            return;
        }
        if (updateIndicatorPosition) {
            // Only stored, never drawn: no indicator moves, unlike Material's TabLayout.
            scrollPosition = position;
        }
        if (updateSelectedText) {
            for (Tab t : tabs) {
                t.view.setSelected(t.position == rounded);
            }
        }
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
    }

    public void setTabTextColors(ColorStateList textColor) {
        tabTextColors = textColor;
        for (Tab t : tabs) {
            t.view.setTextColor(textColor);
        }
    }

    public static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][] {SELECTED_STATE_SET, EMPTY_STATE_SET},
                new int[] {selectedColor, defaultColor});
    }

    public static class Tab {
        public Drawable icon;
        public CharSequence text;
        public int position = -1;
        public TabLayout parent;
        public TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            icon = parent.getContext().getDrawable(resId);
            updateView();
            return this;
        }

        public void updateView() {
            if (view != null) {
                view.setText(text);
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        /**
         * Takes no tab, unlike Material's onTabReselected, which is passed the reselected tab.
         */
        void onTabReselected();
    }

    /** The pager's selected page selects the same tab. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<TabLayout> tabLayoutRef;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                tabLayout.setScrollPosition(position, positionOffset, false, true, false);
            }
        }
    }
}
