/*
 * Displays one stored fax. onCreate reads the fax and its list position from the intent and
 * attaches FaxViewerClickListener modes 0 to 4 to the action buttons. It then draws the header,
 * the page pager with its dot row, and the actions shown only for a failed send. updateHeader,
 * updateContent and updateActions are public and read only the fax field, so they can be rerun
 * after the fax changes. The FaxViewerLoader receiver listens for the refresh broadcast only
 * between onResume and onPause.
 */
package com.syveza.fax.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;
import com.syveza.fax.models.Fax;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.FaxSendProgressTask;
import app.analytics.PhoneNumberUtils;
import app.fax.sendtab.TaskRunnable;
import app.fax.ui.FaxPageAdapter;
import app.fax.ui.InboxAdapter;
import app.fax.ui.PageChangeListener;
import app.listeners.FaxViewerClickListener;
import app.util.AppUtils;
import uikit.FaxViewerLoader;

/**
 * One fax of the inbox: its header (direction, number, status, date), its pages and its actions.
 * A refresh broadcast reloads it from the database and redraws it.
 */
public class FaxViewer extends TrackableActivity {
    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    public Fax fax;
    public int position;
    public TextView pageNumberView;
    /**
     * Starts as an empty array, so reading the dots before updateContent sees length zero;
     * updateContent replaces it with one view per entry.
     */
    public ImageView[] pageDots = new ImageView[0];
    public FaxViewerLoader receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fax_viewer);
        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back, null, null, null, null);
        fax = getIntent().getParcelableExtra("fax");
        position = getIntent().getIntExtra("position", 0);
        pageNumberView = findViewById(R.id.fax_viewer_page_number);
        findViewById(R.id.fax_viewer_troubleshoot).setOnClickListener(new FaxViewerClickListener(this, 0));
        findViewById(R.id.fax_viewer_delete).setOnClickListener(new FaxViewerClickListener(this, 1));
        findViewById(R.id.fax_viewer_forward).setOnClickListener(new FaxViewerClickListener(this, 2));
        findViewById(R.id.fax_viewer_print).setOnClickListener(new FaxViewerClickListener(this, 3));
        findViewById(R.id.fax_viewer_download).setOnClickListener(new FaxViewerClickListener(this, 4));
        // Resend sets result code 1688, runs TaskRunnable mode 6 directly on this thread, then
        // closes the viewer.
        findViewById(R.id.fax_viewer_resend).setOnClickListener(view -> {
            setResult(1688);
            new TaskRunnable(this, 6).run();
            finish();
        });
        ((ViewPager) findViewById(R.id.fax_viewer_pager)).addOnPageChangeListener(new PageChangeListener(this));
        // Created once and kept, because unregisterReceiver in onPause must receive the same
        // instance that onResume registered.
        receiver = new FaxViewerLoader(this, 0);
        updateHeader();
        updateContent();
        updateActions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the screen is in the foreground, so refresh broadcasts sent while
        // it is paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("ACTION_REFRESH_CHAT_PAGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private boolean isOutgoing() {
        // Direction is read from the sentTime field; only the exact string "out" counts as
        // outgoing.
        return "out".equals(fax.sentTime);
    }

    private boolean isFailed() {
        // Any finished state other than "delivered" counts as failed.
        return !fax.isInProgress() && !"delivered".equals(fax.state);
    }

    public void updateHeader() {
        TextView header = findViewById(R.id.fax_viewer_header);
        ProgressBar progressBar = findViewById(R.id.fax_viewer_progress);
        String number = PhoneNumberUtils.formatNumber(fax.fileName);
        ((TextView) findViewById(R.id.fax_viewer_date)).setText(fax.formatDate(this));
        progressBar.setVisibility(fax.isInProgress() ? View.VISIBLE : View.GONE);
        // While sending, the header and bar start from the shared lastProgress value. If a
        // FaxSendProgressTask is stored under this fax's rowId in InboxAdapter.viewStates, its
        // target views are switched to this screen's header and bar.
        if (fax.isInProgress()) {
            header.setText(getString(R.string.sending_to, number, FaxSendProgressTask.lastProgress));
            progressBar.setProgress(FaxSendProgressTask.lastProgress);
            FaxSendProgressTask task = (FaxSendProgressTask) InboxAdapter.viewStates.get(fax.rowId);
            if (task != null) {
                task.textView = header;
                task.progressBar = progressBar;
            }
        } else if (!isOutgoing()) {
            header.setText(getString(R.string.received_a_fax_from, number));
        } else if (isFailed()) {
            header.setText(getString(R.string.failed_to_send_to, number));
        } else {
            header.setText(getString(R.string.delivered_to, number));
        }
    }

    public void updateContent() {
        ViewPager pager = findViewById(R.id.fax_viewer_pager);
        // A new adapter on each call, so a refresh rebuilds the pages from the current fax.
        pager.setAdapter(new FaxPageAdapter(fax));
        LinearLayout dots = findViewById(R.id.fax_viewer_dots);
        // Old dots are removed first so repeated refreshes do not stack rows.
        dots.removeAllViews();
        // The dot count comes from fax.recipients. The first dot starts selected to match pager
        // position 0.
        int count = fax.recipients.size();
        pageDots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            pageDots[i] = new ImageView(this);
            pageDots[i].setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_unselected);
            dots.addView(pageDots[i]);
        }
        // For example, 3 entries give "page 1 of 3"; an empty list gives 0 of 0.
        pageNumberView.setText(getString(R.string.page_number, count == 0 ? 0 : 1, count));
    }

    public void updateActions() {
        // Troubleshoot and resend appear only for an outgoing fax that failed; otherwise they are
        // GONE and take no layout space.
        int failedOut = isOutgoing() && isFailed() ? View.VISIBLE : View.GONE;
        findViewById(R.id.fax_viewer_troubleshoot).setVisibility(failedOut);
        findViewById(R.id.fax_viewer_resend).setVisibility(failedOut);
    }

    /** Opens the saved PDF in a viewer app. */
    public static void openPDF(FaxViewer viewer, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the receiving viewer app read the content URI without needing its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            viewer.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogManager.showSimpleAlert(viewer.getString(R.string.no_pdf_viewer), viewer, null, viewer.getString(R.string.ok));
        }
    }
}
