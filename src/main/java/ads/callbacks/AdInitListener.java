/*
 * Completion listener for Mobile Ads initialization. Its handler does nothing with the status it
 * receives, so initialization finishes with no follow-up work.
 */
package ads.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
