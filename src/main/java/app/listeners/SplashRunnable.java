/*
 * Moves from the splash screen to the main tab. Mode 0 can run on any thread and only re-posts a
 * mode 1 instance to the UI thread. Mode 1, or any other value, opens the main tab and then
 * finishes SplashScreenActivity, logging debug events before and after the navigation.
 */
package app.listeners;

import com.syveza.fax.views.SplashScreenActivity;

import app.analytics.AnalyticsManager;
import app.analytics.Navigation;

public final class SplashRunnable implements Runnable
{
    public final int mode;
    public final SplashScreenActivity splashActivity;

    public SplashRunnable(SplashScreenActivity splashActivity, int mode)
    {
        this.mode = mode;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                // Continue on the UI thread
                splashActivity.runOnUiThread(new SplashRunnable(splashActivity, 1));
                break;

            default:
                AnalyticsManager.getInstance().logDebugEvent("SplashScreenActivity", "onCreate()", "debug4");
                Navigation.openMainTab(splashActivity, null, false);
                AnalyticsManager.getInstance().logDebugEvent("SplashScreenActivity", "onCreate()", "debug5");
                splashActivity.finish();
                break;
        }
    }
}
