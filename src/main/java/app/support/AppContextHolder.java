/*
 * Serves as the callback of several input dialogs and as the background job that fetches a fax
 * PDF. kind picks the branch, and owner and value are cast to the types that branch expects, so a
 * mismatch throws ClassCastException. onInputConfirmed dismisses the dialog, trims the text and
 * sends it to ServerApi with value folded into the message, while onDialogCancelled acts only for
 * kind 13. run streams the PDF to a temporary .part file and renames it into place. Then, on the
 * viewer's UI thread, it either replays the print click or opens the file through the
 * FileProvider.
 */
package app.support;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syveza.fax.R;
import com.syveza.fax.views.AccountManagement;
import com.syveza.fax.views.EditTextAutoClear;
import com.syveza.fax.views.FaxViewer;
import com.syveza.fax.views.IAPActivity;
import com.syveza.fax.views.RequestARefund;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.InputDialogListener;
import app.billing2.ServerApi;
import app.dialogs.DialogDismisser;
import app.listeners.FaxViewerClickListener;

/**
 * The app's global context under this name (instance is core.AppContextHolder.instance), merged
 * with the callbacks of the input dialogs and of the fax download. kind picks the job:
 * 12 purchase failed, the user's email asked for (owner IAPActivity, value what failed), 13 technical issue before
 * closing the account (owner AccountManagement), 14 forward a fax by email (owner
 * FaxViewerClickListener, value the clicked View), 15 download a fax PDF and open it, or print it
 * for the print button (owner FaxViewerClickListener, value the target File), 17 refund request (owner RequestARefund, value
 * the chosen reason).
 */
public class AppContextHolder extends core.AppContextHolder implements InputDialogListener, Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public AppContextHolder(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onInputConfirmed(String inputText, EditTextAutoClear input, SweetAlertDialog dialog) {
        // Dismissed before any server call, for every kind, including kinds with no branch below.
        DialogDismisser.dismiss(dialog);
        // A null input becomes empty, so the text part of each message never reads null.
        String text = inputText == null ? "" : inputText.trim();
        switch (kind) {
            case 12: {
                IAPActivity activity = (IAPActivity) owner;
                ServerApi.contactUs(activity, text,
                        activity.getString(R.string.purchase_failed_contact_support_title) + " (" + value + ")");
                return;
            }
            case 13: {
                AccountManagement activity = (AccountManagement) owner;
                // The reason and details are joined as value, a colon and a space, then the text.
                ServerApi.closeAccount(activity, activity, value + ": " + text);
                return;
            }
            case 14: {
                FaxViewerClickListener listener = (FaxViewerClickListener) owner;
                // The clicked view's context is used as the activity for the request, and the fax
                // is named by its rowId.
                ServerApi.forwardFax((Activity) ((View) value).getContext(), listener.viewer.fax.rowId, text);
                return;
            }
            case 17: {
                RequestARefund activity = (RequestARefund) owner;
                ServerApi.submitRefundRequest(activity, value + ": " + text);
                return;
            }
            // Other kinds drop the text, and the dialog is already gone.
            default:
        }
    }

    @Override
    public void onDialogCancelled(SweetAlertDialog dialog) {
        DialogDismisser.dismiss(dialog);
        if (kind == 13) {
            // The cancel button of this dialog reads "continue to cancel": the subscription is
            // cancelled without details.
            AccountManagement activity = (AccountManagement) owner;
            // Here value alone is sent, so for kind 13 it must be a String or the cast throws.
            ServerApi.closeAccount(activity, activity, (String) value);
        }
    }

    /** Kind 15: downloads the fax PDF into the target file, then opens or prints it on the main thread. */
    @Override
    public void run() {
        // Every other kind returns at once and downloads nothing.
        if (kind != 15) {
            return;
        }
        FaxViewer viewer = ((FaxViewerClickListener) owner).viewer;
        File file = (File) value;
        // Writing to a sibling .part file means the target path only receives a complete download.
        // A partial file left by a failure is deleted in the catch.
        File part = new File(file.getPath() + ".part");
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                // The result of mkdirs is ignored. A missing directory shows up as the
                // FileOutputStream failing, which the catch handles.
                dir.mkdirs();
            }
            // fileHash is read as the PDF's URL, the pdf_url column in FaxDao. Both streams close
            // even when the copy throws.
            try (InputStream in = new URL(viewer.fax.fileHash).openStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream. The loop also stops on 0, which a blocking
                // stream returns only for an empty buffer.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup below.
            if (!part.renameTo(file)) {
                throw new java.io.IOException("Cannot move the download to " + file);
            }
            viewer.runOnUiThread(() -> {
                FaxViewerClickListener listener = (FaxViewerClickListener) owner;
                // In mode 3 the print button's click is replayed on the listener now that the file
                // is on disk, instead of opening the PDF.
                if (listener.mode == 3) {
                    listener.onClick(viewer.findViewById(R.id.fax_viewer_print));
                    return;
                }
                // The authority must match the app's FileProvider declaration, or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(viewer, "com.syveza.fax.fileprovider", file);
                FaxViewer.openPDF(viewer, uri);
            });
        } catch (Exception e) {
            // Any failure, including a network error or a failed rename, removes the partial file,
            // is recorded, and is shown as a generic error on the UI thread.
            part.delete();
            AnalyticsManager.getInstance().recordException(e);
            viewer.runOnUiThread(() -> DialogManager.showSomethingWentWrong(viewer));
        }
    }
}
