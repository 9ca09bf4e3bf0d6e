/*
 * Retrofit callback for device registration. On a 2xx JSON response with result "success" it
 * stores device_register as true and runs successAction; whenever the body parses, it stores
 * whether new_device equals "yes" as is_new_device. A null body or non-2xx status shows the
 * generic error dialog on the activity and logs a label. Parse errors and transport failures are
 * only logged, and a transport failure also resets the shared API service.
 */
package app.billing2;

import android.app.Activity;
import android.app.ProgressDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import app.ui.DialogDismisser;
import app.util.AppUtils;

public final class RegisterDeviceCallback  implements Callback {
    public final ProgressDialog progressDialog;
    public final Activity activity;
    public final String tag;
    /**
     * Run without a null check when the result is success, so it must be non-null for that case.
     */
    public final Runnable successAction;

    public RegisterDeviceCallback(ProgressDialog progressDialog, Activity activity, String tag, Runnable successAction) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.tag = tag;
        this.successAction = successAction;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The dialog is dismissed here only while the activity is still present, whereas onFailure
        // checks only that the dialog is non-null.
        if (progressDialog != null && !AppUtils.isActivityGone(activity)) {
            DialogDismisser.dismiss(progressDialog);
        }
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = (ResponseBody) response.body();
                if (responseBody != null) {
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.registerDeviceID, tag);
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String result = jsonObject.getString("result");
                    if (result.equals("success")) {
                        SimpleDataStore.getInstance().putBoolean("device_register", Boolean.TRUE);
                        // successAction runs before new_device is read; if it throws, the
                        // is_new_device write is skipped and the catch logs label __3.
                        successAction.run();
                    }
                    // Read even when result is not success. If new_device is missing, getString
                    // throws, is_new_device is not written, and the exception is logged as __3.
                    boolean new_device = jsonObject.getString("new_device").equals("yes");
                    SimpleDataStore.getInstance().putBoolean("is_new_device", new_device);
                } else {
                    DialogManager.showSomethingWentWrong(activity);
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "register_device_id__1");
                }
            } else {
                DialogManager.showSomethingWentWrong(activity);
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "register_device_id__2");
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "register_device_id__3_" + e.getMessage());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (progressDialog != null) {
            DialogDismisser.dismiss(progressDialog);
        }
        ServerApi.resetApiService();
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "register_device_id__4_" + t.getMessage());
    }
}
