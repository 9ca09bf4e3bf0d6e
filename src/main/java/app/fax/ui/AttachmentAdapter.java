/*
 * Holds the pages attached to a fax as parallel collections: source URIs, a URI-to-URL map,
 * preview bitmaps and thumbnail bitmaps. addAttachment appends to all of them, onBindViewHolder
 * shows the thumbnail at a position, and AttachmentReorderCallback swaps list entries to reorder
 * pages. The three handler fields link the rows back to the SendTab fragment for edit, delete and
 * the reorder tip.
 */
package app.fax.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syveza.fax.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import app.fax.sendtab.LauncherResultHandler;

public final class AttachmentAdapter extends RecyclerView.Adapter {
	/**
	 * uris, previews and thumbnails must stay the same length and order by index; uriUrls is keyed
	 * by URI, so reordering leaves it untouched.
	 */
	public final ArrayList uris;
	public final HashMap uriUrls;
	public final ArrayList previews;
	public final ArrayList thumbnails;
	public LauncherResultHandler deleteHandler;
	public LauncherResultHandler editHandler;
	public LauncherResultHandler reorderTipHandler;

	public AttachmentAdapter() {
		uris = new ArrayList<>();
		uriUrls = new HashMap();
		previews = new ArrayList<>();
		thumbnails = new ArrayList<>();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View attachmentView = layoutInflater.inflate(R.layout.layout_fax_attachment_item, parent,
			false);
		AttachmentViewHolder holder = new AttachmentViewHolder(this, attachmentView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View itemView = holder.itemView;
		// The bound position is stored as a tag on the row under the delete id.
		itemView.setTag(R.id.delete, position);
		ImageView imgView = itemView.findViewById(R.id.thumbNailImage);
		Bitmap imgThumb = (Bitmap) thumbnails.get(position);
		imgView.setImageBitmap(imgThumb);
	}

	@Override
	public int getItemCount() {
		// The item count follows previews. Each call also shows the reorder tip only when there
		// are two or more pages, so reorderTipHandler must be set before the list first asks for
		// its count.
		int count = previews.size();
		View treatmentView = reorderTipHandler.fragment.rootView;
		TextView reorderTipTextView = treatmentView.findViewById(R.id.change_page_order_tip);
		reorderTipTextView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
		return count;
	}

	public void addAttachment(Uri uri, URL url, Bitmap previewImg, Bitmap thumbnailImg) {
		uris.add(uri);
		uriUrls.put(uri, url);
		previews.add(previewImg);
		thumbnails.add(thumbnailImg);
		// Calling getItemCount here also refreshes the reorder tip for the new page count.
		int previewSize = getItemCount();
		notifyItemInserted(previewSize);
	}
}
