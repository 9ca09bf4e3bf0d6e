/*
 * Supplies a fixed list of seven area codes to a list view on the SelectAreaCode screen. getView
 * inflates one row per recycled view and caches that row's layout and text view in an
 * AreaCodeHolder stored as the view's tag. It then writes the code for the position and attaches a
 * click listener built from this adapter and that code.
 */
package app.fax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.dt;
import com.syveza.fax.R;
import com.syveza.fax.views.SelectAreaCode;

public final class AreaCodeAdapter extends BaseAdapter {
	public static final int DEFAULT_INDEX = 0;
	public final LayoutInflater inflater;
	public final SelectAreaCode activity;
	/**
	 * Row order follows this array, and getCount returns its length, so position 0 shows "855" and
	 * position 6 shows "800".
	 */
	public final String[] areaCodes = new String[] {"855", "844", "833", "866", "877", "888", "800"};

	public AreaCodeAdapter(SelectAreaCode selectAreaCode) {
		inflater = LayoutInflater.from(selectAreaCode);
		this.activity = selectAreaCode;
	}

	@Override
	public int getCount() {
		return areaCodes.length;
	}

	@Override
	public Object getItem(int position) {
		// Callers get back the position, not the area code string; the code itself is looked up
		// only in getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaCodeHolder areaCodeHolder = null;
		View itemView = null;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// holder is stored as the tag; otherwise the holder stored earlier is read back from the
		// tag.
		if (convertView == null) {
			areaCodeHolder = new AreaCodeHolder();
			itemView = inflater.inflate(R.layout.list_view_row_toll_free_area_code, parent, false);
			areaCodeHolder.row = (LinearLayout) itemView.findViewById(R.id.list_view_row_toll_free_area_code);
			areaCodeHolder.areaCodeText = (TextView) itemView.findViewById(R.id.area_code_str);
			itemView.setTag(areaCodeHolder);
		} else {
			areaCodeHolder = (AreaCodeHolder) convertView.getTag();
			itemView = (View) convertView;
		}
		String areaCode = areaCodes[position];
		areaCodeHolder.areaCodeText.setText(areaCode);
		// A new listener is built on every bind, so a recycled row carries the code for its
		// current position rather than the one it showed before.
		areaCodeHolder.row.setOnClickListener(new dt(1, this, areaCode));
		return itemView;
	}
}
