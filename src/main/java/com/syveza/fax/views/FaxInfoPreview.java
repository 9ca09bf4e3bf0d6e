/*
 * Final confirmation screen before a fax is sent. onCreate unpacks the fax, its page URIs and the
 * map of already uploaded page URLs from the launching intent. It shows the recipient, the page
 * count and a first-page thumbnail, and wires the toolbar, preview and send controls to
 * FaxInfoPreviewClickListener modes 0, 1 and 2. The activity is itself the ServerResponseHandler
 * for the send. onSuccess records the queued fax and hands off to a FaxInfoPreviewTask on the
 * account executor. onResult maps each failure code to its own analytics event and dialog.
 */
package com.syveza.fax.views;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.network.ServerRequestException;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;
import app.billing2.ServerResponseHandler;
import app.listeners.FaxInfoPreviewClickListener;
import app.listeners.FaxInfoPreviewTask;
import app.util.AppUtils;

/**
 * Last check before sending: the recipient and the pages of the fax built by the send tab. Send
 * posts it to the server; on success the fax is saved and the sending notice opens.
 */
public class FaxInfoPreview extends TrackableActivity implements ServerResponseHandler {
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    public Fax fax;
    public ArrayList<Uri> pages;
    /**
     * Uploaded URL for each page URI; never null after onCreate, because a missing extra becomes
     * an empty map.
     */
    public HashMap<Uri, URL> uploadedUrls;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fax_info_preview);
        AppUtils.setupTextAndClicks(this, null, null, R.id.toolbar_title, R.string.fax_info_preview_title, null, null);
        // getExtras() is used without a null check, so this page must be started with extras.
        Bundle extras = getIntent().getExtras();
        fax = extras.getParcelable("fax");
        pages = extras.getParcelableArrayList("imageUris");
        // An empty list makes the count read 0 and skips the thumbnail instead of failing on
        // pages.get(0).
        if (pages == null) pages = new ArrayList<>();
        uploadedUrls = (HashMap<Uri, URL>) extras.getSerializable("imageUrls");
        if (uploadedUrls == null) uploadedUrls = new HashMap<>();

        TextView left = findViewById(R.id.toolbar_left);
        left.setText(R.string.close);
        left.setOnClickListener(new FaxInfoPreviewClickListener(this, 0));
        ((TextView) findViewById(R.id.fax_info_recipient)).setText(extras.getString("recipient"));
        ((TextView) findViewById(R.id.fax_info_pages)).setText(String.valueOf(pages.size()));
        ImageView firstPage = findViewById(R.id.fax_info_first_page);
        // Only the first page is decoded for the thumbnail. A null bitmap leaves the ImageView's
        // existing image in place.
        if (!pages.isEmpty()) {
            Bitmap bitmap = AppUtils.loadBitmap(this, pages.get(0));
            if (bitmap != null) firstPage.setImageBitmap(bitmap);
        }
        // The thumbnail and the preview button share mode 1, so both do the same thing.
        firstPage.setOnClickListener(new FaxInfoPreviewClickListener(this, 1));
        findViewById(R.id.fax_info_preview_button).setOnClickListener(new FaxInfoPreviewClickListener(this, 1));
        findViewById(R.id.fax_info_send_button).setOnClickListener(new FaxInfoPreviewClickListener(this, 2));
    }

    @Override
    public void onSuccess(JSONObject response) {
        logger.logEvent(getLogTag(), AnalyticsEvent.sendFaxSuccess);
        // Keeps the current rowId when the response has no fax_id; for example {"fax_id":42} makes
        // rowId 42.
        fax.rowId = response.optLong("fax_id", fax.rowId);
        fax.state = "queued";
        // Stores the send time in epoch milliseconds and the flag that a fax reached the server,
        // before the follow-up task is queued.
        SimpleDataStore.getInstance().putLong(System.currentTimeMillis(), "lastFaxTime");
        SimpleDataStore.getInstance().putBoolean("has_sent_fax_to_server", Boolean.TRUE);
        // Mode 1 of FaxInfoPreviewTask is queued on the shared account executor rather than run
        // inline in this callback.
        UserAccount.getInstance().executor.execute(new FaxInfoPreviewTask(this, 1));
    }

    @Override
    public void onResult(String result, JSONObject response, ServerRequestException e) {
        switch (result) {
            case "failed_not_enough_credits":
                logger.logEvent(getLogTag(), AnalyticsEvent.sendFaxFailedNotEnoughCredits);
                // The no-credits dialog and the inactive-account alert both offer upgrade through
                // FaxInfoPreviewTask mode 0; the cancel button gets no action.
                DialogManager.showTwoButtonDialog(this, getString(R.string.send_message_failed_no_credits_title),
                        getString(R.string.send_message_failed_no_credits_content), getString(R.string.upgrade),
                        getString(R.string.cancel), new FaxInfoPreviewTask(this, 0), null);
                break;
            case "failed_invalid_number":
                logger.logEvent(getLogTag(), AnalyticsEvent.sendFaxFailedInvalidNumber);
                DialogManager.showSimpleAlert(getString(R.string.enter_number_invalid), this, null, getString(R.string.ok));
                break;
            case "failed_account_inactive":
                logger.logEvent(getLogTag(), AnalyticsEvent.sendFaxFailedAccountInactive);
                DialogManager.showAlert(this, getString(R.string.account_inactive_title), null,
                        getString(R.string.upgrade), new FaxInfoPreviewTask(this, 0));
                break;
            // Any code not listed above gets the generic error dialog and its own analytics event.
            default:
                logger.logEvent(getLogTag(), AnalyticsEvent.sendFaxFailedOtherReasons);
                DialogManager.showSomethingWentWrong(this);
                break;
        }
    }
}
