/*
 * Caches a row's radio button so a recycled row needn't look it up again.
 */
package app.fax.ui;

import android.widget.RadioButton;

public final class SingleSelectionHolder {
	public RadioButton radioButton;
}
