/*
 * Caches a row's layout and area code text so a recycled row skips repeated findViewById lookups.
 */
package app.fax.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class AreaCodeHolder {
	public LinearLayout row;
	public TextView areaCodeText;
}
