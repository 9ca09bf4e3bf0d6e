// Stand-in for com.google.android.material.tabs.TabLayout as this app calls it: a row of tab views; a tap or l() selects a
// tab and tells the listeners (j = newTab, b = addTab, a = addOnTabSelectedListener, i = getTabAt, l = selectTab,
// n = setScrollPosition, g = createColorStateList).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tablayout.TabItem;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final List<TabItem> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabItem selectedTab;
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

    public TabItem j() {
        TabItem tab = new TabItem();
        tab.parent = this;
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> l(tab, true));
        tab.view = view;
        return tab;
    }

    public void b(TabItem tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        tab.updateView();
        if (tabTextColors != null) {
            tab.view.setTextColor(tabTextColors);
        }
        addView(tab.view, new LayoutParams(tabGravity == GRAVITY_FILL ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, tabGravity == GRAVITY_FILL ? 1f : 0f));
        if (selectedTab == null) {
            l(tab, true);
        }
    }

    public void a(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabItem i(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void l(TabItem tab, boolean updateIndicator) {
        TabItem current = selectedTab;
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
        for (TabItem t : tabs) {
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

    public void n(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicatorPosition,
            boolean alsoUpdateIndicator) {
        int rounded = Math.round(position + positionOffset);
        if (rounded < 0 || rounded >= tabs.size()) {
            return;
        }
        if (updateIndicatorPosition) {
            scrollPosition = position;
        }
        if (updateSelectedText) {
            for (TabItem t : tabs) {
                t.view.setSelected(t.position == rounded);
            }
        }
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
    }

    public void setTabTextColors(ColorStateList textColor) {
        tabTextColors = textColor;
        for (TabItem t : tabs) {
            t.view.setTextColor(textColor);
        }
    }

    public static ColorStateList g(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][] {SELECTED_STATE_SET, EMPTY_STATE_SET},
                new int[] {selectedColor, defaultColor});
    }

    /** Stand-in for TabLayout.OnTabSelectedListener as this app calls it (onTabReselected without the tab). */
    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab);

        void onTabUnselected(TabItem tab);

        void onTabReselected();
    }
}
