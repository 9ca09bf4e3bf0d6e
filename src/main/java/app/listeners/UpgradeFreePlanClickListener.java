/*
 * Forwards a plan button click to UpgradeFreePlan.selectPlan with the clicked view. Mode 0 passes
 * false and any other value passes true, so one class serves both buttons and the activity decides
 * what the flag means.
 */
package app.listeners;

import android.view.View;

import com.syveza.fax.views.UpgradeFreePlan;

public final class UpgradeFreePlanClickListener implements View.OnClickListener {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final UpgradeFreePlan activity;

    public UpgradeFreePlanClickListener(UpgradeFreePlan upgradeFreePlan, int i) {
        this.mode = i;
        this.activity = upgradeFreePlan;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        UpgradeFreePlan upgradeFreePlan = this.activity;
        switch (i) {
            case 0:
                upgradeFreePlan.selectPlan(v, false);
                return;
            default:
                upgradeFreePlan.selectPlan(v, true);
                return;
        }
    }
}
