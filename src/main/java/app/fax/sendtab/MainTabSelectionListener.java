package app.fax.sendtab;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import app.billing2.ServerApi;

import com.google.android.material.tabs.TabLayout;
import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;

import androidx.core.content.ContextCompat;
import app.tasks.DelayedRunnable;

/**
 * Tints tab icons white when selected and gray when unselected. Selecting index 1 under the
 * condition below starts the receive flow instead of keeping that tab selected.
 */
public final class MainTabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final MainTab tab;
    public final Context context;

    // Constructor for MainTabSelectionListener, accepting a MainTab and Context as parameters
    public MainTabSelectionListener(MainTab tab, Context context) {
        this.tab = tab;
        this.context = context;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {
        // Retrieve the gray color for unselected tabs
        int grayColor = ContextCompat.getColor(context, R.color.gray);
        // Retrieve the icon drawable for the unselected tab
        Drawable icon = tabItem.icon;
        if (icon != null) {
            // SRC_IN keeps the icon's shape and replaces its colors with the tint.
            icon.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN);
        }
    }

    // Callback triggered when a tab is reselected
    @Override
    public final void onTabReselected() {

    }

    // Callback triggered when a tab is selected
    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        int tabIndex = tabItem.position;  // Get the index of the selected tab

        // Index 1 is intercepted only when rr.A() or UserAccount.canSendFax() holds. Otherwise it
        // is selected like any other tab.
        if ((tabIndex == 1) && (rr.A() || UserAccount.canSendFax())) {
            // The receive tab is not kept selected: the previous tab is selected again
            // and the receive flow starts instead
            tab.tabLayout.setScrollPosition(tab.pendingTabIndex, 0.0F, true, true, true);
            TabLayout layout = tab.tabLayout;
            layout.selectTab(layout.getTabAt(tab.pendingTabIndex), true);
            if (AnalyticsManager.receiveTabPurchase) {
                // B flow. Get a random US number
                MainTab.logger.logEventWithLabel(tab.getLogTag(), AnalyticsEvent.selectReceiveTab, "B flow. Get a random US number");
                ServerApi.loadUsMobileNumbers(context, false);
            } else {
                // A flow. Go to SelectAreaCode page
                MainTab.logger.logEventWithLabel(tab.getLogTag(), AnalyticsEvent.selectReceiveTab, "A flow. Go to SelectAreaCode page");
                Navigation.openSelectAreaCode(tab, FaxNumber.Type.LOCAL);
            }

            // Returns before pendingTabIndex is updated, so it still names the tab that was
            // selected again.
            return;
        }
        // Recorded only for tabs that stay selected. The receive branch above relies on it to go
        // back.
        tab.pendingTabIndex = tabIndex;  // Update the pending tab index to the selected one

        // Use a Handler to post a runnable for the selected tab
        (new Handler()).post(new DelayedRunnable(tabIndex, 5, this));
        // Retrieve the selected white color for the tab
        int whiteColor = ContextCompat.getColor(context, R.color.white);
        // Retrieve the icon drawable for the selected tab
        Drawable icon = tabItem.icon;

        // Apply color filter to the icon to change its appearance when selected
        if (icon != null) {
            icon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
        }
    }
}// End MainTabSelectionListener class
