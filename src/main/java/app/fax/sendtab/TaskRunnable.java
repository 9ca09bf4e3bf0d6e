/*
 * Dispatches deferred work by type code and casts target to the class that code expects, so a
 * mismatched pair fails with ClassCastException. Type 0 may show the inbox rating prompt, 1 may
 * open the free-plan upgrade once, and 2 drives the recurring fax status indicator and posts its
 * runnable again. Types 3 to 9 each do a single action on a screen. Type 10 runs an OkHttp
 * connection pool's private cleanup runnable, and any other value runs a web socket's private
 * writer runnable.
 */
package app.fax.sendtab;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.FaxStatusIndicator;
import app.analytics.Navigation;
import app.analytics.RatingManager;
import app.analytics.SimpleDataStore;
import app.analytics.Tagged;
import core.AppContextHolder;
import dialogs.RatingPromptRunnable;
import app.listeners.FaqTopic;
import app.listeners.JsBridge;
import app.billing2.ServerApi;
import app.util.AppUtils;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.tabs.SingleTab;
import com.syveza.fax.views.AccountInfo;
import com.syveza.fax.views.AccountManagement;
import com.syveza.fax.views.EnterEmailSignUp;
import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.MobilePaymentWebView;
import com.syveza.fax.views.RequestARefund;

