/*
 * Passes every change in the search text to the usage list adapter's filter; the other two
 * callbacks exist because TextWatcher requires them.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.syveza.fax.views.InternationalServiceUsage;

/** The search box of the international usage list (kind 3): filters the list as the user types. */
public final class SearchTextWatcher implements TextWatcher {
    public final InternationalServiceUsage activity;
    public final int kind;

    public SearchTextWatcher(InternationalServiceUsage activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is passed on each change, so the latest request matches what is
        // typed. Filter.filter does its work off the main thread and publishes results back on it.
        activity.usageAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
