/*
 * Receives the server's reply to the Amazon purchase check that ServerApi.verifyAmazonPurchase
 * sends, and turns it into account updates, receipt consumption and a result for the
 * AmazonPurchaseHandler. onSuccess first dismisses the shared ServerApi progress dialog and then
 * branches on the reply's "result" string, while onIoFailure reports failure. The fields carry the
 * request's token, receipt, product and progress flag into both callbacks.
 */
package app.billing2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import billing.AmazonPurchaseHandler;
import com.syveza.fax.models.UserAccount;
import purchases.PurchaseData;
import ui.DialogDismisser;

public final class PurchaseVerifyCallback implements ServerResponseHandler {

    public final String purchaseToken;
    public final AmazonPurchaseHandler purchaseManager;
    public final PurchaseData purchaseInfo;
    public final String productId;
    /**
     * Passed unchanged to every handlePurchaseResult call.
     */
    public final boolean showProgress;

    public PurchaseVerifyCallback(String purchaseToken, AmazonPurchaseHandler purchaseManager, PurchaseData purchaseInfo, String productId, boolean showProgress) {
        this.purchaseToken = purchaseToken;
        this.purchaseManager = purchaseManager;
        this.purchaseInfo = purchaseInfo;
        this.productId = productId;
        this.showProgress = showProgress;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) throws JSONException {
        DialogDismisser.dismiss(ServerApi.progressDialog);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, purchaseToken);
        // getString throws JSONException when "result" is absent, so that exception leaves
        // onSuccess before any branch runs.
        String result = jSONObject.getString("result");
        if (result.equals("success")) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, "purchase_success");
            JSONObject jSONObject2 = jSONObject.getJSONObject("account");
            UserAccount.getInstance().getClass();
            // The "account" object is stored before the receipt is consumed, so the account data
            // is in place by the time the handler hears "purchase_success".
            UserAccount.setAccountInfo2(jSONObject2);
            purchaseManager.getClass();
            AmazonPurchaseHandler.consumeReceipt(purchaseInfo);
            purchaseManager.handlePurchaseResult(productId, "purchase_success", showProgress);
        } else if (result.equals("dup_failed")) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, "duplicate_purchase");
            purchaseManager.getClass();
            AmazonPurchaseHandler.consumeReceipt(purchaseInfo);
        } else {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_1");
            purchaseManager.handlePurchaseResult(productId, "purchase_failed", showProgress);
        }
    }

    @Override
    public final void onIoFailure(IOException iOException) {
        // Runs the interface's default failure handling before the analytics and result calls.
        ServerResponseHandler.super.onIoFailure(iOException);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_1");
        purchaseManager.handlePurchaseResult(productId, "purchase_failed", showProgress);
        DialogDismisser.dismiss(ServerApi.progressDialog);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.reportException, "purchase_failed_2");
        purchaseManager.handlePurchaseResult(productId, "purchase_failed", showProgress);
    }
}
