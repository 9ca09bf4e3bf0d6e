/*
 * A list adapter that asks the server for international service usage as soon as it is built and
 * shows one row per usage entry, with a country name and a credits rate. The constructor shows a
 * progress dialog and enqueues the request with this adapter as its response handler. onSuccess
 * fills both lists from the "usage" array and notifies the list. Rows are drawn only from
 * filteredItems, while usageItems keeps every parsed entry; getFilter hands this adapter to an
 * AdapterFilter with mode 2.
 */
package ads.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.feature_credits.UsageItem;
import com.syveza.fax.models.UserAccount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.DialogManager;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;
import device.DeviceInfo;
import app.fax.ui.AdapterFilter;

public final class InternationalUsageAdapter extends BaseAdapter implements Filterable,
        ServerResponseHandler {

    public final LayoutInflater inflater;
    /**
     * Full set of parsed entries; filteredItems is the set that getCount and getView read.
     */
    public ArrayList usageItems = new ArrayList();
    public ArrayList filteredItems = new ArrayList();

    public InternationalUsageAdapter(Context context) {
        String userToken = DeviceInfo.getClientId();
        String userNumber = rr.k();
        UserAccount.getInstance().getClass();
        String accountId = UserAccount.getAccountId();
        DialogManager.showDialogSafely(ServerApi.getProgressDialog(context), false);
        // The client id, number and account id identify the caller; the response comes back
        // through onSuccess via the wrapped callback.
        ServerApi.apiService.getInternationalServiceUsage("YOUR_API_SECRET", "android", userToken, userNumber, accountId).
                enqueue(ServerApi.wrapCallback(this, "getInternationalServiceUsage"));
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("usage");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each JSON entry is parsed twice, so the two lists hold separate UsageItem objects
            // built from the same data.
            usageItems.add(new UsageItem(jsonArray.getJSONObject(i)));
            filteredItems.add(new UsageItem(jsonArray.getJSONObject(i)));
        }
        // Without this the list keeps its old count, since getCount reads filteredItems only when
        // the data is reported as changed.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the UsageItem; rows read their items straight
        // from filteredItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsageRowHolder holder;

        // Recycled rows keep their UsageRowHolder in the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new UsageRowHolder();
            convertView = inflater.inflate(R.layout.list_view_row_international_service_usage, parent, false);
            holder.countryName = convertView.findViewById(R.id.country_name);
            holder.creditsRate = convertView.findViewById(R.id.credits_rates);
            convertView.setTag(holder);
        } else {
                holder = (UsageRowHolder) convertView.getTag();
        }

        // fill the view
        String displayName = ((UsageItem) filteredItems.get(position)).getDisplayName();
        holder.countryName.setText(displayName);
        // The rate is an int and is shown as plain digits, for example 12 becomes "12".
        int rate = ((UsageItem) filteredItems.get(position)).creditsRate;
        holder.creditsRate.setText(String.valueOf(rate));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new AdapterFilter(this, 2);
    }

}
