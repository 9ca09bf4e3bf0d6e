/*
 * Acts on one page of the Send tab's attachment list at index position. Kind 0 edits the adapter's
 * collections on the calling thread. Any other kind saves the page's preview to a file and records
 * the index in editedPageIndex. Then, on the UI thread, it dismisses the shared progress dialog
 * and opens the crop screen. On failure the dialog is still dismissed and a generic error is
 * shown.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.Navigation;
import app.billing2.ServerApi;
import app.dialogs.DialogDismisser;
import app.fax.ui.AttachmentAdapter;
import app.util.AppUtils;

/**
 * A page of the Send tab: kind 0 deletes it (after the user confirmed), kind 1 (run on its own
 * thread while the progress dialog shows) opens its image in EditImage.
 */
public final class PageActionRunnable implements Runnable {
    public final SendTab sendTab;
    public final int position;
    public final int kind;

    public PageActionRunnable(SendTab sendTab, int position, int kind) {
        this.sendTab = sendTab;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        AttachmentAdapter adapter = sendTab.attachmentAdapter;
        if (kind == 0) {
            // uris, previews and thumbnails are parallel lists indexed by position, so all three
            // must lose the same index to stay aligned.
            Object uri = adapter.uris.remove(position);
            adapter.previews.remove(position);
            adapter.thumbnails.remove(position);
            // The same uri can appear more than once, so its uriUrls entry is kept while any copy
            // remains.
            if (!adapter.uris.contains(uri)) {
                adapter.uriUrls.remove(uri);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        Activity activity = sendTab.requireActivity();
        try {
            // EditImage hands the edited page back through editImageLauncher (LauncherResultHandler
            // 0), which puts it at editedPageIndex and uploads it again.
            Uri uri = AppUtils.saveBitmapToUri(activity, (Bitmap) adapter.previews.get(position));
            // Set only after the save succeeded, so a failed save leaves the previous index in
            // place.
            sendTab.editedPageIndex = position;
            activity.runOnUiThread(() -> {
                DialogDismisser.dismiss(ServerApi.progressDialog);
                Navigation.openCropImage(activity, sendTab.getLogTag(), uri, sendTab.editImageLauncher);
            });
        } catch (Exception e) {
            AnalyticsManager.getInstance().recordException(e);
            activity.runOnUiThread(() -> {
                DialogDismisser.dismiss(ServerApi.progressDialog);
                DialogManager.showSomethingWentWrong(activity);
            });
        }
    }
}
