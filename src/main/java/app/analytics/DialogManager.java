/*
 * Builds SweetAlertDialog popups for an activity and either shows them at once or holds them in a
 * queue. Each method that builds a dialog for immediate display skips an activity that
 * AppUtils.isActivityGone reports as gone, makes the dialog non-cancelable, sizes its text with
 * applyMaxLines and hands it to showDialogSafely, which records any failure of show() instead of
 * throwing. Queued dialogs come from enqueueDialog, which FaxStatusIndicator.showStatusIndicator
 * calls, and leave the queue only in showNextQueuedDialog. That method shows one at a time while
 * FaxStatusIndicator is enabled and the static dialogShowing flag is false.
 */
package app.analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ads.callbacks.ActionCallback;
import app.base.BaseActivity2;
import app.dispatch2.MultiCallback;
import app.input.InputConfirmListener;
import app.listeners.ActivityFinisher;
import app.support.AppContextHolder;
import app.tasks.ActivityTask;
import app.util.AppUtils;
import billing.ResultCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.views.EditTextAutoClear;
import com.syveza.fax.views.IAPActivity;
import com.syveza.fax.views.TrackableActivity;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public final class DialogManager {

    /**
     * Created lazily by getInstance; the queue and both locks live on this instance, while
     * dialogShowing is static.
     */
    public static DialogManager instance;

    /**
     * Guards every add, poll and clear of pendingDialogs.
     */
    public final ReentrantLock showLock = new ReentrantLock();
    /**
     * Held only around the dialogShowing and isEmpty check in showNextQueuedDialog.
     */
    public final ReentrantLock queueLock;
    /**
     * Set only by showDialogSafely when markShowing is true, which only the queue path passes;
     * while it is true, showNextQueuedDialog shows nothing.
     */
    public static boolean dialogShowing;
    /**
     * FIFO of dialogs built by enqueueDialog and not yet shown: add appends at the back and poll
     * takes from the front.
     */
    public final LinkedList pendingDialogs;

    public DialogManager() {
        queueLock = new ReentrantLock();
        pendingDialogs = new LinkedList();
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public static void showDialog(Activity activity, String title, String message, String confirmButtonText, Runnable runnable) {
        showAlert(activity, title, message, confirmButtonText, runnable);
    }

    public static void showAlert(Activity activity, String title, String message, String confirmButtonText, Runnable runnable) {
        // Nothing is built for a gone activity, so runnable never fires in that case.
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        // runnable reaches the dialog only through this ActionCallback, which is set as the
        // confirm listener.
        ActionCallback alert = new ActionCallback(runnable, 2);
        SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 2)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmButtonText)
                .setConfirmClickListener(alert);
        // Back presses and outside taps don't close it, so the dialog is closed through its
        // buttons.
        timeSwitchIntent.setCancelable(false);
        applyMaxLines(timeSwitchIntent, message);
        // Only a TrackableActivity keeps a reference to the dialog, in its C field.
        if (activity instanceof TrackableActivity) {
            ((TrackableActivity) activity).C = timeSwitchIntent;
        }
        // false leaves dialogShowing untouched, so direct alerts never block the queued ones.
        showDialogSafely(timeSwitchIntent, false);
    }

    public static void showAlertWithCallback(
            Activity activity, String title, String message,
            String confirmButtonText, BaseActivity2 callback2, String id) {
        if (!AppUtils.isActivityGone(activity)) {
            // Confirm goes to callback2 through an AlertClickListener that carries id.
            AlertClickListener alert = new AlertClickListener(callback2, id, 3);
            SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 2)
                    .setTitleText(title)
                    .setContentText(message)
                    .setConfirmText(confirmButtonText)
                    .setConfirmClickListener(alert);
            timeSwitchIntent.setCancelable(false);
            applyMaxLines(timeSwitchIntent, message);
            showDialogSafely(timeSwitchIntent, false);
        }
    }

    public static void showTwoButtonDialog(Activity activity, String title, String message, String confirmButtonText, String cancelText, Runnable runnable, Runnable cancelRunnable) {
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        // Each button wraps its own runnable: cancelRunnable goes on the cancel button and
        // runnable on confirm.
        ActionCallback alert = new ActionCallback(cancelRunnable, 5);
        ActionCallback alert2 = new ActionCallback(runnable, 6);
        SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 3)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(cancelText)
                .setCancelClickListener(alert)
                .setConfirmText(confirmButtonText)
                .setConfirmClickListener(alert2);
        timeSwitchIntent.setCancelable(false);
        applyMaxLines(timeSwitchIntent, message);
        showDialogSafely(timeSwitchIntent, false);
    }

    public static void showTwoButtonCallbackDialog(
            Activity activity, String title, String message,
            String confirmButtonText, String cancelText, BaseActivity2 callback2, String confirmId) {
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        // Only the confirm button reaches callback2; cancel gets a MultiCallback that holds no
        // reference to it.
        MultiCallback multiCallback = new MultiCallback(9);
        AlertClickListener alert = new AlertClickListener(callback2, confirmId, 4);
        SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 3)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(cancelText)
                .setCancelClickListener(multiCallback)
                .setConfirmText(confirmButtonText)
                .setConfirmClickListener(alert);
        timeSwitchIntent.setCancelable(false);
        applyMaxLines(timeSwitchIntent, message);
        showDialogSafely(timeSwitchIntent, false);
    }

    public static void showThreeButtonDialog(
            Activity activity, String title, String message,
            String confirmButtonText, String cancelText, BaseActivity2 callback2,
            String confirmId, String cancelId) {
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        // Both buttons reach the same callback2 and are told apart by cancelId versus confirmId.
        AlertClickListener alert = new AlertClickListener(callback2, cancelId, 0);
        AlertClickListener alert2 = new AlertClickListener(callback2, confirmId, 1);
        SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 3)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(cancelText)
                .setCancelClickListener(alert)
                .setConfirmText(confirmButtonText)
                .setConfirmClickListener(alert2);
        timeSwitchIntent.setCancelable(false);
        applyMaxLines(timeSwitchIntent, message);
        showDialogSafely(timeSwitchIntent, false);
    }

    /**
     * Exceptions from show() go to AnalyticsManager.recordException; because the flag is set after
     * show(), a failed show leaves dialogShowing unchanged.
     */
    public static void showDialogSafely(Dialog alert, boolean markShowing) {
        try {
            alert.show();
            if (markShowing) {
                dialogShowing = true;
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().recordException(e);
        }
    }

    public static void showSomethingWentWrong(Activity activity) {
        // The message is null, so applyMaxLines adds no on-show listener; the confirm button runs
        // ActivityTask(activity, 5).
        showAlertWithRunnable(
                activity,
                activity.getString(R.string.something_went_wrong_title),
                null,
                activity.getString(R.string.contact_us),
                new ActivityTask(activity, 5));
    }

    public static void showAlertWithRunnable(Activity activity, String title, String message, String confirmButtonText, Runnable runnable) {
        // Wrapping the runnable in a ResultCallback lets it use the callback-based single-button
        // path, with an empty id.
        showSingleButtonDialog(activity, title, message, confirmButtonText, new ResultCallback(runnable, 1), "");
    }

    public static void showSingleButtonDialog(
            Activity activity, String title, String message, String confirmButtonText, BaseActivity2 callback2, String s) {
        // callback2 and s may both be null, as showSimpleAlert passes them.
        if (!AppUtils.isActivityGone(activity)) {
            AlertClickListener alert = new AlertClickListener(callback2, s, 2);
            SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 1)
                    .setTitleText(title)
                    .setContentText(message)
                    .setConfirmText(confirmButtonText)
                    .setConfirmClickListener(alert);
            timeSwitchIntent.setCancelable(false);
            applyMaxLines(timeSwitchIntent, message);
            showDialogSafely(timeSwitchIntent, false);
        }
    }

    /**
     * Title comes before activity here, unlike the other methods, and no callback or id is
     * attached, so confirm only reaches an AlertClickListener holding nulls.
     */
    public static void showSimpleAlert(String title, Activity activity, String message, String confirmButtonText) {
        showSingleButtonDialog(activity, title, message, confirmButtonText, null, null);
    }

    public static void showImageLoadFailed(FragmentActivity activity) {
        showSimpleAlert(
                activity.getString(R.string.failed_to_load_image_title),
                activity,
                activity.getString(R.string.contact_support),
                activity.getString(R.string.ok));
    }

    /**
     * finisher is the Runnable run when OK is pressed.
     */
    public static void showFileDetailsError(Activity activity, ActivityFinisher finisher) {
        showAlertWithRunnable(
                activity,
                activity.getString(R.string.failed),
                activity.getString(R.string.failed_to_open_file_details),
                activity.getString(R.string.ok),
                finisher);
    }

    /**
     * inputCallback is shared by both buttons; the confirm listener also gets the edit field, the
     * activity and the hint.
     */
    public static void showInputDialog(
            Activity activity, String title, String message,
            String hint, int inputType, String confirmButtonText, String cancelText,
            AppContextHolder inputCallback) {
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        EditTextAutoClear editTextAutoClear = new EditTextAutoClear(activity, null);
        editTextAutoClear.setHint(hint);
        editTextAutoClear.setInputType(inputType);
        // A phone input type also gets live phone-number formatting
        // as the user types.
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            editTextAutoClear.addTextChangedListener(
                    new PhoneNumberFormattingTextWatcher());
        }
        // message is shown in this gray TextView above the field and is also set as the dialog's
        // content text.
        TextView textView = new TextView(activity);
        textView.setText(message);
        textView.setTextColor(activity.getColor(R.color.gray));
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(textView);
        linearLayout.addView(editTextAutoClear);

        // Cancel goes to a b0_2 listener holding inputCallback, and confirm to an
        // InputConfirmListener that holds the field.
        SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 3)
                .setTitleText(title)
                .setCustomView(linearLayout)
                .setContentText(message)
                .setCancelText(cancelText)
                .setCancelClickListener(new com.google.firebase.messaging.b0_2(inputCallback, 23))
                .setConfirmText(confirmButtonText)
                .setConfirmClickListener(new InputConfirmListener(inputCallback, editTextAutoClear, activity, hint));
        timeSwitchIntent.setCancelable(false);
        applyMaxLines(timeSwitchIntent, message);
        showDialogSafely(timeSwitchIntent, false);
    }

    public static void showPurchaseFailed(IAPActivity activity, String defaultEmail) {
        // Only null is checked here; showInputDialog then checks whether the activity is gone.
        if (activity == null) {
            return;
        }
        // 33 is InputType.TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_EMAIL_ADDRESS, matching the
        // email hint. defaultEmail travels in the AppContextHolder.
        showInputDialog(
                activity,
                activity.getString(R.string.purchase_failed_contact_support_title),
                activity.getString(R.string.purchase_failed_contact_support_message),
                activity.getString(R.string.email),
                33,
                activity.getString(R.string.contact_us_send),
                activity.getString(R.string.cancel),
                new AppContextHolder(activity, defaultEmail, 12));
    }

    public static void showUnsupportedFormatError(Activity activity, ActivityFinisher finisher) {
        showAlertWithRunnable(
                activity,
                activity.getString(R.string.failed),
                activity.getString(R.string.file_format_not_supported),
                activity.getString(R.string.ok),
                finisher);
    }

    /**
     * Returns the builder unshown, so the caller adds any buttons and calls show or create. The
     * message is centered gray 16sp text with 40 px of top padding.
     */
    public static AlertDialog.Builder createInfoPopup(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(10, 40, 10, 0);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(16.0F);

        builder.setView(messageView);
        return builder;
    }

    public static void showCheaperPlanDialog(
            Activity activity, String countryCode, FaxNumber.Type faxNumberType, ResultCallback callback) {
        String title = "";
        String message = "";
        String confirmText = "";
        // The send-only type uses the send-fax annual trial price, and every other type uses the
        // local-number weekly promotion price.
        String price = (faxNumberType == FaxNumber.Type.SEND_FAX_ONLY)
                ? FaxProduct.SEND_FAX_ANNUAL_TRIAL.getLocalizedPrice()
                : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION.getLocalizedPrice();

        // countryCode must be non-null because equals is called on it. Example: "CA" with LOCAL
        // takes this branch and leaves message empty, giving a dialog with only a title and a
        // button.
        if ((countryCode.equals("US") || countryCode.equals("CA")) && faxNumberType == FaxNumber.Type.LOCAL) {
            title = activity.getString(R.string.cheaper_plan_for_us_or_ca_local_title, price);
            confirmText = activity.getString(R.string.get_it_now);
        } else if ((countryCode.equals("US") || countryCode.equals("CA")) && faxNumberType == FaxNumber.Type.TOLLFREE) {
            title = activity.getString(R.string.cheaper_plan_for_us_or_ca_tollfree_title, price);
            message = activity.getString(R.string.cheaper_plan_for_us_or_ca_tollfree_message);
            confirmText = activity.getString(R.string.get_it_now);
        } else {
            // Reached for any country other than US and CA, and also for US or CA with a type that
            // is neither LOCAL nor TOLLFREE, e.g. SEND_FAX_ONLY in US.
            if (faxNumberType == FaxNumber.Type.SEND_FAX_ONLY) {
                title = activity.getString(
                        R.string.cheaper_plan_for_send_fax_only,
                        FaxProduct.SEND_FAX_ANNUAL_TRIAL.getLocalizedPrice());
                confirmText = activity.getString(R.string.yes);
            } else {
                title = activity.getString(R.string.cheaper_plan_for_others_title);
                message = activity.getString(R.string.cheaper_plan_for_others_messages, price);
                confirmText = activity.getString(R.string.get_it_now);
            }
        }

        // The id "confirm" goes to callback through an AlertClickListener when the button is
        // pressed.
        showAlertWithCallback(activity, title, message, confirmText, callback, "confirm");
        // The flag is set after the dialog is handed to showDialogSafely, whether or not show()
        // succeeded.
        app.analytics.AppUtils.debugEnabled = true;
    }

    // Caps the content at 15 lines, estimated from its length and line breaks.
    public static void applyMaxLines(SweetAlertDialog alert, String message) {
        if (message != null) {
            // E.g. 50 characters with one line break give max(3, 2) = 3; 400 characters give 21,
            // which is cut to 15 below.
            int estimatedLines = Math.max(message.length() / 20 + 1, message.split("\n").length);
            if (estimatedLines >= 15) {
                estimatedLines = 15;
            }
            int finalMaxLines = estimatedLines;
            // A Dialog keeps a single on-show listener, so this replaces any set earlier; a null
            // message leaves the current listener in place.
            alert.setOnShowListener(new AlertTextListener(finalMaxLines));
        }
    }

    public void enqueueDialog(int key, Activity activity, int i) {
        // key and i are string resource ids for the title and the message; the button text is
        // always R.string.confirm.
        String title = activity.getString(key);
        String message = activity.getString(i);
        String confirmButtonText = activity.getString(R.string.confirm);
        com.appsflyer.internal.n_2 runnable = new com.appsflyer.internal.n_2(19);
        // The strings are resolved before the gone check, so a gone activity still has them looked
        // up but nothing is queued.
        if (!AppUtils.isActivityGone(activity)) {
            ActionCallback alert = new ActionCallback(runnable, 7);
            SweetAlertDialog timeSwitchIntent = new SweetAlertDialog(activity, 2)
                    .setTitleText(title)
                    .setContentText(message)
                    .setConfirmText(confirmButtonText)
                    .setConfirmClickListener(alert);
            timeSwitchIntent.setCancelable(false);
            applyMaxLines(timeSwitchIntent, message);
            // The dialog is only queued here, not shown; showNextQueuedDialog shows it later.
            this.showLock.lock();

            try {
                // A queued dialog keeps its activity referenced until it is shown or the queue is
                // cleared.
                pendingDialogs.add(timeSwitchIntent);
            } finally {
                showLock.unlock();
            }
        }
    }

    // Shows the next queued dialog unless one is already showing; drops the queue while the indicator is disabled.
    public void showNextQueuedDialog() {
        SweetAlertDialog pendingDialog = null;
        // enabled starts false in FaxStatusIndicator, so until something sets it, every call
        // empties the queue instead of showing.
        boolean isFaxStatusIndicator = FaxStatusIndicator.getInstance().enabled;

        if (!isFaxStatusIndicator) {
            showLock.lock();

            try {
                // Cleared dialogs are dropped without being shown or dismissed.
                pendingDialogs.clear();
            } finally {
                showLock.unlock();
            }
            return;
        }
        queueLock.lock();

        if (!dialogShowing && !pendingDialogs.isEmpty()) {
            // queueLock is released before showLock is taken, so this method never holds both
            // locks at once.
            queueLock.unlock();
            showLock.lock();

            try {
                pendingDialog = (SweetAlertDialog) pendingDialogs.poll();
            } finally {
                showLock.unlock();
            }
            // true sets dialogShowing, so later calls show nothing more while it stays set.
            showDialogSafely(pendingDialog, true);
        } else {
            queueLock.unlock();
        }
    }
}
