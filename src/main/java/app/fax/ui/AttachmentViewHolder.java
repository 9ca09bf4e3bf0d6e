package app.fax.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syveza.fax.R;

/**
 * Listeners are attached once per holder and resolve the row position only when clicked.
 */
public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
	public final AttachmentAdapter adapter;

	public AttachmentViewHolder(AttachmentAdapter adapter, View aView) {
		super(aView);
		this.adapter = adapter;
		TextView edtBtn = (TextView) aView.findViewById(R.id.edit);
		TextView deleteBtn = (TextView) aView.findViewById(R.id.delete);
		// The edit button uses type 0, the edit path, and the delete button uses type 1.
		edtBtn.setOnClickListener(new AttachmentActionListener(this, 0));
		deleteBtn.setOnClickListener(new AttachmentActionListener(this, 1));
	}
}
