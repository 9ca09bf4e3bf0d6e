// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name app.dialogs.AlertDialogBuilder, as this app calls it.
package app.dialogs;

import android.content.Context;

public class AlertDialogBuilder extends u.j_2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
