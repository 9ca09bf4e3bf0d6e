/*
 * Handles the camera-or-photos chooser from the account screen. It requests the needed permission
 * through the activity's photoFileHolder and passes an ImagePickerTask to run with the result:
 * mode 1 for the camera and mode 0 for the photo library. The choice is matched by item text, not
 * by position.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.facebook.appevents.PermissionRequests;
import com.syveza.fax.views.AccountInfo;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.ImagePickerTask;
import app.util.CameraFileHolder;

public final class ImagePickerOptionListener implements DialogInterface.OnClickListener {
    public final AccountInfo activity;
    public final String cameraOptionString;
    public final CharSequence[] items;
    public final String photoOptionString;

    public ImagePickerOptionListener(AccountInfo activity, CharSequence[] items, String cameraOption, String photoOption) {
        this.activity = activity;
        this.items = items;
        this.cameraOptionString = cameraOption;
        this.photoOptionString = photoOption;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int item) {
        AccountInfo accountInfo = this.activity;
        accountInfo.getClass();
        boolean isCamera = this.items[item].equals(this.cameraOptionString);
        // The permission requests below are made against this holder's activity.
        CameraFileHolder cameraFileHolder = accountInfo.photoFileHolder;
        if (isCamera) {
            AnalyticsManager.getInstance().logEvent(accountInfo.getLogTag(), AnalyticsEvent.openPermissionForCamera);
            PermissionRequests.requestPermission((Activity) cameraFileHolder.activity, "android.permission.CAMERA", new ImagePickerTask(cameraFileHolder, 1));
            return;
        }
        if (this.items[item].equals(this.photoOptionString)) {
            AnalyticsManager.getInstance().logEvent(accountInfo.getLogTag(), AnalyticsEvent.openPermissionForPhotoAccess);
            cameraFileHolder.getClass();
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // The storage permission depends on API level: below 29 it is WRITE_EXTERNAL_STORAGE,
            // 29 to 32 READ_EXTERNAL_STORAGE, and 33 and up READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permission = "android.permission.READ_EXTERNAL_STORAGE";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = "android.permission.READ_MEDIA_IMAGES";
            }
            PermissionRequests.requestPermission((Activity) cameraFileHolder.activity, permission, new ImagePickerTask(cameraFileHolder, 0));
            return;
        }
        // Reached only when the item matches neither option. The dialog is dismissed without any
        // permission request.
        dialog.dismiss();
    }
}
