/*
 * Builds and starts the app's screen transitions: each static method fills an Intent with extras
 * and either starts it, hands it to an ActivityResultLauncher, or returns it for the caller to
 * start, most of them logging an analytics event first. Routing decisions read the account state
 * from SimpleDataStore and UserAccount and, in several methods, the activity currently on screen
 * from AppContextHolder. openSendFax and openUpgrade call other methods here, so the on-screen
 * guard in openUpgradeFreePlan also applies to those routes.
 */
package app.analytics;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.Welcome;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.tabs.SingleTab;
import com.syveza.fax.views.AskPermission;
import com.syveza.fax.views.ContactUs;
import com.syveza.fax.views.EditImage;
import com.syveza.fax.views.EnterEmailSignUp;
import com.syveza.fax.views.EnterPasswordSignIn;
import com.syveza.fax.views.FAQ;
import com.syveza.fax.views.FaxInfoPreview;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.MobilePaymentWebView;
import com.syveza.fax.views.SelectAreaCode;
import com.syveza.fax.views.TrackableActivity;
import com.syveza.fax.views.UpgradeFreePlan;
import com.syveza.fax.views.UpgradeOrEarnCredits;
import com.syveza.fax.views.UpgradePlan;
import core.AppContextHolder;
import app.listeners.FaqTopic;
import app.fax.sendtab.InboxTabFragment;

public abstract class Navigation {
    public static final AnalyticsManager analytics = AnalyticsManager.getInstance();

