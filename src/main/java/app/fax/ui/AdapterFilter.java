/*
 * Filters the rows of three list adapters, with kind choosing the adapter: 0 for
 * MobileNumberAdapter, 1 for SingleSelectionAdapter, anything else for InternationalUsageAdapter.
 * Android's Filter runs performFiltering on a worker thread, then hands its results to
 * publishResults on the UI thread. publishResults stores them in the adapter's visible list and
 * calls notifyDataSetChanged. For the number and usage adapters, the first pass copies the
 * then-visible list into a full list, so later queries search that copy rather than earlier
 * results.
 */
package app.fax.ui;

import android.widget.BaseAdapter;
import android.widget.Filter;

import com.syveza.fax.feature_credits.UsageItem;
import com.syveza.fax.models.FaxNumber;

import java.util.ArrayList;
import java.util.Locale;

import ads.callbacks.InternationalUsageAdapter;
import app.analytics.InputUtils;

public final class AdapterFilter extends Filter {
   /**
    * Chooses which adapter class the casts in both methods expect; a mismatch with adapter throws
    * ClassCastException.
    */
   public final int kind;
   public final BaseAdapter adapter;

   public AdapterFilter(BaseAdapter adapter, int kind) {
      super();
      this.kind = kind;
      this.adapter = adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      int kind = this.kind;
      BaseAdapter adapter = this.adapter;
      FilterResults results;
      switch(kind) {
      case 0:
         results = new FilterResults();
         ArrayList matches = new ArrayList();
         MobileNumberAdapter numberAdapter = (MobileNumberAdapter)adapter;
         // The copy is made only when allNumbers is null; an existing allNumbers is kept even if
         // visibleNumbers has changed since.
         if (numberAdapter.allNumbers == null) {
            numberAdapter.allNumbers = new ArrayList(numberAdapter.visibleNumbers);
         }

         if (constraint != null && constraint.length() != 0) {
            // The query is converted by InputUtils.toNumericCode and matched against each raw
            // number lowercased with Locale.ROOT, not against its formatted text.
            String query = InputUtils.toNumericCode(constraint.toString());

            for(int i = 0; i < numberAdapter.allNumbers.size(); ++i) {
               if (((FaxNumber)numberAdapter.allNumbers.get(i)).getNumber().toLowerCase(Locale.ROOT).contains(query)) {
                  String number = ((FaxNumber)numberAdapter.allNumbers.get(i)).getNumber();
                  String formatted = ((FaxNumber)numberAdapter.allNumbers.get(i)).formattedNumber;
                  String formattedNumber;
                  if (formatted == null) {
                     formattedNumber = "";
                  } else {
                     formattedNumber = formatted;
                  }

                  // Matches are copied into new FaxNumber objects holding only the number and
                  // formatted text, with a null formatted value replaced by an empty string.
                  matches.add(new FaxNumber(number, formattedNumber));
               }
            }

            results.count = matches.size();
            results.values = matches;
         } else {
            // An empty or null constraint returns the full list object itself, so after
            // publishing, visibleNumbers and allNumbers refer to the same list.
            results.count = numberAdapter.allNumbers.size();
            results.values = numberAdapter.allNumbers;
         }
         break;
      case 1:
         results = new FilterResults();
         if (constraint != null && constraint.length() != 0) {
            ArrayList options = new ArrayList();

            for (String option : (ArrayList<String>)((SingleSelectionAdapter)adapter).options) {
               // Case-insensitive substring match in the default locale; this branch keeps no
               // separate copy and always filters the adapter's options list.
               if (option.toLowerCase().contains(constraint.toString().toLowerCase())) {
                  options.add(option);
               }
            }

            results.values = options;
            results.count = options.size();
         } else {
            ArrayList options = ((SingleSelectionAdapter)adapter).options;
            results.values = options;
            results.count = options.size();
         }
         break;
      default:
         results = new FilterResults();
         ArrayList usageMatches = new ArrayList();
         InternationalUsageAdapter usageAdapter = (InternationalUsageAdapter)adapter;
         if (usageAdapter.usageItems == null) {
            usageAdapter.usageItems = new ArrayList(usageAdapter.filteredItems);
         }

         if (constraint != null && constraint.length() != 0) {
            String query = constraint.toString().toLowerCase(Locale.ROOT);

            for(int i = 0; i < usageAdapter.usageItems.size(); ++i) {
               UsageItem item = (UsageItem)usageAdapter.usageItems.get(i);
               // An item matches if the query appears in its locale's display country, its
               // countryFullName or its display name, e.g. query "ger" matches an item whose
               // display country is Germany.
               if (item.locale.getDisplayCountry().toLowerCase(Locale.ROOT).contains(query) || item.countryFullName.toLowerCase(Locale.ROOT).contains(query) || item.getDisplayName().toLowerCase(Locale.ROOT).contains(query)) {
                  usageMatches.add(item);
               }
            }

            results.count = usageMatches.size();
            results.values = usageMatches;
         } else {
            results.count = usageAdapter.usageItems.size();
            results.values = usageAdapter.usageItems;
         }
      }

      return results;
   }

   @Override
   public final void publishResults(CharSequence constraint, FilterResults results) {
      int kind = this.kind;
      BaseAdapter adapter = this.adapter;
      switch(kind) {
      case 0:
         MobileNumberAdapter numberAdapter = (MobileNumberAdapter)adapter;
         // Kept so MobileNumberAdapter.getView can write the query over the matching digits of
         // each number.
         numberAdapter.query = constraint.toString();
         numberAdapter.visibleNumbers = (ArrayList)results.values;
         numberAdapter.notifyDataSetChanged();
         break;
      case 1:
         SingleSelectionAdapter selectionAdapter = (SingleSelectionAdapter)adapter;
         selectionAdapter.filteredOptions = (ArrayList)results.values;
         selectionAdapter.notifyDataSetChanged();
         break;
      default:
         InternationalUsageAdapter usageAdapter = (InternationalUsageAdapter)adapter;
         usageAdapter.filteredItems = (ArrayList)results.values;
         usageAdapter.notifyDataSetChanged();
      }

   }
}
