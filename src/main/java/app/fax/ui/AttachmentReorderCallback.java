package app.fax.ui;

import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.z_2;

import java.util.Collections;

/**
 * Lets the user drag attachment pages to reorder them.
 */
public final class AttachmentReorderCallback extends z_2 {

	public final AttachmentAdapter attachmentAdapter;

	public AttachmentReorderCallback(AttachmentAdapter attachmentAdapter) {
		this.attachmentAdapter = attachmentAdapter;
	}

	// Drag up and down only, no swipe.
	@Override
	public int e() {
		return 196611;
	}

	@Override
	public boolean k(r1_2 viewHolder, r1_2 target) {
		int fromPos = viewHolder.d();
		int toPos = target.d();
		// The three parallel lists must stay index-aligned, so each is swapped the same way.
		// uriUrls is keyed by uri and needs no change.
		Collections.swap(attachmentAdapter.uris, fromPos, toPos);
		Collections.swap(attachmentAdapter.previews, fromPos, toPos);
		Collections.swap(attachmentAdapter.thumbnails, fromPos, toPos);
		attachmentAdapter.a.c(fromPos, toPos);
		// Returning true accepts every move.
		return true;
	}

	@Override
	public void o(r1_2 viewHolder) {}
}
