/*
 * Click handler built with a kind for each row of OtherQuestions. It logs a navigation event under
 * the page's log tag, then starts the target screen. Kind 2 returns after opening the refund page;
 * the other kinds share the account management page.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.syveza.fax.feature_faq.OtherQuestions;
import com.syveza.fax.views.AccountManagement;
import com.syveza.fax.views.RequestARefund;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

/**
 * The rows of the other-questions page: kind 0 cancel the subscription and kind 1 delete the
 * account (both on the account management page, told apart by the "deleteAccount" extra), kind 2
 * request a refund.
 */
public final class ApiService implements View.OnClickListener {
    public final OtherQuestions activity;
    public final int kind;

    public ApiService(OtherQuestions activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AnalyticsManager logger = AnalyticsManager.getInstance();
        if (kind == 2) {
            // Logged before the screen starts, under the OtherQuestions page's tag.
            logger.logEvent(activity.getLogTag(), AnalyticsEvent.goToRequestARefundPage);
            activity.startActivity(new Intent(activity, RequestARefund.class));
            return;
        }
        logger.logEvent(activity.getLogTag(), kind == 0 ? AnalyticsEvent.goToCloseAccountPage : AnalyticsEvent.goToDeleteAccountPage);
        // The boolean extra is true only for kind 1, so kind 0 opens the same page without it set.
        activity.startActivity(new Intent(activity, AccountManagement.class).putExtra("deleteAccount", kind == 1));
    }
}
