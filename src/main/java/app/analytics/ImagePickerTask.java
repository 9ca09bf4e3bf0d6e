/*
 * Runnable that launches either the system document picker for images and videos or the camera
 * capture screen for a CameraFileHolder. The int given to the constructor picks the branch: 0
 * opens the picker with request code 42, and any other value opens the camera with request code
 * 102. Results arrive at the holder's fragment if it has one, otherwise at its activity. A failure
 * to launch shows an error dialog through DialogManager and is recorded for a TrackableActivity.
 */
package app.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.support.AppContextHolder;
import app.util.CameraFileHolder;
import com.syveza.fax.R;
import com.syveza.fax.views.TrackableActivity;

import java.io.File;

public final class ImagePickerTask implements Runnable {

    /**
     * Chooses the branch in run: 0 selects the picker and every other value the camera; the codes
     * passed to startActivityForResult are the fixed 42 and 102.
     */
    public final int requestCode;
    public final CameraFileHolder target;

    public ImagePickerTask(CameraFileHolder target, int i) {
        requestCode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = requestCode;
        CameraFileHolder camera = target;
        switch (code) {
            case 0:
                try {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The wildcard type together with EXTRA_MIME_TYPES lets the picker offer both
                    // images and videos, which a single setType value cannot express.
                    intent.setType("*/*");
                    String[] mimeTypes = {"image/*", "video/*"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    CameraFileHolder cameraFileHolder = camera;
                    // A fragment, when set, launches the intent so the result returns to that
                    // fragment rather than to the activity.
                    if (cameraFileHolder.fragment == null) {
                        ((Activity) cameraFileHolder.activity).startActivityForResult(intent, 42);
                    } else {
                        ((androidx.fragment.app.Fragment) cameraFileHolder.fragment).startActivityForResult(intent, 42);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is recorded only for a TrackableActivity; the error dialog
                    // shows either way, with no callback attached.
                    if ((Activity) camera.activity instanceof TrackableActivity) {
                        AnalyticsManager.getInstance().recordException(e);
                    }
                    DialogManager.showSingleButtonDialog(
                            (Activity) camera.activity,
                            ((Activity) camera.activity).getString(R.string.error_open_photo_failed),
                            ((Activity) camera.activity).getString(R.string.contact_support),
                            ((Activity) camera.activity).getString(R.string.okay_got_it),
                            null,
                            null);
                    break;
                }
            default:
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                try {
                    // The file is created before launch so the camera has a target; if creation
                    // throws, the error dialog appears instead of the camera.
                    File photoFile = camera.createImageFile();
                    // FileProvider turns the file into a content URI under this authority, which
                    // must match a provider declared in the app manifest.
                    Uri photoUri = FileProvider.getUriForFile(
                            AppContextHolder.instance.getContext(),
                            "com.syveza.fax.fileprovider",
                            photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Grants the receiving camera app read access to the URI.
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    CameraFileHolder cameraHolder = camera;
                    if (cameraHolder.fragment == null) {
                        ((Activity) cameraHolder.activity).startActivityForResult(cameraIntent, 102);
                    } else {
                        ((androidx.fragment.app.Fragment) cameraHolder.fragment).startActivityForResult(cameraIntent, 102);
                    }
                    break;
                } catch (Exception exception) {
                    if ((Activity) camera.activity instanceof TrackableActivity) {
                        AnalyticsManager.getInstance().recordException(exception);
                    }
                    DialogManager.showSingleButtonDialog(
                            (Activity) camera.activity,
                            ((Activity) camera.activity).getString(R.string.error_open_camera_failed),
                            ((Activity) camera.activity).getString(R.string.contact_support),
                            ((Activity) camera.activity).getString(R.string.okay_got_it),
                            null,
                            null);
                    break;
                }
        }
    }
}
