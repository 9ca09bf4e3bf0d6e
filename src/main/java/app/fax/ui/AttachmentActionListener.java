/*
 * Handles taps on an attachment row's buttons. It reads the holder's current adapter position and
 * routes it to the SendTab fragment behind the adapter's edit or delete handler. Edit shows a
 * progress dialog and starts a PageActionRunnable with mode 1 on a new thread. Delete opens a
 * confirmation dialog and hands that dialog a PageActionRunnable with mode 0.
 */
package app.fax.ui;

import android.view.View;

import com.syveza.fax.R;

import app.billing2.ServerApi;
import app.fax.sendtab.LauncherResultHandler;
import app.fax.sendtab.PageActionRunnable;
import app.fax.sendtab.SendTab;
import app.analytics.DialogManager;

/**
 * Click handler for an attachment row. Type 0 takes the edit path, and any other type takes
 * delete.
 */
public final class AttachmentActionListener implements View.OnClickListener {
	public final int type;
	public final AttachmentViewHolder owner;

	public AttachmentActionListener(AttachmentViewHolder owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AttachmentViewHolder holder;
		LauncherResultHandler handler;
		SendTab sendTab;
		int position;
		switch (type) {
			case 0:
				holder = owner;
				// The position is read at click time, not bind time, so it reflects any drag
				// reordering since the row was bound.
				position = holder.getBindingAdapterPosition();
				handler = holder.adapter.editHandler;
				// With no edit handler set, the tap does nothing.
				if (handler != null) {
					sendTab = handler.fragment;
					DialogManager.showDialogSafely(ServerApi.getProgressDialog(sendTab.getContext()), false);
					new Thread(new PageActionRunnable(sendTab, position, 1)).start();
				}
				break;
			default:
				holder = owner;
				position = holder.getBindingAdapterPosition();
				handler = holder.adapter.deleteHandler;
				// With no delete handler set, the tap is ignored.
				if (handler != null) {
					sendTab = handler.fragment;
					// The runnable is given to the dialog with yes and no labels rather than run
					// here, so the page is removed only through the dialog.
					DialogManager.showTwoButtonDialog(sendTab.getActivity(), sendTab.getString(R.string.delete),
						sendTab.getString(R.string.delete_page_content), sendTab.getString(R.string.yes),
						sendTab.getString(R.string.no), new PageActionRunnable(sendTab, position, 0), null);
				}
				break;
		}
	}
}
