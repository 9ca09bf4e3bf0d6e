// Stand-in for androidx.appcompat.app.AlertDialog.Builder under its renamed form u.j_2 (g = setItems, h = show), as this
// app calls it; it builds Android's own AlertDialog.
package u;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class j_2 extends AlertDialog.Builder {
    public j_2(Context context) {
        super(context);
    }

    public AlertDialog.Builder g(CharSequence[] items, DialogInterface.OnClickListener listener) {
        return setItems(items, listener);
    }

    public AlertDialog h() {
        return show();
    }
}
