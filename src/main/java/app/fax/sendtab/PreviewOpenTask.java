/*
 * Opens one of three screens for a given uri, chosen by the action code: 0 the document preview, 1
 * the crop screen, and any other value the image editor through the fragment. Results of the first
 * two return through the fragment's previewFileLauncher and cropImageLauncher to
 * LauncherResultHandler cases 4 and 1. PhotoCaptureTask posts it with action 2 on the UI thread
 * once a captured photo is saved.
 */
package app.fax.sendtab;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.syveza.fax.views.PreviewDocument;

import app.analytics.AnalyticsEvent;
import app.analytics.LogTag;
import app.analytics.Navigation;

public final class PreviewOpenTask implements Runnable {
    public final int action;
    public final SendTab fragment;
    public final Uri uri;

    public PreviewOpenTask(SendTab fragment, Uri uri, int action) {
        this.action = action;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                Navigation.analytics.logEvent(LogTag.navigation, AnalyticsEvent.goToPreviewDocumentPage);
                Intent intent = new Intent(activity, PreviewDocument.class);
                // The preview screen reads the document from the "document_uri" extra, the same
                // key used in LauncherResultHandler case 5.
                intent.putExtra("document_uri", uri);
                fragment.previewFileLauncher.launch(intent);
                break;

            case 1:
                Navigation.openCropImage(fragment.getActivity(), fragment.getLogTag(), uri, fragment.cropImageLauncher);
                break;

            default:
                fragment.openImageEditor(uri);
                break;
        }
    }
}
