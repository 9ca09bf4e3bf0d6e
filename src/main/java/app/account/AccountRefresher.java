/*
 * Posts to the main looper, so refresh may be called from any thread. The current activity is
 * looked up when the post runs, not when refresh is called.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syveza.fax.views.IAPActivity;

import core.AppContextHolder;

/**
 * Called after new account data is stored: the purchase screen in front redraws its plan buttons
 * from it.
 */
public final class AccountRefresher {
    public static void refresh() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null holder or no current activity leaves nothing to refresh, and the post ends
            // quietly.
            Activity activity = AppContextHolder.instance == null ? null : AppContextHolder.instance.getCurrentActivity();
            if (activity instanceof IAPActivity && !activity.isFinishing()) {
                ((IAPActivity) activity).refreshButtons(true);
            }
        });
    }
}
