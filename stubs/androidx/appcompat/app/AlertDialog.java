// Stand-in for androidx.appcompat.app.AlertDialog as this app calls it: its Builder builds Android's own AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {
    private AlertDialog() {
    }

    /**
     * create returns the platform AlertDialog here.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
