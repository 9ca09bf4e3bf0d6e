/*
 * Wraps the rating question in a Runnable so that it can be posted and shown later. run hands the
 * texts, the inbox fragment and the two event names to DialogManager.showThreeButtonDialog. Each
 * run shows a new dialog.
 */
package dialogs;

import androidx.fragment.app.FragmentActivity;

import app.analytics.DialogManager;
import app.fax.sendtab.InboxTabFragment;

/**
 * Shows the app-rating question with a yes and a no button; the inbox is told
 * "app_review_confirm" or "app_review_cancel".
 */
public final class RatingPromptRunnable implements Runnable {
    public final FragmentActivity activity;
    public final String question;
    public final String yes;
    public final String no;
    public final InboxTabFragment inbox;

    public RatingPromptRunnable(FragmentActivity activity, String question, String yes, String no, InboxTabFragment inbox) {
        this.activity = activity;
        this.question = question;
        this.yes = yes;
        this.no = no;
        this.inbox = inbox;
    }

    @Override
    public void run() {
        DialogManager.showThreeButtonDialog(activity, question, "", yes, no, inbox, "app_review_confirm", "app_review_cancel");
    }
}
