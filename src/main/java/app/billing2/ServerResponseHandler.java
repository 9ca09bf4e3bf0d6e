/*
 * Callback contract for server requests: implementers supply onSuccess, and the default methods
 * give shared error handling. When AppUtils' cached flag is set, the defaults print stack traces.
 * onResponseFailure, onServerError and onIoFailure always record the exception with analytics, and
 * the first two also show an alert on the current activity when one exists. onResult forwards only
 * a failed result to onError.
 */
package app.billing2;

import android.app.Activity;

import com.syveza.fax.R;
import com.syveza.fax.network.ServerRequestException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.analytics.AppUtils;
import app.analytics.DialogManager;
import app.lifecycle.AppContextHolder;

public interface ServerResponseHandler {
    /**
     * Receives the parsed reply; a JSONException thrown here goes back to the caller of the
     * handler.
     */
    void onSuccess(JSONObject jsonObject) throws JSONException;

    /**
     * Either prints the trace or records it, never both, and the user sees no dialog from this
     * default.
     */
    default void onError(Exception e) {
        if (AppUtils.getCachedFlag()) {
            e.printStackTrace();
        } else {
            AnalyticsManager.getInstance().recordException(e);
            Activity activity = AppContextHolder.instance.getCurrentActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
    }

    /**
     * Only the exact text failed reaches onError, with e passed on; other results are left to
     * overriding classes, and result must be non-null since equals is called on it.
     */
    default void onResult(String result, JSONObject jsonObject, ServerRequestException e) {
        if (result.equals("failed")) {
            onError(e);
        }
    }

    /**
     * Unlike onError, this records the exception even when the cached flag is set, then shows the
     * help alert if an activity is current.
     */
    default void onResponseFailure(ServerRequestException e) {
        AnalyticsManager.getInstance().logDebugEvent("ServerRequestResponse", "onResponseFailure", "response: null");
        if (AppUtils.getCachedFlag()) {
            e.printStackTrace();
        }
        AnalyticsManager.getInstance().recordException(e);
        Activity activity = AppContextHolder.instance.getCurrentActivity();
        if (activity == null) {
            return;
        }
        DialogManager.showSimpleAlert(activity.getString(R.string.need_your_help), activity, activity.getString(R.string.email_screen_shot), null);
    }

    default void onServerError(ServerRequestException e) {
        if (AppUtils.getCachedFlag()) {
            e.printStackTrace();
        }
        AnalyticsManager.getInstance().recordException(e);
        Activity activity = AppContextHolder.instance.getCurrentActivity();
        if (activity == null) {
            return;
        }
        DialogManager.showSimpleAlert(activity.getString(R.string.connection_failed), activity, null, null);
    }

    /**
     * Shows no dialog; PurchaseVerifier calls this first and adds its own failure handling.
     */
    default void onIoFailure(IOException e) {
        AnalyticsManager.getInstance().logDebugEvent("ServerRequestResponse", "onFailure", "response: get_file_content_failed");
        if (AppUtils.getCachedFlag()) {
            e.printStackTrace();
        }
        AnalyticsManager.getInstance().recordException(e);
    }
}
