/*
 * Runs in-app purchases through the Amazon Appstore client. The constructor registers this object
 * with the shared b_2.d instance. queryProductData issues requests through that instance, the last
 * one for a fixed set of SKUs, and results come in through onProductDataResponse,
 * onPurchaseResponse and onPurchaseUpdates. buyProduct takes the native route only after a
 * successful product-data response has filled productData and while web-view mode is off;
 * otherwise it opens the web payment screen. Each accepted purchase or update goes to
 * ServerApi.verifyAmazonPurchase with the activity that buyProduct saved.
 */
package billing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.RequestId;
import com.syveza.fax.R;
import com.syveza.fax.views.IAPActivity;
import com.syveza.fax.views.UpgradePlan;

import g5.e_2;
import g5.h_2;
import g5.j_2;
import g5.l_2;
import purchases.PurchaseData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import device.DeviceInfo;
import app.campaign.Utils;
import app.billing2.ServerApi;
import t4.b_2;
import u.o0_2;
import ui.DialogDismisser;

public final class AmazonPurchaseHandler extends PurchaseHandler implements s4.a_2, m4.a_2
{
    /**
     * Progress dialog shown while a native purchase is pending; buyProduct creates it on demand,
     * and onPurchaseResponse dismisses it first thing.
     */
    public ProgressDialog progressDialog2;
    /**
     * SKU-to-Product map from the last successful product-data response. It stays null until then,
     * and while it is null buyProduct always uses the web payment path.
     */
    public Map productData;

    /**
     * Acts only on purchases with no cancel date and passes the purchase token to the store client
     * as the receipt id. Any exception, including the one thrown here for a rejected token, is
     * swallowed, so callers never see a failure.
     */
    public static void consumeReceipt(final PurchaseData purchaseData) {
        try {
            final boolean successful = purchaseData.cancelDate == null;
            if (successful) {
                final String aid = purchaseData.purchaseToken;
                int ignored = o0_2.a;
                final b_2 i = b_2.d;
                // When the l6.i_2.c check holds, the exception thrown here is caught below, so no
                // request is sent for this token.
                if (l6.i_2.c(aid)) {
                    throw new IllegalArgumentException("Empty receiptId is not allowed");
                }
                i.a();
                i.a.f(new RequestId(), aid);
            }
        }
        // Failures while notifying the store are ignored.
        catch (Throwable t) {}
    }

    /**
     * Shared Amazon handler, created by PurchaseHandler.getInstance2 when the installer store is
     * the Amazon Appstore and reused on later creations.
     */
    public static AmazonPurchaseHandler instance2;

    /**
     * Registers with the application context rather than an activity, so store callbacks reach
     * this object for as long as it exists.
     */
    public AmazonPurchaseHandler() {
        b_2.d.register(core.AppContextHolder.instance.getContext(), this);
    }

