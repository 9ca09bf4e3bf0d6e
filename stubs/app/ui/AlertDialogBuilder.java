// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name app.ui.AlertDialogBuilder, as this app calls it
// (what DialogManager.createInfoPopup makes, read under its other names).
package app.ui;

import android.content.Context;

public class AlertDialogBuilder extends app.dialogs.AlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
