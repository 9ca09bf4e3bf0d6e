/*
 * Groups the root layout and three rows of one inflated layout (cancel subscription, delete
 * account and request refund), so a screen can set their clicks without looking the views up.
 * getRoot returns the LinearLayout that is passed to setContentView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.Presenter;

/**
 * Binding of the activity_other_questions layout: its three clickable rows.
 */
public final class ConnectivityAware implements Presenter {
    public final LinearLayout root;
    public final TextView cancelSubscription;
    public final TextView deleteAccount;
    public final TextView requestRefund;

    public ConnectivityAware(LinearLayout root, TextView cancelSubscription, TextView deleteAccount,
            TextView requestRefund) {
        this.root = root;
        this.cancelSubscription = cancelSubscription;
        this.deleteAccount = deleteAccount;
        this.requestRefund = requestRefund;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
