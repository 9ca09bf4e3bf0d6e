// Stand-in for androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition under the name splash.Listener, as this app
// calls it: the splash stays until isReady() says true.
package splash;

public interface Listener {
    boolean isReady();
}
