// Stand-in for androidx.core.splashscreen.SplashScreen.Impl under the name splash.SplashDelegate, as this app calls it:
// install() puts the splash theme's window background on the activity; the first frame of the content is held back while the
// condition is not ready, and shown once it is.
package splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class SplashDelegate {
    public final Activity activity;
    public Listener condition = () -> true;
    public boolean keptOnScreen;

    public SplashDelegate(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        keptOnScreen = true;
    }

    public void setKeepOnScreenCondition(Listener condition) {
        this.condition = condition;
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!SplashDelegate.this.condition.isReady()) {
                    return false;
                }
                keptOnScreen = false;
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
