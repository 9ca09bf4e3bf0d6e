/*
 * On a successful product request, loads the returned products into UpgradePlan, then sets the
 * current-plan label from the plan given at construction. The plan's display name is formatted
 * into the upgrade_plan_current_plan string. Only onSuccess is overridden here.
 */
package app.listeners;

import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.FaxProduct;
import com.syveza.fax.views.UpgradePlan;

import app.billing2.ServerResponseHandler;

import org.json.JSONObject;

public final class UpgradePlanResponseHandler implements ServerResponseHandler {
    public final UpgradePlan activity;
    public final FaxProduct plan;

    public UpgradePlanResponseHandler(UpgradePlan upgradePlan, FaxProduct faxProduct) {
        this.activity = upgradePlan;
        this.plan = faxProduct;
    }

    @Override // app.billing2.ServerResponseHandler
    public final void onSuccess(JSONObject jSONObject) {
        UpgradePlan upgradePlan = this.activity;
        upgradePlan.loadProducts(jSONObject);
        ((TextView) upgradePlan.findViewById(R.id.current_plan)).setText(upgradePlan.getString(R.string.upgrade_plan_current_plan, this.plan.getDisplayName()));
    }
}
