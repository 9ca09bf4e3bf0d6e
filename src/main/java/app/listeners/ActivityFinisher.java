/*
 * Wraps a PreviewDocument and a mode so that finishing that activity can be passed wherever a
 * Runnable is expected.
 */
package app.listeners;

import com.syveza.fax.views.PreviewDocument;

// Every mode closes the activity.
public final class ActivityFinisher implements Runnable
{
    public final int mode;
    public final PreviewDocument activity;

    public ActivityFinisher(PreviewDocument activity, int flag)
    {
        this.mode = flag;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The mode only selects a case, and values outside 0 to 4 (even negative ones) fall to
        // default, so no mode value can skip the finish() call.
        switch (mode)
        {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
