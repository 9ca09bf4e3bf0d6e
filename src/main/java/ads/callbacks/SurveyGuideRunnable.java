/*
 * Runs one of two steps, chosen by mode, and passes onDone along. Mode 0 shows the second survey
 * guide alert and passes message and onDone to it. Any other mode treats message as a permission
 * name and requests it through PermissionHelper. The result goes to a CameraFileHolder built from
 * the same activity, message and onDone.
 */
package ads.callbacks;

import android.app.Activity;

import com.syveza.fax.R;

import app.analytics.DialogManager;
import app.permissions.PermissionHelper;
import app.util.CameraFileHolder;

public final class SurveyGuideRunnable implements Runnable {

    public final Activity activity;
    public final String message;
    public final Runnable onDone;
    public final int mode;

    public SurveyGuideRunnable(Activity activity, String message, Runnable onDone, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                final CameraFileHolder holder = new CameraFileHolder(activity, message, onDone, 0);
                PermissionHelper.request(activity, new String[]{message}, holder);
                break;
            case 0:
                DialogManager.showAlert(activity, activity.getString(R.string.survey_guide_title_2), activity.getString(R.string.survey_guide_content_2), message, onDone);
                break;
        }
    }
}
