/*
 * Binds one fax to an inbox row: direction icon, date, formatted number, page count, read marker
 * and a status line. While a fax is in progress, the row shows a live percentage driven by a
 * FaxSendProgressTask. These tasks are kept in the shared InboxAdapter.viewStates map by row id,
 * so a rebound row reuses the running task and only hands it its new views. When the fax later
 * binds as delivered or failed, any stored task for it is flagged cancelled.
 */
package app.fax.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.p0_2;
import com.syveza.fax.R;
import com.syveza.fax.models.Fax;

import java.util.HashMap;

import app.network.TaggedWrapper;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.FaxSendProgressTask;
import app.analytics.LogTag;
import app.analytics.PhoneNumberUtils;

public final class FaxItemViewHolder extends RecyclerView.ViewHolder {
	public static final int DEFAULT_INDEX = 0;

	public final ImageView thumbnail;
	public final TextView contactNumberText;
	public final TextView lastDateText;
	public final TextView pageText;
	public final TextView statsText;
	public final TextView troubleShootText;
	public final ProgressBar progressBar;
	/**
	 * Replaced on every bind with the fax currently shown in this row.
	 */
	public Fax fax;
	public final View readIndicator;
	public final View root;
	public final TextView titleText;
	public final TextView inboxFaxNumberText;

	public FaxItemViewHolder(View aView) {
		super(aView);
		thumbnail = (ImageView) aView.findViewById(R.id.item_thumbnail);
		contactNumberText = (TextView) aView.findViewById(R.id.item_contact_number);
		lastDateText = (TextView) aView.findViewById(R.id.item_last_date);
		pageText = (TextView) aView.findViewById(R.id.item_page);
		statsText = (TextView) aView.findViewById(R.id.item_stats);
		troubleShootText = (TextView) aView.findViewById(R.id.item_trouble_shoot);
		root = aView;
		readIndicator = aView.findViewById(R.id.item_read_indicator);
		progressBar = (ProgressBar) aView.findViewById(R.id.determinateBar);
		titleText = (TextView) aView.findViewById(R.id.title);
		inboxFaxNumberText = (TextView) aView.findViewById(R.id.inbox_fax_number);
	}

	public void bind(Context context, Fax fax, boolean pauseRead) {
		this.fax = fax;
		String dateStr = fax.formatDate(context);
		lastDateText.setText(dateStr);

		// sentTime holds the direction: "out" gets the send icon and "in" the receive icon. Any
		// other value leaves the background as it was, which may come from a recycled row.
		if (TextUtils.equals(fax.sentTime, "out")) {
			thumbnail.setBackgroundResource(R.drawable.ic_send);
		} else if (TextUtils.equals(fax.sentTime, "in")) {
			thumbnail.setBackgroundResource(R.drawable.ic_receive);
		}

		int visibility = fax.isInProgress() ? View.VISIBLE : View.GONE;
		progressBar.setVisibility(visibility);
		// Each bind is logged with the fax's id, state and direction.
		AnalyticsManager.getInstance().logEventWithLabel(LogTag.inboxItemsListViewHolder,
			AnalyticsEvent.showInboxItemView, String.format("Fax id: %s;Status: %s;Direction: %s", fax.rowId, fax.state,
				fax.sentTime));
		if (fax.isInProgress()) {
			// The bar and text start from the static FaxSendProgressTask.lastProgress, a single
			// value shared by every in-progress row.
			progressBar.setProgress(FaxSendProgressTask.lastProgress, true);
			statsText.setText(context.getString(R.string.inbox_item_stats, FaxSendProgressTask.lastProgress));
			statsText.setTextColor(context.getColor(R.color.green));
			HashMap viewStates = InboxAdapter.viewStates;
			// The first bind for this fax starts a task on the thread pool executor so several can
			// run at once. Later binds find the stored task and point it at this row's statsText
			// and progressBar, because a recycled row may hold different views.
			if (!viewStates.containsKey((long) fax.rowId)) {
				FaxSendProgressTask task = new FaxSendProgressTask(fax, statsText, context, progressBar,
					new TaggedWrapper(this, 23));
				viewStates.put(fax.rowId, task);
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				FaxSendProgressTask viewState = (FaxSendProgressTask) viewStates.get((long) fax.rowId);
				viewState.textView = statsText;
				viewState.progressBar = progressBar;
			}
			troubleShootText.setVisibility(View.GONE);
		} else if (fax.state.equals("delivered") || fax.isInProgress()) {
			HashMap viewStates = InboxAdapter.viewStates;
			if (viewStates.containsKey(fax.rowId)) {
				FaxSendProgressTask viewState = (FaxSendProgressTask) viewStates.get(fax.rowId);
				// The task is flagged through its cancelled field, not removed, so its entry stays
				// in viewStates.
				viewState.cancelled = true;
			}
			if (TextUtils.equals(fax.sentTime, "out")) {
				statsText.setText(context.getString(R.string.delivered));
			} else if (TextUtils.equals(fax.sentTime, "in")) {
				statsText.setText(context.getString(R.string.received));
			}
			statsText.setTextColor(context.getColor(R.color.green));
			troubleShootText.setVisibility(View.GONE);
		} else {
			// Any other state counts as failed: red status text and a visible troubleshooting
			// link.
			HashMap viewStates = InboxAdapter.viewStates;
			if (viewStates.containsKey(fax.rowId)) {
				FaxSendProgressTask viewState = (FaxSendProgressTask) viewStates.get(fax.rowId);
				viewState.cancelled = true;
			}
			statsText.setText(context.getString(R.string.failed));
			statsText.setTextColor(context.getColor(R.color.light_red));
			troubleShootText.setVisibility(View.VISIBLE);
		}
		// The number shown comes from fax.fileName, formatted by PhoneNumberUtils.
		String format = PhoneNumberUtils.formatNumber(fax.fileName);

		contactNumberText.setText(format);

		// The page label is filled from the size of fax.recipients.
		String str1 = context.getString(R.string.inbox_item_page, fax.recipients.size());
		pageText.setText(str1);

		// INVISIBLE rather than GONE keeps the dot's space, so row layout doesn't shift between
		// read and unread.
		readIndicator.setVisibility(pauseRead ? View.INVISIBLE : View.VISIBLE);

		// Rebuilt on each bind so the link acts on the fax currently shown.
		troubleShootText.setOnClickListener(new p0_2(fax, 9));
	}
}
