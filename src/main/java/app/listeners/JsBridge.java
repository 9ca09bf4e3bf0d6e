/*
 * Connects a WebView's JavaScript to the native app. Pages call the @JavascriptInterface methods
 * to store account data, show dialogs or trigger a refresh. The static openPaymentPage builds the
 * payment URL from the launching intent and loads it into the given WebView. Dialogs are shown on
 * the stored activity, and the BaseActivity2 listener receives the callback from the confirm
 * dialog.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ironsource.rr;
import com.ironsource.vs;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.MobilePaymentWebView;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.SimpleDataStore;
import app.analytics.Tagged;
import app.billing2.RetrofitClient;
import app.billing2.ServerApi;
import app.fax.sendtab.TaskRunnable;
import billing.PurchaseHandler;
import device.DeviceInfo;
import app.base.BaseActivity2;

import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

public final class JsBridge implements Tagged
{
    public final WebView webView;
    public final Activity activity;
    public final BaseActivity2 listener;

    public JsBridge(Activity activity, BaseActivity2 listener, WebView webView)
    {
        this.activity = activity;
        this.listener = listener;
        this.webView = webView;
    }

    @JavascriptInterface
    public void confirmAndGoBack(String title, String text, String json)
    {
        try
        {
            // The JSON is parsed first, so a malformed string throws before anything is stored.
            // Every exception is reported to analytics as reportException instead of reaching the
            // page's script.
            JSONObject response = new JSONObject(json);
            UserAccount.getInstance().setAccountInfo2(response);
            // Account info is set from the response before fetchUserInfo is requested, and only
            // then is the alert shown with the listener as its callback.
            ServerApi.fetchUserInfo();
            String buttonName = activity.getString(R.string.dialog_ok);
            DialogManager.showAlertWithCallback(activity, text, "", buttonName, listener, title);
        }
        catch (Exception ex)
        {
            String label = rr.l(ex, new StringBuilder("confirmAndGoBack_"));
            AnalyticsManager.getInstance().logEventWithLabel(getLogTag(), AnalyticsEvent.reportException, label);
        }
    }

    @JavascriptInterface
    public void showErrorMessage(String errorMsg)
    {
        String buttonName = activity.getString(R.string.dialog_ok);
        DialogManager.showSingleButtonDialog(activity, errorMsg, "", buttonName, null, "");
    }

    @JavascriptInterface
    public void showErrorMessageThenRefresh(String errorMsg)
    {
        String buttonName = activity.getString(R.string.dialog_ok);
        // Unlike showErrorMessage, the dialog here is given a TaskRunnable built with this bridge
        // and mode 8.
        DialogManager.showAlertWithRunnable(activity, errorMsg, "", buttonName, new TaskRunnable(this, 8));
    }

    public static void openPaymentPage(MobilePaymentWebView activity, WebView webView)
    {
        Intent intent = activity.getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        String product_id = intent.getStringExtra("productId");
        String accountId = UserAccount.getInstance().getAccountId();
        String secondNumber = intent.getStringExtra("secondNumber");
        String new_number = intent.getStringExtra("newNumber");
        String old_number = rr.k();
        String token = DeviceInfo.getUserToken();
        UserAccount.getInstance();
        String verify_code_website = SimpleDataStore.getInstance().getString("main_website");
        AnalyticsManager.getInstance().logEventWithLabel(activity.getLogTag(), AnalyticsEvent.visitedPaymentPage, product_id);
        String baseUrl = String.valueOf(RetrofitClient.getRetrofit(null).baseUrl());
        String payUrl;
        // Every branch produces the same stripe path, so the SKU and trial checks do not change
        // the URL.
        if (Arrays.asList(PurchaseHandler.getInstance2().knownSkus).contains(product_id))
        {
            PurchaseHandler.getInstance2().getClass();
            if (product_id.contains("trial"))
                payUrl = baseUrl + "fax/payment/stripe/";
            else
                payUrl = baseUrl + "fax/payment/stripe/";
        }
        else
            payUrl = baseUrl + "fax/payment/stripe/";

        // Device id, account id, product id and token are appended unencoded. Only the values
        // added in the try block are URL-encoded.
        String params = "?device_id=" + deviceId + "&account_id=" + accountId + "&product_id=" + product_id + "&user_token=" + token + "&second_number=";
        try
        {
            // URLEncoder.encode throws on a null value, for example when the intent lacks the
            // secondNumber extra, and control then goes to the catch block.
            params += URLEncoder.encode(secondNumber, "utf-8");
            params += "&user_number=" + URLEncoder.encode(old_number, "utf-8");
            params += "&new_number=" + URLEncoder.encode(new_number, "utf-8");
            // This overload encodes with the platform default charset instead of the explicit
            // utf-8 used on the lines above.
            params += "&verify_code_website=" + URLEncoder.encode(verify_code_website);
        }
        catch (Exception ex)
        {
            AnalyticsManager.getInstance().recordException(ex);
            // Fall back to the unencoded values
            params = rr.o(rr.o(params + secondNumber + "&user_number=" + old_number, "&new_number=", new_number),
                    "&verify_code_website=", verify_code_website);
        }

        final String url = rr.n(payUrl, params);
        // Posting to the WebView queues the work on the view's thread, so this method can be
        // called from any thread.
        webView.post(new vs(25, webView, url));
    }
}
