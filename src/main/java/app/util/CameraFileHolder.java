/*
 * Gathers the state of several unrelated jobs in one object. Each constructor fills only the
 * fields its job uses, and the rest stay null. The image-picker form needs activity set before
 * createImageFile, which records the new file's path. The dialog form wires cancellation through
 * run. The permission form is handed to a permission request and answers it through onGranted.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import permissions.PermissionListener;
import retrofit2.Call;

/**
 * One holder for several small jobs, picked by the constructor:
 * (Activity) the image picker of a screen, which makes the file a camera photo is written to;
 * (LinearLayout, TextView, TextView, int) the terms and privacy links;
 * (Activity, Dialog, Call, int) run() makes cancelling the progress dialog cancel the request;
 * (Activity, String permission, Runnable, int) a permission listener that runs the Runnable once
 * the permission is granted.
 */
public final class CameraFileHolder implements Runnable, PermissionListener {
    /**
     * Held as Object, so createImageFile casts it to Activity and needs an Activity here.
     */
    public Object activity;
    public Object fragment;
    /**
     * The absolute path of the last file made by createImageFile, or null until then.
     */
    public Object path;
    public Object first;
    public Object second;
    public Dialog dialog;
    public Call call;
    public String permission;
    public Runnable onGranted;

    public CameraFileHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the two text views are kept; layout and kind are not stored.
     */
    public CameraFileHolder(LinearLayout layout, TextView first, TextView second, int kind) {
        this.first = first;
        this.second = second;
    }

    public CameraFileHolder(Activity activity, Dialog dialog, Call call, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.call = call;
    }

    public CameraFileHolder(Activity activity, String permission, Runnable onGranted, int kind) {
        this.activity = activity;
        this.permission = permission;
        this.onGranted = onGranted;
    }

    /** Makes an empty JPEG file in the app's pictures folder and keeps its path. */
    public File createImageFile() throws IOException {
        // The pattern gives names like JPEG_<stamp>_<random>.jpg. createTempFile adds its own
        // random part, so two files made in the same second don't collide.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = ((Activity) activity).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = ((Activity) activity).getFilesDir();
        }
        // Makes sure the folder exists, since createTempFile throws IOException when it doesn't.
        dir.mkdirs();
        File image = File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        path = image.getAbsolutePath();
        return image;
    }

    @Override
    public void run() {
        // The other forms leave these fields null, so run does nothing for them.
        if (dialog != null && call != null) {
            // A local copy, so the cancel listener keeps this request even if the call field is
            // changed later.
            Call request = call;
            // Only a cancel, such as a back press, cancels the request; a plain dismiss does not
            // fire this listener.
            dialog.setOnCancelListener(d -> request.cancel());
        }
    }

    @Override
    public void onGranted() {
        // Null when the object was built by a constructor that takes no Runnable.
        if (onGranted != null) {
            onGranted.run();
        }
    }

    @Override
    public void onDenied() {
    }
}
