/*
 * Click handler for toolbar buttons. After calling AppUtils.disableTemporarily on the tapped view,
 * it finishes the activity, goes back, or opens the email sign-in screen, depending on mode and
 * the button's label resource.
 */
package app.analytics;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syveza.fax.R;
import com.syveza.fax.views.EnterEmailSignIn;

import app.util.AppUtils;

public final class ToolbarClickListener implements View.OnClickListener {



    public final int mode;
    public final Integer labelRes;
    public final Activity activity;

    /**
     * labelRes is the string resource shown on the button; mode picks which rule in onClick
     * applies.
     */
    public ToolbarClickListener(Integer labelRes, Activity activity, int mode) {
                this.mode = mode;
        this.labelRes = labelRes;
        this.activity = activity;
    }


    public void onClick(View v) {

        // Mode 0 and any unknown mode behave alike: a close or back label calls onBackPressed, and
        // any other label finishes the activity. Mode 1 opens EnterEmailSignIn for the login label
        // and finishes the activity otherwise.
        switch (mode) {

            case 0:
                AppUtils.disableTemporarily(v);
                if (this.labelRes != R.string.close &&
                        labelRes != R.string.back) {
                    activity.finish();
                } else {
                    activity.onBackPressed();
                }
                return ;


            case 1:
                AppUtils.disableTemporarily(v);
                if (this.labelRes == R.string.login) {
                    Log.d("ToolbarUtils", "test login");
                    Intent intent = new Intent(activity, EnterEmailSignIn.class);
                    activity.startActivity(intent);
                } else {
                    activity.finish();
                }
                return ;


            default:
                AppUtils.disableTemporarily(v);
                if (this.labelRes != R.string.close &&
                        this.labelRes != R.string.back) {
                    this.activity.finish();
                } else {
                    this.activity.onBackPressed();
                }
                return ;
        }
    }
}
