/*
 * Base purchase handler with helpers shared by all stores. getInstance2 picks one store-specific
 * subclass by installer store and caches it. startPurchase records the SKU and forwards to that
 * instance's buyProduct, openWebPurchase launches the web payment screen, and handlePurchaseResult
 * reports the outcome on the stored activity. resolvePlan and getPrice are fixed SKU lookups, and
 * results reach the user only after a subclass has set the activity field.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ironsource.vs;
import com.syveza.fax.R;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.Product;
import com.syveza.fax.models.PurchaseManager;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.IAPActivity;
import com.syveza.fax.views.MobilePaymentWebView;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppStore;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;
import core.AppContextHolder;

public class PurchaseHandler 
{
    /**
     * Handler chosen on the first getInstance2 call; later calls return it without checking the
     * store again.
     */
    public static PurchaseHandler instance;
    /**
     * SKU most recently passed to startPurchase.
     */
    public String pendingProductId;
    public final String[] knownSkus = new String[]{"fax_local_number_annual", "fax_local_number_month", "fax_local_number_week", "fax_local_number_week_promotion", "fax_send_fax_week", "fax_send_fax_month", "fax_send_fax_annual", "fax_send_fax_week_promotion", "fax_send_fax_week_trial", "fax_send_fax_annual_trial", "fax_tollfree_number_week", "fax_tollfree_number_month", "fax_tollfree_number_annual", "gb_fax_mobile_number_week", "gb_fax_mobile_number_month", "gb_fax_mobile_number_annual"};

    /**
     * Screen that results are reported to. It is null until a subclass's buyProduct sets it.
     */
    public IAPActivity activity;
    /**
     * When true, subclasses send buyProduct to the web payment screen. A failed result with the
     * web-view flag sets it, and getInstance2 clears it when it creates the handler.
     */
    public boolean webViewMode = false;
    public long lastTime = 0L;

    /**
     * Starts MobilePaymentWebView for a result with request code 108. It passes the device id, the
     * product id (third argument) and the second number (second argument). newNumber is the
     * account's new number, except for the week-promotion product when the stored
     * should_give_a_random_number flag is set; in that case it is an empty string.
     */
    public static void openWebPurchase(final Activity activity, final String s, final String s2) {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.tryingBuyPlan, String.format("buyIAPProductOnWebView(). Product id:%s", new Object[] { s2 }));
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.gotoStripePurchase, s2);
        final String deviceId = UserAccount.getInstance().getDeviceId();
        UserAccount.getInstance().getClass();
        final String newNumber = UserAccount.getNewNumber();
        final Intent intent = new Intent(activity, MobilePaymentWebView.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("productId", s2);
        intent.putExtra("secondNumber", s);
        Label_0139: {
            if (!s2.equals(Product.WEEK_PROMOTION_ID)) {
                intent.putExtra("newNumber", newNumber);
            }
            else {
                UserAccount.getInstance().getClass();
                if (SimpleDataStore.getInstance().getBoolean("should_give_a_random_number")) {
                    intent.putExtra("newNumber", "");
                    break Label_0139;
                }
                intent.putExtra("newNumber", newNumber);
            }
        }
        activity.startActivityForResult(intent, 108);
    }

    /**
     * Amazon installs reuse AmazonPurchaseHandler.instance2 if it already exists. Samsung installs
     * get a new SamsungPurchaseHandler, and any other store value gets PurchaseManager.
     */
    public static PurchaseHandler getInstance2() {
        if (PurchaseHandler.instance == null) {
            final Context context = AppContextHolder.instance.getContext();
            final AppStore store = AppUtils.getInstallerStore(context);
            if (store == AppStore.AMAZON_APPSTORE) {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.tryingBuyPlan, "getInstance(), Amazon store");
                if (AmazonPurchaseHandler.instance2 == null) {
                    AmazonPurchaseHandler.instance2 = new AmazonPurchaseHandler();
                }
                PurchaseHandler.instance = AmazonPurchaseHandler.instance2;
            }
            else if (store == AppStore.SAMSUNG_GALAXY_STORE) {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.tryingBuyPlan, "getInstance(), Samsung store");
                PurchaseHandler.instance = new SamsungPurchaseHandler(context);
            }
            else {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.tryingBuyPlan, "getInstance(), Google play store");
                PurchaseHandler.instance = new PurchaseManager();
            }
            PurchaseHandler.instance.webViewMode = false;
        }
        return PurchaseHandler.instance;
    }

    /**
     * Maps a SKU to a FaxProduct constant. Both local-number week promotion variants map to
     * LOCAL_NUMBER_WEEK, and the send-fax promotion maps to SEND_FAX_WEEK. Annual SKUs and any
     * unlisted SKU give null, so callers must handle null.
     */
    public static FaxProduct resolvePlan(final FaxProduct faxProduct) {
        switch (faxProduct.sku) {
            default: {
                return null;
            }
            case "fax_send_fax_month": {
                return FaxProduct.SEND_FAX_MONTH;
            }
            case "fax_local_number_month": {
                return FaxProduct.LOCAL_NUMBER_MONTH;
            }
            case "fax_local_number_week_promotion":
            case "fax_local_number_week_promotion_2":
            case "fax_local_number_week": {
                return FaxProduct.LOCAL_NUMBER_WEEK;
            }
            case "fax_tollfree_number_month": {
                return FaxProduct.TOLLFREE_NUMBER_MONTH;
            }
            case "fax_send_fax_week":
            case "fax_send_fax_week_promotion": {
                return FaxProduct.SEND_FAX_WEEK;
            }
            case "fax_tollfree_number_week": {
                return FaxProduct.TOLLFREE_NUMBER_WEEK;
            }
        }
    }

    /**
     * Hard-coded list prices by SKU. For example, fax_local_number_week_promotion gives 2.99, and
     * fax_send_fax_annual_trial gives the same 29.99 as the annual plan. Unknown SKUs give 0.0,
     * not null.
     */
    public static Double getPrice(final String s) {
        switch (s) {
            default: {
                return 0.0;
            }
            case "gb_fax_mobile_number_annual": {
                return 49.99;
            }
            case "gb_fax_mobile_number_month": {
                return 14.99;
            }
            case "gb_fax_mobile_number_week": {
                return 5.99;
            }
            case "fax_tollfree_number_annual": {
                return 99.99;
            }
            case "fax_tollfree_number_month": {
                return 24.99;
            }
            case "fax_tollfree_number_week": {
                return 8.99;
            }
            case "fax_send_fax_week_promotion": {
                return 1.99;
            }
            case "fax_send_fax_annual":
            case "fax_send_fax_annual_trial": {
                return 29.99;
            }
            case "fax_send_fax_month": {
                return 8.99;
            }
            case "fax_local_number_week":
            case "fax_send_fax_week_trial": {
                return 4.99;
            }
            case "fax_local_number_annual": {
                return 39.99;
            }
            case "fax_local_number_month": {
                return 12.99;
            }
            case "fax_send_fax_week":
            case "fax_local_number_week_promotion":
            case "fax_local_number_week_promotion_2": {
                return 2.99;
            }
        }
    }

    /**
     * Always buys through getInstance2, so the cached store-specific handler does the purchase
     * whichever instance this is called on. The account's current fax number is passed on as the
     * number argument.
     */
    public final void startPurchase(final IAPActivity activity, final String pendingProductId) {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.tryingBuyPlan, pendingProductId);
        this.pendingProductId = pendingProductId;
        UserAccount.getInstance().getClass();
        final String number = UserAccount.getFaxNumber().getNumber();
        UserAccount.getInstance().getClass();
        Product.toSkuId(UserAccount.getAccountPlan());
        getInstance2().buyProduct(activity, pendingProductId, number);
    }

    /**
     * Does nothing in the base class; the store handlers override it.
     */
    public void buyProduct(final IAPActivity iapActivity, final String s, final String s2) {
    }

    /**
     * A purchase_failed result with the web-view flag switches this handler to web payments for
     * later buys. With an activity set, purchase_success shows the success screen, and any other
     * result string shows a failure alert whose button action is built from the activity and the
     * product string. Without an activity, only the web-view switch can happen.
     */
    public final void handlePurchaseResult(final String str, final String s, final boolean webViewMode) {
        if (s.equals("purchase_failed") && webViewMode) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.onHandlePurchaseResult, "Purchase failed, enable web view");
            this.webViewMode = true;
        }
        if (this.activity != null) {
            if (s.equals("purchase_success")) {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.purchaseSuccess, str);
                this.activity.showPurchaseSuccess();
            }
            else {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.purchaseFailed, str);
                final IAPActivity iapActivity = this.activity;
                DialogManager.showAlertWithRunnable(iapActivity, iapActivity.getString(R.string.get_plan_purchase_failed_title), iapActivity.getString(R.string.get_plan_purchase_failed_message), iapActivity.getString(R.string.okay_got_it), new vs(24, iapActivity, str));
            }
        }
    }
}
