/*
 * Holds the settings tab's root, its rate-us table row and the subscription label exactly as
 * passed to the constructor; nothing is looked up or checked. getRoot returns that root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.ui.Presenter;

/**
 * Binding of the tab_settings layout: the rate-us row and the subscription label.
 */
public final class SettingsBinding implements Presenter {
    public final LinearLayout root;
    public final TableRow rateUsRow;
    public final TextView subscriptionTextView;

    public SettingsBinding(LinearLayout root, TableRow rateUsRow, TextView subscriptionTextView) {
        this.root = root;
        this.rateUsRow = rateUsRow;
        this.subscriptionTextView = subscriptionTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
