/*
 * Handles navigation clicks for an activity, with the constructor's type code picking the action:
 * 0 goes back, 1 opens the UsefulTips screen, and any other value finishes the activity.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.syveza.fax.views.UsefulTips;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public ActivityClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Activity activity = this.activity;
        // Every branch passes the clicked view to AppUtils.disableTemporarily before it navigates,
        // so the view gets the same treatment whichever action runs.
        switch (type) {
            case 0:
                AppUtils.disableTemporarily(view);
                activity.onBackPressed();
                return;
            case 1:
                AppUtils.disableTemporarily(view);
                activity.startActivity(new Intent(activity, UsefulTips.class));
                return;
            default:
                AppUtils.disableTemporarily(view);
                activity.finish();
                return;
        }
    }
}
