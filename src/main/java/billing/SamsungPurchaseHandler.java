/*
 * Buys and checks purchases through the helper d_2, which is built from the context once per
 * handler. buyProduct either falls back to web payment or starts PaymentActivity with the item id
 * and the helper's operation mode, after storing this object in helper.i.a. checkPurchases queues
 * a request for the given purchase ids and calls helper.s(). Exceptions from either method are
 * printed and swallowed, so callers get no failure signal.
 */
package billing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.activity.PaymentActivity;
import com.samsung.android.sdk.iap.lib.helper.IapHelper$IapInProgressException;
import com.syveza.fax.views.IAPActivity;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.LogTag;
import ec.d_2;
import app.campaign.Utils;

public final class SamsungPurchaseHandler extends PurchaseHandler implements gc.c_2, gc.b_2, gc.a_2 {
    /**
     * Set in the constructor. Its a field holds the operation mode sent with each payment intent.
     */
    public final d_2 helper;

    public SamsungPurchaseHandler(Context context) {
        this.helper = d_2.u(context);
        // Operation mode 1 when the flag is set, otherwise 0.
        if (AppUtils.getCachedFlag()) {
            this.helper.getClass();
            this.helper.a = 1;
        } else {
            this.helper.getClass();
            this.helper.a = 0;
        }
    }

    @Override
    public final void buyProduct(IAPActivity iAPActivity, String str, String str2) {
        // Web-view mode skips the native flow and leaves the activity field unchanged.
        if (this.webViewMode) {
            String concat = Utils.concat("enable_webview_", str);
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.view, concat);
            PurchaseHandler.openWebPurchase(iAPActivity, str2, str);
            return;
        }
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.DEFAULT, AnalyticsEvent.gotoSamsungPurchase, str);
        d_2 helper = this.helper;
        helper.getClass();
        try {
            // An empty item id throws inside the try and is caught below, so no payment screen
            // starts.
            if (TextUtils.isEmpty(str)) {
                throw new Exception("_itemId is null or empty");
            }
            d_2.q();
            helper.i.a = this;
            Intent intent = new Intent(helper.b, PaymentActivity.class);
            intent.putExtra("ItemId", str);
            intent.putExtra("PassThroughParam", "");
            intent.putExtra("ShowErrorDialog", helper.k);
            intent.putExtra("OperationMode", helper.a);
            Log.i("d", "startPayment: " + helper.a);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helper.b.startActivity(intent);
        } catch (IapHelper$IapInProgressException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The activity is stored even when starting the payment failed, because that exception was
        // caught above.
        this.activity = iAPActivity;
    }

    /**
     * An empty id string throws inside the try and is caught, so nothing is queued. The ids are
     * stored in the static hc.b_2.f, which is shared by all requests of that class, before the
     * request is added to helper.g.
     */
    public final void checkPurchases(String str) {
        d_2 helper = this.helper;
        helper.getClass();
        try {
            if (TextUtils.isEmpty(str)) {
                throw new Exception("_purchaseIds is null or empty");
            }
            hc.b_2 request = new hc.b_2(d_2.l, helper.b, this);
            hc.b_2.f = str;
            helper.g.add(request);
            d_2.q();
            helper.s();
        } catch (IapHelper$IapInProgressException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
