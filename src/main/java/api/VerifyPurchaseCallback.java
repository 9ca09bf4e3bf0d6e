/*
 * Receives the server's verdict on a Play purchase and finishes the purchase with the billing
 * manager. On "success" the account data in the reply is stored, the purchase is finished and the
 * manager is told of success. On "dup_failed" the purchase is only finished and no result is
 * reported. Any other result, or an I/O failure, reports failure. Every path dismisses the shared
 * progress dialog first.
 */
package api;

import com.android.billingclient.api.Purchase;
import com.syveza.fax.models.PurchaseManager;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.IAPActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.billing2.ServerApi;
import app.billing2.ServerResponseHandler;
import app.dialogs.DialogDismisser;

/**
 * Handles the server's check of a Play purchase. Once the server has the purchase (accepted now or
 * recorded before), a credit product is consumed and a subscription acknowledged; the purchase
 * result then goes to the purchase handler.
 */
public final class VerifyPurchaseCallback implements ServerResponseHandler {
    public final String purchaseToken;
    public final String productId;
    public final IAPActivity activity;
    public final Purchase purchase;
    public final PurchaseManager manager;
    public final boolean fromPurchaseFlow;

    public VerifyPurchaseCallback(String purchaseToken, String productId, IAPActivity activity, Purchase purchase,
                                  PurchaseManager manager, boolean fromPurchaseFlow) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.activity = activity;
        this.purchase = purchase;
        this.manager = manager;
        this.fromPurchaseFlow = fromPurchaseFlow;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        // Dismissed before the reply is parsed, so a JSONException from a missing key still leaves
        // no dialog showing.
        DialogDismisser.dismiss(ServerApi.progressDialog);
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.verifyPurchase, purchaseToken);
        String result = jsonObject.getString("result");
        if (result.equals("success")) {
            // The account is stored before the purchase is finished and before the handler hears
            // of success.
            UserAccount.setAccountInfo2(jsonObject.getJSONObject("account"));
            finishPurchase();
            manager.handlePurchaseResult(productId, "purchase_success", fromPurchaseFlow);
        } else if (result.equals("dup_failed")) {
            // The purchase is consumed or acknowledged, but handlePurchaseResult is not called on
            // this path.
            finishPurchase();
        } else {
            manager.handlePurchaseResult(productId, "purchase_failed", fromPurchaseFlow);
        }
    }

    @Override
    public void onIoFailure(IOException e) {
        // The default failure handling runs first, then the dialog is dismissed and failure is
        // reported with the same product id.
        ServerResponseHandler.super.onIoFailure(e);
        DialogDismisser.dismiss(ServerApi.progressDialog);
        manager.handlePurchaseResult(productId, "purchase_failed", fromPurchaseFlow);
    }

    private void finishPurchase() {
        // Credit products are consumed so they can be bought again. Every other product, such as a
        // subscription, is acknowledged instead.
        if (Arrays.asList(manager.creditKeys).contains(productId)) {
            manager.consumePurchase(purchase);
        } else {
            manager.acknowledgePurchase(purchase);
        }
    }
}
