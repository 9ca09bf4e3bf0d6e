/*
 * Shows a fax inbox in a RecyclerView, with one header row at position 0 followed by one row per
 * fax, so fax i sits at position i + 1. Rows are bound through FaxItemViewHolder. Every row gets a
 * NavigationClickListener of kind 0, which reads contextRef, faxList and navigator back from this
 * adapter. viewStates is static and so shared by all instances; it maps a fax rowId to its
 * FaxSendProgressTask.
 */
package app.fax.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsManager;
import app.analytics.FaxSendProgressTask;
import data.AppContextHolder;

public final class InboxAdapter extends RecyclerView.Adapter {
    public static final HashMap viewStates = new HashMap();
    /**
     * Held weakly so the adapter does not keep the activity alive; binding and click handling read
     * it back with get().
     */
    public final WeakReference contextRef;
    public AppContextHolder faxList;
    public final ActivityResultLauncher navigator;

    public InboxAdapter(FragmentActivity context, AppContextHolder faxList, ActivityResultLauncher navigator) {
        this.contextRef = new WeakReference(context);
        this.faxList = faxList;
        this.navigator = navigator;
    }

    @Override
    public final int getItemCount() {
        // One more than the fax count for the header row, so an empty inbox still shows the
        // header.
        return ((ArrayList) this.faxList.items).size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is the header layout and type 2 a fax row; onCreateViewHolder rejects any other
        // type.
        return position == 0 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaxItemViewHolder vholder = (FaxItemViewHolder) holder;
        if (position == 0) {
            // The header shows a welcome title when canSendFax() or rr.A() is true; otherwise it
            // shows the account's formatted fax number, with null shown as empty text.
            if (UserAccount.getInstance().canSendFax() || rr.A()) {
                vholder.titleText.setText(R.string.welcome);
                vholder.inboxFaxNumberText.setVisibility(View.GONE);
            } else {
                String formattedNumber = UserAccount.getInstance().getFaxNumber().formattedNumber;
                if (formattedNumber == null) formattedNumber = "";
                vholder.titleText.setText(R.string.fax_number);
                vholder.inboxFaxNumberText.setText(formattedNumber);
                vholder.inboxFaxNumberText.setVisibility(View.VISIBLE);
            }
        } else {
            // detach the progress views of the fax this holder showed before
            if (vholder.fax != null) {
                // The holder may be recycled: the progress task of the fax it showed before loses
                // its TextView and ProgressBar, so it stops writing into a row now used for
                // another fax.
                FaxSendProgressTask faxSendProgressTask = (FaxSendProgressTask) viewStates.get(vholder.fax.rowId);
                if (faxSendProgressTask != null) {
                    faxSendProgressTask.textView = null;
                    faxSendProgressTask.progressBar = null;
                }
            }

            // A fax counts as fresh unless freshStates holds an entry for it.
            boolean fresh = true;
            int inboxIndex = position - 1;
            try {
                Fax fax = faxList.getFax(inboxIndex);
                AppContextHolder faxListt = faxList;
                Fax faxx = faxListt.getFax(inboxIndex);
                if (((Map) faxListt.freshStates).containsKey(faxx) && faxx != null) {
                    fresh = (boolean) ((Map) faxListt.freshStates).get(faxx);
                }
                vholder.bind((Context) contextRef.get(), fax, fresh);
            } catch (IndexOutOfBoundsException ex) {
                // An out-of-range index is logged with the position and the derived index, e.g.
                // position 3 gives index 2, and the row is left unbound rather than crashing.
                String debugMessage = String.format("position: %d, getInboxIndex(position): %d", position, inboxIndex);
                AnalyticsManager.getInstance().logDebugEvent("InboxItemsListViewAdapter",
                        "onBindViewHolder", debugMessage);
                AnalyticsManager.getInstance().recordException(ex);
            }
        }

        // Set on the header too; the listener opens the tips screen for position 0 and the fax
        // viewer otherwise.
        NavigationClickListener clickListener = new NavigationClickListener(position, 0, this);
        vholder.root.setOnClickListener(clickListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == 1) {
            return new FaxItemViewHolder(inflater.inflate(R.layout.list_view_inbox_top, parent, false));
        } else if (viewType == 2) {
            return new FaxItemViewHolder(inflater.inflate(R.layout.list_view_inbox_items, parent, false));
        } else {
            throw new IllegalArgumentException("Invalid view type");
        }
    }
}
