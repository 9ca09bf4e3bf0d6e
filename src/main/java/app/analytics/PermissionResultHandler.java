/*
 * Reacts to a permission request's outcome by logging it and then reporting one result name to
 * resultCallback: resultPrefix plus _granted or _denied. onGranted does not rely on the request
 * outcome alone; it rechecks the permissions in permissionsToCheck before deciding.
 */
package app.analytics;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syveza.fax.views.TrackableActivity;
import app.base.BaseActivity2;
import permissions.PermissionListener;

/**
 * A {@link PermissionListener} implementation for logging events for permission results.
 */
public final class PermissionResultHandler implements PermissionListener {

  public final TrackableActivity activity;
  public final String[] permissionsToRequest;
  public final String[] permissionsToCheck;
  public final BaseActivity2 resultCallback;
  public final String resultPrefix;

  public PermissionResultHandler(
      TrackableActivity activity,
      String[] permissionsToRequest,
      String[] permissionsToCheck,
      BaseActivity2 resultCallback,
      String resultPrefix) {
    this.activity = activity;
    this.permissionsToRequest = permissionsToRequest;
    this.permissionsToCheck = permissionsToCheck;
    this.resultCallback = resultCallback;
    this.resultPrefix = resultPrefix;
  }

  @Override
  public void onGranted() {
    com.facebook.appevents.PermissionRequests.logPermissionsAnswered(activity, permissionsToRequest);

    // Starts true so an empty permissionsToCheck reports granted; the first permission not held
    // sets it false and ends the loop.
    boolean permissionGranted = true;
    for (String permission : permissionsToCheck) {
      com.facebook.appevents.PermissionRequests.shortName(permission);
    }
    for (String permission : permissionsToCheck) {
      if (ContextCompat.checkSelfPermission(activity, permission)
          != PackageManager.PERMISSION_GRANTED) {
        permissionGranted = false;
        break;
      } else {
        // Log when user enables push notification permissions.
        if (TextUtils.equals(permission, "android.permission.POST_NOTIFICATIONS")) {
          AnalyticsManager.getInstance()
              .logEvent(activity.getScreen(), AnalyticsEvent.notificationPermissionGranted);
        }
      }
    }
    if (permissionGranted) {
      // With prefix camera, for example, the callback gets camera_granted here and camera_denied
      // below.
      resultCallback.onEvent(resultPrefix + "_granted");
    } else {
      resultCallback.onEvent(resultPrefix + "_denied");
    }
  }

  @Override
  public void onDenied() {
    com.facebook.appevents.PermissionRequests.logPermissionsAnswered(activity, permissionsToRequest);
    // A denial is reported without rechecking any permission.
    resultCallback.onEvent(resultPrefix + "_denied");
  }
}
