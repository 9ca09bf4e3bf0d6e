/*
 * Lists options as radio buttons for the SingleSelection screen, showing filteredOptions, a
 * filterable subset of options. getView reuses rows through a SingleSelectionHolder tag and sets
 * each button's text. That text is either the raw option or the result of
 * InputUtils.getStringResource, depending on highlightEnabled. Each button also gets a
 * NavigationClickListener carrying its position, and getFilter returns an AdapterFilter over this
 * adapter.
 */
package app.fax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import com.syveza.fax.R;
import com.syveza.fax.views.SingleSelection;

import java.util.ArrayList;

import app.analytics.InputUtils;

public final class SingleSelectionAdapter extends BaseAdapter implements Filterable {
	public final LayoutInflater inflater;
	public final SingleSelection selectionView;
	public final ArrayList options;
	/**
	 * Not final so filtering can replace it; getCount treats null as an empty list.
	 */
	public ArrayList filteredOptions;
	public final boolean highlightEnabled;

	public SingleSelectionAdapter(SingleSelection context, ArrayList options, ArrayList filteredOptions,
		boolean highlightEnabled) {
		inflater = LayoutInflater.from(context);
		this.selectionView = context;
		this.options = options;
		this.filteredOptions = filteredOptions;
		this.highlightEnabled = highlightEnabled;
	}

	@Override
	public int getCount() {
		return filteredOptions != null ? filteredOptions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Neither getItem nor getItemId identifies an option; the position is the only link to
		// filteredOptions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleSelectionHolder singleSelectionHolder = null;
		View itemView = null;
		// A null convertView gets a freshly inflated row with its holder stored as the tag;
		// otherwise the stored holder is reused.
		if (convertView == null) {
			singleSelectionHolder = new SingleSelectionHolder();
			itemView = inflater.inflate(R.layout.list_view_row_single_selection, parent, false);
			singleSelectionHolder.radioButton = (RadioButton) itemView.findViewById(R.id.selection_option);
			itemView.setTag(singleSelectionHolder);
		} else {
			singleSelectionHolder = (SingleSelectionHolder) convertView.getTag();
			itemView = convertView;
		}
		if (highlightEnabled) {
			// When highlightEnabled is set, the option string and the SingleSelection context go
			// to InputUtils.getStringResource, and its result is shown.
			singleSelectionHolder.radioButton
				.setText(InputUtils.getStringResource(selectionView, (String) filteredOptions.get(position)));
		} else {
			singleSelectionHolder.radioButton.setText((CharSequence) filteredOptions.get(position));
		}
		// The position passed is an index into filteredOptions, not options, so after filtering it
		// refers to the filtered list.
		singleSelectionHolder.radioButton.setOnClickListener(new NavigationClickListener(position, 1, this));
		return itemView;
	}

	@Override
	public Filter getFilter() {
		// Each call builds a new AdapterFilter with this adapter and 1.
		return new AdapterFilter(this, 1);
	}
}
