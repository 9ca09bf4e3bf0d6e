package app.fax.sendtab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.billing2.ServerApi;
import app.dialogs.DialogDismisser;
import app.fax.ui.AttachmentAdapter;

/**
 * A page of the Send tab: kind 0 deletes it (after the user confirmed), kind 1 (run on its own
 * thread while the progress dialog shows) shares its image with another app.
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
            Object uri = adapter.uris.remove(position);
            adapter.previews.remove(position);
            adapter.thumbnails.remove(position);
            if (!adapter.uris.contains(uri)) {
                adapter.uriUrls.remove(uri);
            }
            adapter.a.b();
            return;
        }
        Activity activity = sendTab.requireActivity();
        try {
            File dir = new File(activity.getCacheDir(), "shared_pages");
            dir.mkdirs();
            File file = new File(dir, "page_" + (position + 1) + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) adapter.previews.get(position)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Uri uri = FileProvider.getUriForFile(activity, "com.syveza.fax.fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.runOnUiThread(() -> {
                DialogDismisser.dismiss(ServerApi.progressDialog);
                activity.startActivity(Intent.createChooser(send, null));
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
