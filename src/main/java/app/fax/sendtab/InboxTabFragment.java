package app.fax.sendtab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.FaxSendProgressTask;
import app.analytics.InputDialogListener;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.analytics.RatingManager;
import app.analytics.SimpleDataStore;
import app.analytics.Tagged;
import app.base.BaseActivity2;
import app.billing2.ServerApi;
import app.fax.background.FaxTask;
import app.fax.ui.InboxAdapter;
import app.listeners.TrackedFragment;
import app.util.AppUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.EditTextAutoClear;

import app.state.AppContextHolder;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import device.DeviceInfo;
import app.receivers.FaxViewerLoader;
import app.runnables.DeleteMessagesRunnable;
import app.dialogs.DialogDismisser;
import app.tasks.DelayedRunnable;

/**
 * Inbox tab. It lists faxes, pulls new ones from the server on every resume and listens for
 * refresh broadcasts only while resumed.
 */
public class InboxTabFragment extends TrackedFragment implements BaseActivity2, InputDialogListener {
    public static final int INITIAL_VALUE;
    public InboxAdapter adapter; // Adapter for the inbox list
    public SwipeRefreshLayout refreshLayout; // Layout for swipe-to-refresh functionality
    public View rootView = null; // Root view of the fragment
    public AppContextHolder faxList = new AppContextHolder(); // Shared with the inbox adapter
    public final androidx.recyclerview.widget.c_2 displayState = new androidx.recyclerview.widget.c_2(2); // Holds the display mode and the latest delivered fax ID
    public FaxViewerLoader inboxReceiver = null; // Receiver for handling inbox-related events
    public final ExecutorService executor = Executors.newSingleThreadExecutor(); // Executor for background tasks
    /**
     * Set by refreshFaxState when no activity is attached, then run once by onAttach.
     */
    public DelayedRunnable pendingRunnable = null; // Holds a runnable until the fragment is attached
    public final AnalyticsManager eventLogger = AnalyticsManager.getInstance(); // Analytics manager for logging events
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultListener(this)); // Result launcher for activity results

    static {
        INITIAL_VALUE = 0;
        new Date();
    }

    @Override
    public final void onInputConfirmed(String input, EditTextAutoClear view, SweetAlertDialog dialog) {
        // Method triggered when dialog input is confirmed
    }

    @Override
    public final void onDialogCancelled(SweetAlertDialog dialog) {
        DialogDismisser.dismiss(dialog); // Dismisses the dialog upon cancellation
    }

    /**
     * The confirm button runs DeleteMessagesRunnable for messageId, and the last argument passes
     * no cancel action.
     */
    public static void showDeleteMessagesDialog(Activity activity, Tagged owner, long messageId, Runnable callback) {
        String title = activity.getString(R.string.delete_messages_title); // Retrieves the title string for the delete messages dialog
        String content = activity.getString(R.string.delete_messages_content); // Retrieves the content string for the delete messages dialog
        String okButtonText = activity.getString(R.string.dialog_ok); // Retrieves the confirmation button text for the dialog
        String cancelButtonText = activity.getString(R.string.cancel); // Retrieves the cancel button text for the dialog
        DialogManager.showTwoButtonDialog(activity, title, content, okButtonText, cancelButtonText, new DeleteMessagesRunnable(messageId, owner, callback, 1), null); // Displays the delete messages dialog
    }

    /**
     * Reloads the list, announces a newly delivered fax at most once, then replays the send
     * progress of the earliest sending fax.
     */
    public final void refreshFaxState() {
        FaxTask faxTask = new FaxTask(this); // Creates a FaxTask for this fragment
        faxTask.execute(); // Executes the FaxTask

        // A stored value of -1 means no delivery was recorded. The notice is shown only when the
        // stored ID is greater than the last one handled here.
        long deliveredFaxID = SimpleDataStore.getInstance().prefs.getLong("latest_delivered_outgoing_fax_id", -1L); // Retrieves the ID of the latest delivered fax
        if (deliveredFaxID > displayState.lastDeliveredFaxId) {
            // Updated before the activity check, so if no activity is attached the notice for this
            // ID is dropped, not retried.
            displayState.lastDeliveredFaxId = deliveredFaxID; // Updates the last delivered fax ID

            FragmentActivity activity = getActivity(); // Retrieves the activity this fragment is currently associated with
            // Returning here also skips the progress replay and showNextQueuedDialog below.
            if (activity == null) {
                return; // Exits if activity is null
            }
            // Send the fax delivered notification
            DialogManager.getInstance().enqueueDialog(R.string.delivered, activity, R.string.delivered_desc); // Shows a delivery notification dialog
        }
        long lastSentFaxId = SimpleDataStore.getInstance().prefs.getLong("earliest_sending_fax_id", -1L); // Retrieves the ID of the earliest sending fax
        // -1 means no fax is currently being sent.
        if (lastSentFaxId != -1L) {
            // viewStates is keyed by fax ID and yields null when no state was recorded for this
            // fax.
            FaxSendProgressTask progressState = (FaxSendProgressTask) InboxAdapter.viewStates.get(lastSentFaxId); // Retrieves the progress state of the sending fax
            if (progressState != null) {
                int progress = progressState.progress; // Retrieves the progress of the fax send operation
                FragmentActivity activity = getActivity(); // Retrieves the activity this fragment is currently associated with
                DelayedRunnable delayedRunnable = new DelayedRunnable(progress, 3, activity); // Creates a DelayedRunnable for handling the progress update

                // Without an activity, the runnable waits in pendingRunnable until onAttach runs
                // it.
                if (activity == null) {
                    pendingRunnable = delayedRunnable; // Stores the runnable for later if activity is null
                } else {
                    delayedRunnable.run(); // Runs the runnable immediately if activity is available
                }
            }
        }
        // Runs after any enqueue above, so a notice queued in this call can be shown now.
        DialogManager.getInstance().showNextQueuedDialog(); // Shows the next queued dialog if available
    }

    /**
     * Builds the adapter, layout manager, swipe-to-delete and pull-to-refresh once per view. Later
     * calls take the adapter.notifyDataSetChanged() branch instead.
     */
    public final void setupListView() {
        // rootView is set in onCreateView. A call before that only reports the missing view.
        if (rootView == null) {
            AnalyticsManager analyticsManager = eventLogger;
            LogTag logTag = getLogTag();
            AnalyticsEvent analyticsEvent = AnalyticsEvent.reportException; // Reports the missing root view
            analyticsManager.logEventWithLabel(logTag, analyticsEvent, "empty_list_view");
            return;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        FragmentActivity activity = getActivity(); // Retrieves the activity this fragment is currently associated with
        if (AppUtils.isActivityGone(activity)) {
            AnalyticsManager analyticsManager = eventLogger;
            LogTag logTag = getLogTag();
            AnalyticsEvent analyticsEvent = AnalyticsEvent.reportException; // Reports that the activity is gone
            analyticsManager.logEventWithLabel(logTag, analyticsEvent, "setListView.activity.empty");
            return;
        }

        adapter = new InboxAdapter(activity, faxList, resultLauncher); // Creates a new adapter for the inbox
        RecyclerView recyclerView = rootView.findViewById(R.id.inbox_items_list);
        recyclerView.setAdapter(adapter); // Sets the adapter for the RecyclerView
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this, activity); // Sets up callback for swipe-to-delete functionality
        new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(recyclerView);

        // refreshLayout is assigned only here, so it stays null until the list has been built
        // once.
        refreshLayout = rootView.findViewById(R.id.pull_to_refresh); // Initializes the swipe-to-refresh layout
        refreshLayout.setOnRefreshListener(new MainResultListener(this)); // Sets refresh listener
    }

    /**
     * Maps a dialog action tag to a step of the rating flow: cancel asks for feedback, feedback
     * confirm opens Contact Us, confirm asks for a rating and requests the rating email, rate
     * confirm shows the rating popup. Unknown tags keep index -1 and do nothing.
     */
    @Override
    public final void onAppReviewAction(String action) {
        FragmentActivity activity = getActivity();

        LogTag logTag = LogTag.inboxTab;
        AnalyticsManager analyticsManager;
        int index = -1;

        // A switch on a null String throws NullPointerException.
        switch (action) {
            case "app_review_cancel":
                index = 0;
                break;
            case "app_review_rate_confirm":
                index = 1;
                break;
            case "app_review_confirm":
                index = 2;
                break;
            case "app_review_feedback_confirm":
                index = 3;
                break;
        }

        switch (index) {
            case 0:
                analyticsManager = eventLogger;
                analyticsManager.logEvent(logTag, AnalyticsEvent.cancelAppReview);
                Tagged feedbackOwner = RatingManager.getInstance();
                // Asks for feedback unless the activity is gone
                if (!AppUtils.isActivityGone(activity)) {
                    AnalyticsManager.getInstance().logEventWithLabel(feedbackOwner.getLogTag(), AnalyticsEvent.selectAppRatingOptions, "popup: feedback?");
                    // Passes this fragment and the "app_review_feedback_confirm" tag, the action
                    // handled by case 3.
                    DialogManager.showTwoButtonCallbackDialog(activity, activity.getString(R.string.rating_give_feedback), "",
                            activity.getString(R.string.rating_ok), activity.getString(R.string.rating_no), this,
                            "app_review_feedback_confirm");
                }
                break;

            case 1:
                RatingManager.getInstance().showRatingPopup(activity, activity);
                break;

            case 2:
                analyticsManager = eventLogger;
                LogTag reviewLogTag = logTag;
                AnalyticsEvent confirmAppReview = AnalyticsEvent.confirmAppReview;
                analyticsManager.logEvent(reviewLogTag, confirmAppReview);
                Tagged ratingOwner = RatingManager.getInstance();
                // Asks for a rating unless the activity is gone
                if (!AppUtils.isActivityGone(activity)) {
                    AnalyticsManager.getInstance().logEvent(ratingOwner.getLogTag(), AnalyticsEvent.showAppReviewDialog);
                    AnalyticsManager.getInstance().logEventWithLabel(ratingOwner.getLogTag(), AnalyticsEvent.selectAppRatingOptions, "popup: rating?");
                    DialogManager.showAlertWithCallback(activity, activity.getString(R.string.rating_thanks_love),
                            activity.getString(R.string.rating_ask_for_rate),
                            activity.getString(R.string.rating_give_5_star_review), this, "app_review_rate_confirm");
                }

                // The rating email request is sent even when the activity is gone, because it sits
                // outside the check above.
                JsonCallback ratingEmailCallback = new JsonCallback(this, 0);
                ServerApi.logger.logEvent(LogTag.serverSideApi, AnalyticsEvent.requestRatingEmail);
                String deviceId = UserAccount.getInstance().getDeviceId();
                String deviceInfo = DeviceInfo.getInfo();
                String sdkValue = rr.k();
                ServerApi.apiService.requestRatingEmail("YOUR_API_SECRET", "android", deviceId, deviceInfo, sdkValue)
                        .enqueue(ServerApi.wrapCallback(ratingEmailCallback, "request_rating_email"));
                break;
            case 3:
                Navigation.openContactUs(activity);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); // Calls the parent fragment's onActivityResult method

        // A missing "position" extra reads as -1 and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1); // Retrieves the position from the result intent
            if (position != -1) {
                getActivity().runOnUiThread(new DelayedRunnable(position, 2, this)); // Runs a UI update on the activity
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context); // Calls the parent fragment's onAttach method

        // Runs the runnable that refreshFaxState stored while detached, and clears it so it runs
        // only once.
        DelayedRunnable runnable = pendingRunnable; // Retrieves pending runnable
        if (runnable != null) {
            runnable.run(); // Executes the pending runnable
            pendingRunnable = null; // Clears the pending runnable
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        Bundle bundle = getArguments(); // Retrieves arguments passed to the fragment
        androidx.recyclerview.widget.c_2 displayState = this.displayState; // Retrieves the current display state
        if (bundle != null) {
            // Without arguments, the display mode keeps its initial value.
            displayState.displayMode = bundle.getString("display"); // Updates the display state with passed argument
        }

        rootView = inflater.inflate(R.layout.tab_inbox, container, false); // Inflates the layout for the inbox tab
        this.rootView = rootView; // Sets the root view
        FragmentActivity activity = getActivity(); // Retrieves the activity this fragment is currently associated with
        if (!AppUtils.isActivityGone(activity)) {
            TextView toolbarLeft = rootView.findViewById(R.id.toolbar_left); // Finds the left side of the toolbar

            // The "page" display shows a Back label on the left toolbar button, and every other
            // value shows the receive label.
            if (displayState.displayMode.equals("page")) {
                AppUtils.setTexts(rootView, activity, R.id.toolbar_title, R.string.inbox, R.id.toolbar_left, R.string.back); // Sets toolbar titles for back navigation
                toolbarLeft.setOnClickListener(new ActivityClickListener(activity, 0)); // Sets click listener for the back button
            } else {
                AppUtils.setTexts(rootView, activity, R.id.toolbar_title, R.string.inbox, R.id.toolbar_left, R.string.inbox_receive); // Sets toolbar titles
                toolbarLeft.setOnClickListener(new ActivityClickListener(activity, 1)); // Sets click listener for navigation
            }
        }

        // Must run after this.rootView is assigned, or setupListView only reports a missing view.
        // A view made again (a return from the back stack) gets its own adapter and listeners.
        adapter = null;
        setupListView(); // Configures the inbox list view
        // Created here, registered in onResume and unregistered in onPause.
        inboxReceiver = new FaxViewerLoader(this, 8); // Initializes the inbox receiver

        FaxTask faxTask = new FaxTask(this); // Creates a FaxTask for this fragment
        faxTask.execute(); // Executes the FaxTask

        return this.rootView; // Returns the root view for the fragment
    }

    @Override
    public final void onPause() {
        super.onPause(); // Calls parent method to handle onPause lifecycle event

        Context context = getContext();
        if (context != null) {
            // Pairs with the registration in onResume, so the receiver gets broadcasts only while
            // resumed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(inboxReceiver); // Unregisters the inbox receiver if context is not null
        }
    }

    @Override
    public final void onResume() {
        super.onResume(); // Calls parent method to handle onResume lifecycle event

        // Clears a spinner left from before the pause.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false); // Stops the refreshing state of pull-to-refresh layout
        }

        FaxTask faxTask = new FaxTask(this); // Creates a FaxTask for this fragment
        faxTask.execute(); // Executes the FaxTask

        AnalyticsEvent pullFaxAndGetUserInfoIfNeeded = AnalyticsEvent.pullFaxAndGetUserInfoIfNeeded;
        eventLogger.logEvent(getLogTag(), pullFaxAndGetUserInfoIfNeeded);
        // This fragment serves as both the logging owner and the inbox that receives the faxes.
        ServerApi.pullFax(new PullFaxesCallback(this, this)); // Pulls fax data from the server
        ServerApi.fetchUserInfo(); // Fetches user info from the server

        IntentFilter filter = new IntentFilter("ACTION_REFRESH_CHAT_PAGE");
        Context context = getContext();
        if (context != null) {
            // Registered on every resume. The unregister in onPause keeps one registration at a
            // time.
            LocalBroadcastManager.getInstance(context).registerReceiver(inboxReceiver, filter);
        }
    }
}// End InboxTabFragment class