    /**
     * From an UpgradePlan screen on the native route, only the store's subscriptions page is
     * opened through a VIEW intent. From other screens it shows a blocking progress dialog, sends
     * the purchase request for the SKU and keeps the activity so that onPurchaseResponse can
     * report to it. If product data is missing or web-view mode is on, it logs the reason and
     * opens the web payment screen with the caller's number.
     */
    @Override
    public final void buyProduct(final IAPActivity activity, final String str, final String number) {
        AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "buyIAPProduct", str);
        final Map productData = this.productData;
        final LogTag default1 = LogTag.DEFAULT;
        if (productData != null && !this.webViewMode) {
            AnalyticsManager.getInstance().logEventWithLabel(default1, AnalyticsEvent.gotoAmazonPurchase, str);
            AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "buyIAPProduct", "go to amazon upgrade subscription");
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.amazon.com/appstoresubscriptions"));
            if (activity instanceof UpgradePlan) {
                activity.startActivity(intent);
                return;
            }
            // The dialog is rebuilt when none exists or it belongs to another activity, and the
            // old one is dismissed first so it does not stay attached to a previous screen.
            if (this.progressDialog2 == null || this.progressDialog2.getContext() != activity) {
                DialogDismisser.dismiss(this.progressDialog2);
                (this.progressDialog2 = new ProgressDialog(activity)).setMessage(activity.getString(R.string.server_connecting));
                this.progressDialog2.setIndeterminate(false);
                this.progressDialog2.setCancelable(false);
            }
            // Showing a dialog on a gone activity would fail, so the dialog is skipped in that
            // case while the purchase request still goes out.
            if (!app.util.AppUtils.isActivityGone(activity)) {
                DialogManager.showDialogSafely(this.progressDialog2, false);
            }
            AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "buyIAPProduct", "purchase with purchasing service");
            int ignored = o0_2.a;
            final b_2 i = b_2.d;
            l6.i_2.d(str, "sku");
            i.a();
            i.a.d(new RequestId(), str);
            // Saved so the later purchase response can verify against this screen and report the
            // result to it.
            this.activity = activity;
            return;
        }
        if (this.productData == null) {
            AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "buyIAPProduct", "Product data is not ready yet");
        }
        if (this.webViewMode) {
            AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "buyIAPProduct", "Webview payment mode is enabled");
        }
        // Analytics label made from the enable_webview_ prefix and the SKU, so the web fallback
        // can be counted per product.
        final String concat = Utils.concat("enable_webview_", str);
        AnalyticsManager.getInstance().logEventWithLabel(default1, AnalyticsEvent.view, concat);
        PurchaseHandler.openWebPurchase(activity, number, str);
    }

    /**
     * Static, so it can run before any handler instance exists. It sends two requests through
     * b_2.d, the first with a l_2 wrapped in another l_2, then asks for product details of the
     * local-number, send-fax, toll-free and GB mobile SKU groups.
     */
    public static void queryProductData() {
        AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "setupIAPOnResume", "start");
        int ignored = o0_2.a;
        final b_2 i = b_2.d;
        final l_2 purchaseObserver = new l_2();
        final l_2 purchaseObserver2 = new l_2(purchaseObserver);
        i.a();
        i.a.b(new RequestId(), purchaseObserver2);
        i.a();
        i.a.g(new RequestId());
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        final String s = "AmazonIAPHandler";
        final String s2 = "getProductData";
        final String s3 = "start";
        analyticsManager.logDebugEvent(s, s2, s3);
        final HashSet set = new HashSet();
        DeviceInfo.addSkus(set, "fax_local_number", "fax_local_number_week", "fax_local_number_month", "fax_local_number_annual");
        DeviceInfo.addSkus(set, "fax_send_fax", "fax_send_fax_week", "fax_send_fax_month", "fax_send_fax_annual");
        DeviceInfo.addSkus(set, "fax_tollfree_number", "fax_tollfree_number_week", "fax_tollfree_number_month", "fax_tollfree_number_annual");
        set.add("gb_fax_mobile_number");
        set.add("gb_fax_mobile_number_week");
        set.add("gb_fax_mobile_number_month");
        set.add("gb_fax_mobile_number_annual");
        // A failed check throws to the caller before the product request is sent, although the two
        // earlier requests have already been issued.
        if (set.isEmpty()) {
            throw new IllegalArgumentException("skus must not be empty");
        }
        for (final String sku : (HashSet<String>) set) {
            if (sku.trim().length() == 0) {
                throw new IllegalArgumentException("Empty SKU values are not allowed");
            }
        }
        if (set.size() > 100) {
            throw new IllegalArgumentException(set.size() + " SKUs were provided, but no more than 100 SKUs are allowed");
        }
        i.a();
        // Copied into a LinkedHashSet so the request gets its own set, in the HashSet's iteration
        // order.
        i.a.h(new RequestId(), new LinkedHashSet<>(set));
    }

    /**
     * Status ordinal 0 stores the returned product map, which enables native purchases in
     * buyProduct. Ordinal 1 logs the failure, and only when the cached flag is set does it dump
     * the unavailable SKUs, request id, status and product data to the debug log. Any other status
     * is only logged, and productData stays as it was in both non-zero cases.
     */
    public final void onProductDataResponse(final e_2 productDataResponse) {
        AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "start");
        switch (productDataResponse.c.ordinal()) {
            case 0: {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.view, "get_product_data_success");
                AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "success");
                // Replaces any earlier map as a whole. Entries whose Product value is null are
                // kept but not logged.
                this.productData = productDataResponse.d;
                final Iterator<String> iterator = productDataResponse.d.keySet().iterator();
                while (iterator.hasNext()) {
                    final Product product = (Product)this.productData.get(iterator.next());
                    if (product != null) {
                        AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", product.toString());
                    }
                }
                break;
            }
            case 1: {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.view, "get_product_data_failed");
                if (AppUtils.getCachedFlag()) {
                    AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "failed");
                    final String string = productDataResponse.b.toString();
                    AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "Unavailable SKUs: " + string);
                    final Iterator<String> iterator2 = productDataResponse.b.iterator();
                    while (iterator2.hasNext()) {
                        final String str = iterator2.next();
                        AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "Unavailable SKU: " + str);
                    }
                    AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "RequestId: " + productDataResponse.a.a);
                    AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "RequestStatus: " + productDataResponse.c.toString());
                    AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "ProductData: " + productDataResponse.d.toString());
                    final Iterator<String> iterator3 = productDataResponse.d.keySet().iterator();
                    while (iterator3.hasNext()) {
                        final Product product2 = (Product)productDataResponse.d.get(iterator3.next());
                        if (product2 != null) {
                            AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", product2.toString());
                        }
                    }
                }
                break;
            }
            default: {
                AnalyticsManager.getInstance().logDebugEvent("AmazonIAPHandler", "onProductDataResponse", "default");
                break;
            }
        }
    }

    /**
     * The dialog is dismissed for every outcome. Status ordinals 0 and 3 both go on to server
     * verification with the response's purchase data. Every other status is logged as
     * purchase_failed_ followed by the status name, and the method returns.
     */
    public final void onPurchaseResponse(final h_2 purchaseResponse) {
        DialogDismisser.dismiss(this.progressDialog2);
        final PurchaseData data = purchaseResponse.d;
        switch (purchaseResponse.b.ordinal()) {
            case 0: {
                final String receiptId = purchaseResponse.c.a;
                break;
            }
            case 3: {
                break;
            }
            default: {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.view, "purchase_failed" + "_" + purchaseResponse.b.name());
                return;
            }
        }
        // The last argument is true for this direct purchase response and false for the purchases
        // replayed in onPurchaseUpdates.
        ServerApi.verifyAmazonPurchase(data, this, this.activity, true);
    }

    /**
     * Only a status ordinal 0 response is handled: every listed purchase is sent for server
     * verification in list order. When the e flag is set, the same g request that queryProductData
     * issues is sent again. Other statuses are ignored.
     */
    public final void onPurchaseUpdates(final j_2 purchaseUpdatesResponse) {
        if (purchaseUpdatesResponse.b.ordinal() == 0) {
            final Iterator<PurchaseData> iterator = purchaseUpdatesResponse.d.iterator();
            while (iterator.hasNext()) {
                ServerApi.verifyAmazonPurchase(iterator.next(), this, this.activity, false);
            }
            if (purchaseUpdatesResponse.e) {
                int ignored = o0_2.a;
                final b_2 i = b_2.d;
                i.a();
                i.a.g(new RequestId());
            }
        }
    }
}
