/*
 * Lists fax numbers for ChooseFaxNumber, followed by one extra row offering to search for more.
 * AdapterFilter of kind 0 replaces visibleNumbers and sets query. getView then shows each number's
 * formatted text with the query written over its matching digits. Tapping a number row hands it to
 * NumberClickListener, and rows are recycled through a NumberRowHolder kept in the view's tag.
 */
package app.fax.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.facebook.internal.p0_2;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.ChooseFaxNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.analytics.InputUtils;

public final class MobileNumberAdapter extends BaseAdapter implements Filterable {
    /**
     * The full list the filter searches; AdapterFilter fills it from visibleNumbers when it is
     * null.
     */
    public ArrayList allNumbers;
    /**
     * Rows currently shown, replaced by each filter result.
     */
    public ArrayList visibleNumbers;
    public final LayoutInflater inflater;
    public String query = "";
    public final ChooseFaxNumber chooser;

    public MobileNumberAdapter(ChooseFaxNumber chooser, Context context, ArrayList numbers) {
        this.allNumbers = numbers;
        this.visibleNumbers = numbers;
        this.inflater = LayoutInflater.from(context);
        this.chooser = chooser;
    }

    @Override
    public int getCount() {
        // The extra row at index visibleNumbers.size() is the search-more row, e.g. 3 numbers give
        // 4 rows.
        if (visibleNumbers == null) return 0;
        else return visibleNumbers.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a FaxNumber.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberRowHolder holder;
        if (convertView == null) {
            holder = new NumberRowHolder();
            convertView = inflater.inflate(R.layout.list_view_row_mobile_numbers, parent, false);
            holder.row = convertView.findViewById(R.id.list_view_row_mobile_numbers);
            holder.numberView = convertView.findViewById(R.id.mobile_number_str);
            convertView.setTag(holder);
        } else {
            holder = (NumberRowHolder) convertView.getTag();
        }
        // The search-more row is hidden when more than five numbers are visible, e.g. it shows for
        // 5 and hides for 6.
        if (position == visibleNumbers.size()) {
            holder.numberView.setText(R.string.search_more);
            holder.numberView.setTextColor(chooser.getColor(R.color.islamic_green));
            holder.row.setOnClickListener(new p0_2(this, 8));
            if (visibleNumbers.size() > 5) {
                holder.row.setVisibility(View.GONE);
            } else {
                holder.row.setVisibility(View.VISIBLE);
            }
        } else {
            holder.numberView.setTextColor(chooser.getColor(R.color.nero));
            holder.row.setVisibility(View.VISIBLE);
            String number = ((FaxNumber) visibleNumbers.get(position)).getNumber();
            String formattedNumber;
            String num = ((FaxNumber) visibleNumbers.get(position)).formattedNumber;
            if (num == null) {
                formattedNumber = "";
            } else {
                formattedNumber = num;
            }
            if (query != null && !query.isEmpty()) {
                TextView numberLabel = holder.numberView;
                String currentQuery = query;
                // match on the digits only, then put the separators back at their positions
                LinkedHashMap separators = new LinkedHashMap();
                StringBuilder digits = new StringBuilder();
                // Splits the formatted text into its digits and a map from each non-digit's index
                // to that character; LinkedHashMap keeps the indices in ascending order.
                for (int i = 0; i < formattedNumber.length(); i++) {
                    char ch = formattedNumber.charAt(i);
                    if (ch >= '0' && ch <= '9') {
                        digits.append(ch);
                    } else {
                        separators.put(i, ch);
                    }
                }
                String numericQuery = InputUtils.toNumericCode(currentQuery);
                // Each occurrence of the query's numeric code in the digit string is replaced by
                // the query text as typed.
                String replaced = digits.toString().replace(numericQuery, currentQuery);
                StringBuilder formatted = new StringBuilder(replaced);
                // Inserting in ascending index order puts each separator back at its original
                // index, e.g. digits 555123 with separators {0:'(', 4:')', 5:' '} become (555)
                // 123.
                for (Map.Entry entry : (Set<Map.Entry>) separators.entrySet()) {
                    formatted.insert(((Integer) entry.getKey()).intValue(), ((Character) entry.getValue()).charValue());
                }
                String formatedNumber = formatted.toString();
                numberLabel.setText(formatedNumber);
            } else {
                holder.numberView.setText(formattedNumber);
            }
            // The listener receives the raw number and the formatted text, with null already
            // replaced by an empty string.
            holder.row.setOnClickListener(new NumberClickListener(this, number, formattedNumber));
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new AdapterFilter is created on each call, and each one writes into this adapter's
        // fields.
        return new AdapterFilter(this, 0);
    }
}
