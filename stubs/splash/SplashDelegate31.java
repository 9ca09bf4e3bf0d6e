// Stand-in for androidx.core.splashscreen.SplashScreen.Impl31 under the name splash.SplashDelegate31, as this app calls it
// (API 31 and up; the same holding of the first frame as SplashDelegate).
package splash;

import android.app.Activity;

public class SplashDelegate31 extends SplashDelegate {
    public SplashDelegate31(Activity activity) {
        super(activity);
    }
}
