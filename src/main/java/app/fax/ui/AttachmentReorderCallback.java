/*
 * Lets the user drag attachment rows to reorder pages. Each move swaps the same two indexes in the
 * adapter's URI, preview and thumbnail lists, then tells the adapter which item moved.
 */
package app.fax.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class AttachmentReorderCallback extends ItemTouchHelper.Callback {

	public final AttachmentAdapter attachmentAdapter;

	public AttachmentReorderCallback(AttachmentAdapter attachmentAdapter) {
		this.attachmentAdapter = attachmentAdapter;
	}

	// Drag up and down only, no swipe.
	@Override
	public int getMovementFlags() {
		return 196611;
	}

	@Override
	public boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Layout positions are read on each move, so dragging row 0 down to row 2 is applied as a
		// swap of 0 and 1, then 1 and 2.
		int fromPos = viewHolder.getLayoutPosition();
		int toPos = target.getLayoutPosition();
		Collections.swap(attachmentAdapter.uris, fromPos, toPos);
		Collections.swap(attachmentAdapter.previews, fromPos, toPos);
		Collections.swap(attachmentAdapter.thumbnails, fromPos, toPos);
		attachmentAdapter.notifyItemMoved(fromPos, toPos);
		// Returning true tells ItemTouchHelper the move was applied.
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder) {}
}
