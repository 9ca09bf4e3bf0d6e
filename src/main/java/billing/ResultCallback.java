/*
 * One callback class whose kind field decides what a string result does to the target object.
 * Kinds 0 and 4 start a trial or promotion purchase on a GetPlan screen after confirm. Kind 1 runs
 * a Runnable, 2 opens notification settings, 3 finishes an EnterEmailSignIn screen, 5 forwards to
 * MobilePaymentWebView, and any other kind handles an UpgradeFreePlan screen. The target must
 * match the cast for its kind, or onResult throws ClassCastException.
 */
package billing;

import android.app.Activity;

import app.analytics.AnalyticsManager;
import app.analytics.Navigation;
import com.syveza.fax.models.Country;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.models.PurchaseManager;
import com.syveza.fax.views.EnterEmailSignIn;
import com.syveza.fax.views.GetPlan;
import com.syveza.fax.views.IAPActivity;
import com.syveza.fax.views.MobilePaymentWebView;
import com.syveza.fax.views.UpgradeFreePlan;

import app.base.BaseActivity2;

public final class ResultCallback implements BaseActivity2 {
    /**
     * Chooses the branch in onResult and fixes which type the target must be.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(String str) {
        FaxNumber.Type type = FaxNumber.Type.SEND_FAX_ONLY;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target is a PurchaseManager. Only a confirm result acts, and only when the
                // manager's stored activity is a GetPlan.
                PurchaseHandler purchaseHandler = (PurchaseManager) obj;
                purchaseHandler.getClass();
                if (str.equals("confirm")) {
                    IAPActivity iAPActivity = purchaseHandler.activity;
                    if (iAPActivity instanceof GetPlan) {
                        GetPlan getPlan = (GetPlan) iAPActivity;
                        // Send-fax-only screens get SEND_FAX_ANNUAL_TRIAL; every other number type
                        // gets LOCAL_NUMBER_WEEK_PROMOTION.
                        getPlan.launchPurchase(getPlan.numberType == type ? FaxProduct.SEND_FAX_ANNUAL_TRIAL : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION);
                    } else if (iAPActivity instanceof GetPlan) {
                        GetPlan getPlan2 = (GetPlan) iAPActivity;
                        getPlan2.launchPurchase(getPlan2.numberType == type ? FaxProduct.SEND_FAX_ANNUAL_TRIAL : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION);
                    }
                }
                return;
            case 1:
                ((Runnable) obj).run();
                return;
            case 2:
                com.facebook.appevents.PermissionRequests.openNotificationSettings((Activity) obj);
                return;
            case 3:
                Activity activity = (EnterEmailSignIn) obj;
                AnalyticsManager analyticsManager = EnterEmailSignIn.logger;
                activity.finish();
                return;
            case 4:
                GetPlan getPlan3 = (GetPlan) obj;
                boolean z = GetPlan.RETURN_RESULT;
                getPlan3.getClass();
                // Confirm makes the same trial-or-promotion choice as kind 0; any other result
                // closes the screen.
                if (str.equals("confirm")) {
                    getPlan3.launchPurchase(getPlan3.numberType == type ? FaxProduct.SEND_FAX_ANNUAL_TRIAL : FaxProduct.LOCAL_NUMBER_WEEK_PROMOTION);
                    return;
                } else {
                    getPlan3.finish();
                    return;
                }
            case 5:
                MobilePaymentWebView.handleResult((MobilePaymentWebView) obj, str);
                return;
            default:
                Activity activity2 = (UpgradeFreePlan) obj;
                AnalyticsManager analyticsManager2 = UpgradeFreePlan.tracker;
                activity2.getClass();
                // Confirm opens the get-plan screen for a US send-fax-only plan with two empty
                // strings; any other result closes the screen.
                if (str.equals("confirm")) {
                    Navigation.openGetPlan(activity2, "", "", Country.US, type, false, true);
                    return;
                } else {
                    activity2.finish();
                    return;
                }
        }
    }
}