    /**
     * Picks the start screen by checking, in order, account status, sign-up state and notification
     * settings; UpgradeFreePlan, EnterEmailSignUp and AskPermission clear the task stack, while
     * the final MainTab Intent uses CLEAR_TOP alone. The caller must start the returned Intent.
     */
    public static Intent getNextPageBasedOnAccount(Context context) {
        AnalyticsManager.getInstance().logDebug("Navigation", "getNextPageBasedOnAccount(Context)");
        String status = SimpleDataStore.getInstance().getString("account_status");
        // getString returns an empty string for a missing key, so an account with no stored status
        // is treated as inactive.
        if (!status.equals("active")) {
            AnalyticsManager.getInstance().logDebugEvent("Navigation", "getNextPageBasedOnAccount()", "Account is not active");
            Intent intent = new Intent(context, UpgradeFreePlan.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("clearTask", true);
            return intent;
        }

        else if (rr.A()) {
            AnalyticsManager.getInstance().logDebugEvent("Navigation", "getNextPageBasedOnAccount()", "Active account with free plan");
            // In the rr.A() branch a temporary account is sent to sign-up only after it has sent a
            // fax to the server; otherwise it falls through to the notification check.
            if (UserAccount.getInstance().isFakeTempAccount() &&
                    SimpleDataStore.getInstance().getBoolean("has_sent_fax_to_server")) {
                Intent intent = new Intent(context, EnterEmailSignUp.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return intent;
            }
        } else {
            AnalyticsManager.getInstance().logDebugEvent("Navigation", "getNextPageBasedOnAccount()", "Active account with paid plan");
            // In the remaining branch any temporary account is sent to sign-up at once.
            if (UserAccount.getInstance().isFakeTempAccount()) {
                Intent intent = new Intent(context, EnterEmailSignUp.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return intent;
            }
        }

        boolean notificationPermissionGranted;
        // Below Android 8.0 notifications are treated as enabled, so AskPermission is never
        // returned there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationPermissionGranted = manager.areNotificationsEnabled();
        } else {
            notificationPermissionGranted = true;
        }
        if (!notificationPermissionGranted) {
            Intent intent = new Intent(context, AskPermission.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        Intent intent = new Intent(context, MainTab.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void openContactUs(Context context) {
        AnalyticsManager.getInstance().logEvent(LogTag.navigation, AnalyticsEvent.goToContactUsPage);
        Intent intent = new Intent(context, ContactUs.class);
        context.startActivity(intent);
    }

    public static void openEnterPasswordSignIn(final Context context, final String emailAddress) {
        AnalyticsManager.getInstance().logEventWithLabel(
                LogTag.navigation,
                AnalyticsEvent.goToEnterPasswordSignInPage,
                String.format("emailAddress: %s", emailAddress));
        Intent intent = new Intent(context, EnterPasswordSignIn.class);
        intent.putExtra("emailAddress", emailAddress);
        context.startActivity(intent);
    }

    public static void openGetPlan(
            final Context context,
            final String phoneNumber,
            final String formattedNumber,
            final Country country,
            final FaxNumber.Type type,
            boolean purchasingPromotionProduct,
            boolean directPurchase) {
        AnalyticsManager.getInstance().logEvent(LogTag.navigation, AnalyticsEvent.goToGetPlanPage);
        // The chosen number is saved as JSON under faxNumber in the store as well as passed in the
        // bundle.
        FaxNumber faxNumber = new FaxNumber(phoneNumber, formattedNumber);
        SimpleDataStore.getInstance().putObject(faxNumber, "faxNumber");

        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedFaxNumber", faxNumber);
        bundle.putParcelable("country", country);
        bundle.putParcelable("numberType", type);
        bundle.putBoolean("purchasingPromotionProduct", purchasingPromotionProduct);
        bundle.putBoolean("directPurchase", directPurchase);
        startPage(context, GetPlan.class, bundle);
    }

    /**
     * Always adds CLEAR_TOP, so an existing MainTab in the task is brought forward and the
     * activities above it are finished; extras are optional.
     */
    public static void openMainTab(Context context, Bundle extras, boolean clearTasks) {
        analytics.logEventWithLabel(LogTag.navigation, AnalyticsEvent.goToMainTabPage, String.format("Clear task: %s", clearTasks));
        Intent intent = new Intent(context, MainTab.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (clearTasks) {
            // CLEAR_TASK is honoured only together with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Checks credits before opening the send tab; on success it reuses openMainTab without
     * clearing tasks, passing the fax and the load_fax_to_send_tab flag.
     */
    public static void openSendFax(TrackableActivity context, Fax fax) {
        analytics.logEventWithLabel(LogTag.navigation, AnalyticsEvent.goToSendFaxPage, "goToSendFaxPage(Context, Fax)");
        // Blocks sending when the account is on the free credits plan, is not a free or ads user,
        // and has no credits left; a missing credit count reads as 0 and so also blocks.
        if (UserAccount.isFreeCreditsPlan() && !UserAccount.isFreeOrAdsUser()
                && SimpleDataStore.getInstance().getInt("account_free_credits") <= 0) {
            Activity t = AppContextHolder.instance.getCurrentActivity();
            // With no activity on screen there is nowhere to show the alert, so the call returns
            // without navigating at all.
            if (t == null) return;
            DialogManager.showAlertWithRunnable(
                    t,
                    t.getString(R.string.send_message_failed_no_credits_title),
                    t.getString(R.string.send_message_failed_no_credits_content),
                    t.getString(R.string.dialog_ok),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Pressing OK routes to the matching upgrade screen through
                            // openUpgrade.
                            Navigation.openUpgrade(t);
                        }
                    });
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("load_fax_to_send_tab", true);
        bundle.putParcelable("fax", fax);
        openMainTab(context, bundle, false);
    }

    public static void openUpgradeFreePlan(Context context) {
        analytics.logEvent(LogTag.navigation, AnalyticsEvent.goToUpgradeFreePlanPage);
        Activity t = AppContextHolder.instance.getCurrentActivity();
        // When a plan or payment screen is already on top, only an event is logged and nothing is
        // started, so repeated calls do not stack a second upgrade screen.
        if (t instanceof GetPlan || t instanceof UpgradeFreePlan || t instanceof SelectAreaCode || t instanceof MobilePaymentWebView)
            analytics.logEventWithLabel(LogTag.navigation, AnalyticsEvent.goToUpgradeFreePlanPage, "GetPlan/UpgradeFreePlan/SelectAreaCode/MobilePaymentWebView presented.");
        else {
            Intent intent = new Intent(context, UpgradeFreePlan.class);
            context.startActivity(intent);
        }
    }

    public static void openWelcome(Context context, boolean willShowRating) {
        AnalyticsManager.getInstance().logDebug("Navigation", "goToWelcomePage(Context, boolean)");
        Intent intent = new Intent(context, Welcome.class);
        intent.putExtra("will_show_rating", willShowRating);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The edited result comes back through the caller's launcher rather than startActivity; a null
     * context falls back to the application context.
     */
    public static void openCropImage(Context context, LogTag screen, Uri imageUri, ActivityResultLauncher<Intent> launcher) {
        AnalyticsManager.getInstance().logDebug("Navigation", "gotoCropImagePage(Context, Analytics.Screen, Uri, ActivityResultLauncher<Intent>)");
        AnalyticsManager.getInstance().logEvent(screen, AnalyticsEvent.presentCropViewController);
        if (context == null) context = AppContextHolder.instance.getContext();

        Intent intent = new Intent(context, EditImage.class);
        intent.putExtra("imageUri", imageUri);
        launcher.launch(intent);
    }

    public static void openFaq(Context context, FaqTopic faqTopic) {
        Intent intent = new Intent(context, FAQ.class);
        intent.putExtra("question", faqTopic);
        context.startActivity(intent);
    }

    /**
     * Extras from b are copied into the Intent as given, and the result returns through the
     * launcher.
     */
    public static void openFaxInfoPreview(Context context, Bundle b, ActivityResultLauncher<Intent> launcher) {
        AnalyticsManager.getInstance().logEvent(LogTag.navigation, AnalyticsEvent.goToFaxInfoPreviewPage);
        Intent intent = new Intent(context, FaxInfoPreview.class);
        intent.putExtras(b);
        launcher.launch(intent);
    }

    /**
     * Opens the Inbox as a SingleTab unless the Inbox is already showing, either as a SingleTab
     * named Inbox or as the pending MainTab page; a null activity is replaced by the current one,
     * and with neither the call does nothing.
     */
    public static void openHistory(Activity context) {
        if (context == null) {
            context = AppContextHolder.instance.getCurrentActivity();
            if (context == null) return;
        }

        if (context instanceof SingleTab && ((SingleTab) context).tabName.equals("Inbox"))
            return;
        if (context instanceof MainTab && ((MainTab) context).pagerAdapter.getItem(((MainTab) context).pendingTabIndex) instanceof InboxTabFragment)
            return;

        AnalyticsManager.getInstance().logDebug("Navigation", "gotoHistoryPage()");
        Bundle b = new Bundle();
        b.putString("tabName", "Inbox");
        // show_dialog is stored as the string "true", not a boolean, so the receiver has to read
        // it with getString.
        b.putString("show_dialog", "true");
        Intent intent = new Intent(context, SingleTab.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case.
     */
    public static void startPage(Context context, Class page, Bundle extras) {
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void openSelectAreaCode(Context context, FaxNumber.Type numberType) {
        Intent intent = new Intent(context, SelectAreaCode.class);
        // The cast selects the Parcelable overload of putExtra, so the value has to be read back
        // as a Parcelable.
        intent.putExtra("numberType", (Parcelable) numberType);
        context.startActivity(intent);
    }

    public static void openUpgradeOrEarnCredits(Activity t) {
        AnalyticsManager.getInstance().logDebug("Navigation", "gotoUpgradeOrEarnCreditsPage()");
        Intent intent = new Intent(t, UpgradeOrEarnCredits.class);
        t.startActivity(intent);
    }

    /**
     * Chooses the upgrade screen by account type: free or ads users get UpgradeOrEarnCredits, the
     * rr.A() case goes through openUpgradeFreePlan and its on-screen guard, and any other account
     * opens UpgradePlan.
     */
    public static void openUpgrade(Activity activity) {
        AnalyticsManager.getInstance().logDebug("Navigation", "gotoUpgradePage()");
        if (UserAccount.isFreeOrAdsUser()) {
            // FREE
            openUpgradeOrEarnCredits(activity);
        } else if (rr.A()) {
            openUpgradeFreePlan(activity);
        } else {
            AnalyticsManager.getInstance().logDebug("Navigation", "gotoUpgradePlanPage()");
            // PAYMENT
            Intent intent = new Intent(activity, UpgradePlan.class);
            activity.startActivity(intent);
        }
    }
}
