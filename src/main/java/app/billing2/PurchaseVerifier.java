/*
 * Handles the server's reply to a purchase verification and reports the outcome to a
 * SamsungPurchaseHandler. On success it stores the returned account, then has the handler check
 * the purchase and report success; a duplicate only triggers the check. Any other result, or an
 * I/O failure, reports failure with the stored phone number and showResult flag. Both onSuccess
 * and onIoFailure dismiss the shared progress dialog held by ServerApi.
 */
package app.billing2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.ui.DialogDismisser;
import billing.SamsungPurchaseHandler;
import com.syveza.fax.models.UserAccount;

public final class PurchaseVerifier implements ServerResponseHandler {

    public final String purchaseId;
    /**
     * Passed through unchanged to handlePurchaseResult on every reported outcome.
     */
    public final boolean showResult;
    public final SamsungPurchaseHandler callback;

    public final String phoneNumber;

    public PurchaseVerifier(String purchaseId, SamsungPurchaseHandler callback, String phoneNumber, boolean showResult) {
        this.purchaseId = purchaseId;
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        this.showResult = showResult;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) throws JSONException {
        // Dismissed before parsing, so the dialog closes even when reading result throws.
        DialogDismisser.dismiss(ServerApi.progressDialog);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, purchaseId);
        // Throws JSONException when result is missing, which propagates to whoever called
        // onSuccess.
        String result = jsonObject.getString("result");
        if (result.equals("success")) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, "purchase_success");
            JSONObject accountObj = jsonObject.getJSONObject("account");
            UserAccount.getInstance().setAccountInfo2(accountObj);
            callback.checkPurchases(purchaseId);
            callback.handlePurchaseResult(phoneNumber, "purchase_success", showResult);
        } else if (result.equals("dup_failed")) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, "duplicate_purchase");
            callback.checkPurchases(purchaseId);
        } else {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_1");
            callback.handlePurchaseResult(phoneNumber, "purchase_failed", showResult);
        }
    }

    @Override
    public final void onIoFailure(IOException e) {
        // Runs the interface's default logging and exception recording before reporting failure.
        ServerResponseHandler.super.onIoFailure(e);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_1");
                    callback.handlePurchaseResult(phoneNumber, "purchase_failed", showResult);
                    DialogDismisser.dismiss(ServerApi.progressDialog);
                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_2");
                    callback.handlePurchaseResult(phoneNumber, "purchase_failed", showResult);
    }
}
