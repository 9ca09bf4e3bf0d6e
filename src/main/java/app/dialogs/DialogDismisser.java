/*
 * A null-tolerant guard around Dialog.dismiss, so callers can dismiss the shared progress dialog
 * after async work without checking its state.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import android.app.Activity;

/** Dismisses a dialog if there is one and it is showing, and its activity is still there. */
public class DialogDismisser {
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        // Dialog contexts are often wrappers, such as a themed context. Unwrapping stops at the
        // first Activity or at a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no activity is found, the dialog is still dismissed.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // The window was already detached.
        }
    }
}
