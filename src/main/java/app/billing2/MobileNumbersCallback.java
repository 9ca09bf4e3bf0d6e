/*
 * Retrofit callback for an area-code number search: a "success" result hands the phone_numbers
 * JSON array to the SelectAreaCode view for display and reports get_mobile_numbers_success to the
 * BaseActivity2. For any other result, the random_number field picks the event: non-empty reports
 * get_mobile_numbers_only_random, and empty or absent reports get_mobile_numbers_failed.
 * Transport, status, null-body and parse problems use the same get_mobile_numbers_failed labels 1
 * to 4 as the fax-number list callback and are only logged, with no event to the activity.
 */
package app.billing2;

import com.syveza.fax.R;
import com.syveza.fax.views.SelectAreaCode;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.base.BaseActivity2;
import app.ui.DialogDismisser;

public final class MobileNumbersCallback implements Callback {
    public final String tag;
    public final SelectAreaCode areaCodeView;
    public final BaseActivity2 listener;

    public MobileNumbersCallback(String tag, SelectAreaCode areaCodeView, BaseActivity2 listener) {
        this.tag = tag;
        this.areaCodeView = areaCodeView;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Dismissed before parsing, so the dialog closes on every path, exceptions included.
        DialogDismisser.dismiss(ServerApi.progressDialog);

        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.getMobileNumbers, tag);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String result = jsonObject.getString("result");
                    if (result.equals("success")) {
                        JSONArray phoneNumbers = jsonObject.getJSONArray("phone_numbers");
                        areaCodeView.showPhoneNumbers(phoneNumbers);
                        listener.reportEvent("get_mobile_numbers_success");
                    } else {
                        // optString returns an empty string when the key is missing, so an absent
                        // random_number takes the failed branch instead of throwing.
                        String randomNumber = jsonObject.optString("random_number");
                        if (!randomNumber.isEmpty()) {
                            String title = areaCodeView.getString(R.string.select_area_code_failed);
                            String message = areaCodeView.getString(R.string.select_area_code_desc);
                            String okText = areaCodeView.getString(R.string.dialog_ok);
                            String cancelText = areaCodeView.getString(R.string.get_a_random_number);
                            listener.reportEvent("get_mobile_numbers_only_random");
                        } else {
                            listener.reportEvent("get_mobile_numbers_failed");
                        }
                    }
                } else {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_1");
                }
            } else {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_2");
            }
        } catch (Exception e) {
            // Also catches exceptions from showPhoneNumbers or reportEvent, since both run inside
            // the try.
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_3_" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        ServerApi.resetApiService();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "get_mobile_numbers_failed_4_" + t.getMessage());
    }
}
