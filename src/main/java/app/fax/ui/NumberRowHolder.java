/*
 * View references kept in a row's tag by MobileNumberAdapter.getView.
 */
package app.fax.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class NumberRowHolder {
    public TextView numberView;
    public LinearLayout row;
}
