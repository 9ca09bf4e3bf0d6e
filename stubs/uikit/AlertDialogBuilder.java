// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name uikit.AlertDialogBuilder, as this app calls it:
// the title set in params is used when the dialog is made.
package uikit;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilder extends u.j_2 {
    public final Object params = new AlertDialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        CharSequence title = ((AlertDialogParams) params).title;
        if (title != null) {
            setTitle(title);
        }
        return super.create();
    }
}