import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.ws.RealWebSocket;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        Context context;
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                InboxTabFragment inboxTabFragment = (InboxTabFragment) obj;
                FragmentActivity activity = inboxTabFragment.getActivity();
                // The prompt is considered only while the activity is not gone and
                // RatingManager.shouldAskForReview agrees.
                if (!AppUtils.isActivityGone(activity) && RatingManager.getInstance().shouldAskForReview(activity)) {
                    Tagged ratingManager = RatingManager.getInstance();
                    ratingManager.getClass();
                    if (!AppUtils.isActivityGone(activity)) {
                        AnalyticsManager.getInstance().logEvent(ratingManager.getLogTag(), AnalyticsEvent.showAppRatingPopup);
                        // The prompt is recorded before it shows: reviewPopTimes goes up by one
                        // (for example 2 becomes 3), and pop_rating_latest_date gets the current
                        // time as formatted by AppUtils.formatUtcDateTime.
                        int popTimes = SimpleDataStore.getInstance().getInt("reviewPopTimes").intValue() + 1;
                        SimpleDataStore.getInstance().putInt(popTimes, "reviewPopTimes");
                        String latestDate = AppUtils.formatUtcDateTime(new Date());
                        SimpleDataStore.getInstance().putString("pop_rating_latest_date", latestDate);
                        String question = activity.getString(R.string.rating_question_general);
                        String yesAnswer = activity.getString(R.string.rating_answer_yes);
                        String noAnswer = activity.getString(R.string.rating_answer_no);
                        // The prompt is built and shown on the UI thread through runOnUiThread.
                        activity.runOnUiThread(new RatingPromptRunnable(activity, question, yesAnswer, noAnswer, inboxTabFragment));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MainTab mainTab = (MainTab) obj;
                AnalyticsManager analyticsManager = MainTab.logger;
                // Each reason for skipping is logged with its own label. Finishing is checked
                // before destroyed, so an activity in both states logs Activity is finishing.
                if (mainTab.isFinishing()) {
                    analyticsManager.logEventWithLabel(mainTab.getLogTag(), AnalyticsEvent.upgradeFreePlanNotShown, "Activity is finishing");
                    return;
                }
                if (mainTab.isDestroyed()) {
                    analyticsManager.logEventWithLabel(mainTab.getLogTag(), AnalyticsEvent.upgradeFreePlanNotShown, "Activity is destroyed");
                    return;
                }
                UserAccount.getInstance().getClass();
                // The flag is stored before navigating, so once it is set, later runs log Already
                // shown and never open the upgrade page again.
                if (SimpleDataStore.getInstance().getBoolean("showed_new_upgrade_flow")) {
                    analyticsManager.logEventWithLabel(mainTab.getLogTag(), AnalyticsEvent.upgradeFreePlanNotShown, "Already shown");
                    return;
                } else {
                    MainTab.appSettings.getClass();
                    SimpleDataStore.getInstance().putBoolean("showed_new_upgrade_flow", Boolean.TRUE);
                    Navigation.openUpgradeFreePlan(mainTab);
                    return;
                }
            case 2:
                SingleTab singleTab = (SingleTab) obj;
                singleTab.getClass();
                FaxStatusIndicator faxStatusIndicator = FaxStatusIndicator.getInstance();
                faxStatusIndicator.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // With the indicator disabled, the pending dialogs are cleared while
                // DialogManager's showLock is held, and the finally block releases the lock even
                // if clear throws.
                if (!faxStatusIndicator.enabled) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ReentrantLock reentrantLock = dialogManager.showLock;
                    reentrantLock.lock();
                    try {
                        dialogManager.pendingDialogs.clear();
                    } finally {
                        reentrantLock.unlock();
                    }
                } else {
                    boolean reviewRequested = false;
                    // With rr.A() true and a fax already sent or received, the indicator is
                    // disabled for later runs and a review check replaces showing the indicator
                    // this time.
                    if (rr.A()) {
                        UserAccount.getInstance().getClass();
                        if (SimpleDataStore.getInstance().getBoolean("has_sent_or_received_a_fax")) {
                            faxStatusIndicator.enabled = false;
                            context = AppContextHolder.instance.getContext();
                            RatingManager.getInstance().shouldAskForReview(context);
                            reviewRequested = true;
                        }
                    }
                    // Otherwise the indicator is shown for the current state, which then advances
                    // by one and wraps from 10 to 0 (states run 9, 10, 0, 1). After that the next
                    // queued dialog is shown.
                    if (!reviewRequested && currentTimeMillis - 0 >= 60000) {
                        FaxStatusIndicator.showStatusIndicator(singleTab, faxStatusIndicator.state);
                        int state = faxStatusIndicator.state;
                        if (state == 10) {
                            faxStatusIndicator.state = 0;
                        } else {
                            faxStatusIndicator.state = state + 1;
                        }
                        DialogManager.getInstance().showNextQueuedDialog();
                    }
                }
                // Every path through case 2 ends by posting singleTab.runnable again: after 20
                // seconds while the state is below 2, and after 60 seconds otherwise. The state is
                // re-read after the update above, so a step from 1 to 2 already gets the longer
                // delay.
                FaxStatusIndicator currentIndicator = FaxStatusIndicator.getInstance();
                if (currentIndicator.state < 2) {
                    singleTab.handler.postDelayed(singleTab.runnable, 20000L);
                    return;
                } else {
                    singleTab.handler.postDelayed(singleTab.runnable, 60000L);
                    return;
                }
            case 3:
                AccountInfo accountInfo = (AccountInfo) obj;
                accountInfo.getClass();
                Navigation.openFaq(accountInfo, FaqTopic.CAN_HAVE_TWO_SECOND_NUMBERS);
                return;
            case 4:
                AccountManagement accountManagement = (AccountManagement) obj;
                accountManagement.getClass();
                ServerApi.deleteAccount(accountManagement);
                return;
            case 5:
                EnterEmailSignUp enterEmailSignUp = (EnterEmailSignUp) obj;
                ServerApi.sendVerifyCode(enterEmailSignUp, enterEmailSignUp, enterEmailSignUp.getEmailText());
                return;
            case 6:
                FaxViewer faxViewer = (FaxViewer) obj;
                faxViewer.getClass();
                // Goes through the shared MainTab.instance, which must be set when this runs.
                MainTab.instance.loadFaxIntoSendTab(faxViewer.fax);
                return;
            case 7:
                GetPlan getPlan = (GetPlan) obj;
                getPlan.updateCountdown();
                return;
            case 8:
                JsBridge jsBridge = (JsBridge) obj;
                // The bridge's activity must be a MobilePaymentWebView, or this cast throws.
                JsBridge.openPaymentPage((MobilePaymentWebView) jsBridge.activity, jsBridge.webView);
                return;
            case 9:
                ((RequestARefund) obj).finish();
                return;
            case 10:
                runOwnRunnable((RealConnectionPool) obj, "cleanupRunnable");
                return;
            default:
                runOwnRunnable((RealWebSocket) obj, "writerRunnable");
                return;
        }
    }

    // Runs the OkHttp object's own private Runnable (its cleanup or writer loop).
    private static void runOwnRunnable(Object owner, String field) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses. A
            // missing field or denied access is rethrown as an unchecked IllegalStateException
            // with the cause attached.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            ((Runnable) f.get(owner)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
