/*
 * Wraps PermissionHelper requests and related permission tasks. requestPermission wraps a Runnable
 * in a CameraFileHolder, whose onGranted runs it. requestPermissions hands results to a
 * PermissionResultHandler that reports to a BaseActivity2. The other helpers log answers and open
 * the app's notification settings.
 */
package com.facebook.appevents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syveza.fax.views.TrackableActivity;

import app.analytics.AnalyticsManager;
import app.analytics.PermissionResultHandler;
import app.base.BaseActivity2;
import app.permissions.PermissionHelper;
import app.util.CameraFileHolder;

/** The app's runtime-permission helpers. */
public final class PermissionRequests {
    /** Asks for one permission, then runs onGranted if it is granted. */
    public static void requestPermission(Activity activity, String permission, Runnable onGranted) {
        // Only the Runnable is used on a grant; a denial does nothing.
        PermissionHelper.request(activity, new String[]{permission},
                new CameraFileHolder(activity, permission, onGranted, 0));
    }

    /** Asks for the permissions; callback gets prefix + "_granted" or prefix + "_denied". */
    public static void requestPermissions(Activity activity, BaseActivity2 callback, String[] permissions, String prefix) {
        // activity must be a TrackableActivity or this cast throws, and the same permissions array
        // fills both of the handler's array arguments.
        PermissionHelper.request(activity, permissions, new PermissionResultHandler(
                (TrackableActivity) activity, permissions, permissions, callback, prefix));
    }

    /** Logs that a request for these permissions was answered. */
    public static void logPermissionsAnswered(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Writes one line per permission, under the activity's simple class name.
            AnalyticsManager.getInstance().logDebug(activity.getClass().getSimpleName(), "permission answered: " + shortName(permission));
        }
    }

    /** The short name of a permission ("CAMERA" for android.permission.CAMERA). */
    public static String shortName(String permission) {
        // lastIndexOf gives -1 when there is no dot, so the whole string comes back unchanged.
        return permission.substring(permission.lastIndexOf('.') + 1);
    }

    /** Opens the system settings of the app's notifications. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // When no activity answers the notification action, the app's details page is opened
        // instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
