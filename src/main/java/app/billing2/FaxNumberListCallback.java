/*
 * Retrofit callback for a phone-number list request: on a 2xx response whose JSON result is
 * "success", it turns each entry of phone_numbers into a FaxNumber holding the raw and nationally
 * formatted number, then passes the list to CountryResultListener.launchChooseFaxNumber. Both
 * callbacks dismiss the shared ServerApi.progressDialog first, so it closes whatever the outcome.
 * Failures are only logged under get_mobile_numbers_failed labels (1 null body, 2 non-2xx, 3
 * exception, 4 transport); the listener hears nothing then, and a non-success result is dropped
 * without any log.
 */
package app.billing2;

import com.syveza.fax.models.FaxNumber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.PhoneNumberUtils;
import app.listeners.CountryResultListener;
import app.ui.DialogDismisser;

public final class FaxNumberListCallback implements Callback {
    public final String tag;
    public final CountryResultListener listener;

    public FaxNumberListCallback(String tag, CountryResultListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        // A transport failure resets the shared API service; the listener is not told.
        ServerApi.resetApiService();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_4_" + t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    // The tag is logged as the event label before parsing, so it is recorded even
                    // when the body later fails to parse.
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getMobileNumbers, tag);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String result = jsonObject.getString("result");
                    if (result.equals("success")) {
                        JSONArray phoneNumbers = jsonObject.getJSONArray("phone_numbers");
                        // The list from extractFaxNumbers is copied into a new ArrayList before it
                        // is handed to the listener.
                        listener.launchChooseFaxNumber(new ArrayList<>(extractFaxNumbers(phoneNumbers)));
                    }
                } else {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_1");
                }
            } else {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_2");
            }
        } catch (Exception e) {
            // Catches JSONException from a missing result or phone_numbers field, and also any
            // exception thrown by launchChooseFaxNumber, since that call runs inside the try.
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_3_" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Extract each JSONObject in JSONArray to FaxNumber instance.
     *
     * @param phoneNumbers JSONArray
     * @return List<FaxNumber>
     */
    private List<FaxNumber> extractFaxNumbers(JSONArray phoneNumbers) {
        List<FaxNumber> faxNumbers = new ArrayList<>();
        // One bad entry is skipped and the loop goes on. For example, if index 2 of 4 lacks
        // phone_number, the list holds the other 3 numbers. An empty array yields an empty list,
        // which is still passed on.
        for (int index = 0; index < phoneNumbers.length(); index++) {
            try {
                JSONObject jsonObject = phoneNumbers.getJSONObject(index);
                String phoneNumber = jsonObject.getString("phone_number");
                // The raw number and its national formatting are both kept, the raw value exactly
                // as the server sent it.
                String formattedPhoneNumber = PhoneNumberUtils.formatNational(phoneNumber);
                FaxNumber faxNumber = new FaxNumber(phoneNumber, formattedPhoneNumber);
                faxNumbers.add(faxNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return faxNumbers;
    }
}
