/*
 * Runs SendTab work chosen by an action code: loading the fax, opening the camera, processing a
 * captured photo, or opening the fax info preview. Case 1 stores a new photo uri in the fragment's
 * pendingImageUri before launching the camera, so LauncherResultHandler case 2 can find the
 * picture when the camera returns. That handler then runs case 2 here on a new thread, which
 * decodes the photo, converts it to grayscale, saves it, dismisses the progress dialog and posts a
 * PreviewOpenTask with action 2 to the UI thread to open the image editor.
 */
package app.fax.sendtab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.ironsource.vs;
import com.syveza.fax.R;

import java.io.IOException;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.ServerApi;
import app.ui.DialogDismisser;
import app.util.AppUtils;

public final class PhotoCaptureTask implements Runnable {
    public final int action;
    public final SendTab fragment;

    public PhotoCaptureTask(SendTab fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final LogTag sendTab = LogTag.sendTab;
        switch (action) {
            case 0:
                fragment.loadFax();
                break;

            case 1:
                SendTab.analytics.logEvent(sendTab, AnalyticsEvent.presentCamera);
                try {
                    // From Android 11 (API 30) the photo goes to a uri created in advance and
                    // returns through cameraLauncher; on older versions request code 6 is used, so
                    // the result comes back through the fragment's onActivityResult instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Uri photoUri = AppUtils.createPhotoUri(fragment.getContext());
                        fragment.pendingImageUri = photoUri;
                        fragment.cameraLauncher.launch(photoUri);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        fragment.startActivityForResult(intent, 6);
                    }
                } catch (IOException ex){
                    DialogManager.showSimpleAlert(fragment.getActivity().getString(R.string.failed_to_take_photo), fragment.getActivity(), fragment.getActivity().getString(R.string.failed_to_take_photo_desc), fragment.getActivity().getString(R.string.confirm));
                    AnalyticsManager.getInstance().logEventWithLabel(sendTab, AnalyticsEvent.reportException, "Failed to take pictures: " + ex);
                }
                break;

            case 2:
                try {
                    // Needs pendingImageUri from case 1, and requireActivity throws once the
                    // fragment is detached, which the catch below handles.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(fragment.requireActivity().getContentResolver(), fragment.pendingImageUri);
                    bitmap = AppUtils.toGrayscale(bitmap);
                    SendTab.analytics.logEvent(sendTab, AnalyticsEvent.saveImage);
                    Uri photoUri = AppUtils.saveBitmapToUri(fragment.getContext(), bitmap);
                    DialogDismisser.dismiss(ServerApi.progressDialog);
                    // This code runs on a worker thread, so opening the editor is posted to the UI
                    // thread.
                    fragment.requireActivity().runOnUiThread(new PreviewOpenTask(fragment, photoUri, 2));
                } catch(Exception e) {
                    AnalyticsManager.getInstance().recordException(e);
                    SendTab.analytics.logEventWithLabel(sendTab, AnalyticsEvent.reportException, String.format("Failed to process photo uri, error:%s", e.getMessage()));
                    fragment.requireActivity().runOnUiThread(new vs(16, fragment, e));
                }
                break;
            // Case 3 and the default both open the fax info preview, whose result returns through
            // sendFaxLauncher; case 3 first logs that notification permission was granted.
            case 3:
                AnalyticsManager.getInstance().logEvent(fragment.getLogTag(), AnalyticsEvent.notificationPermissionGranted);
                Navigation.openFaxInfoPreview(fragment.getContext(), fragment.buildFaxBundle(), fragment.sendFaxLauncher);
                break;
            default:
                Navigation.openFaxInfoPreview(fragment.getContext(), fragment.buildFaxBundle(), fragment.sendFaxLauncher);
                break;
        }
    }
}
