/*
 * Clears the error shown on the Send tab's fax-number field after any edit, so a message from an
 * earlier check doesn't stay on changed text.
 */
package app.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.fax.sendtab.SendTab;

/** Watches the Send tab's fax number (kind 1): once the user edits it, its error message goes. */
public final class FaxNumberTextWatcher implements TextWatcher {
    public final SendTab sendTab;
    public final int kind;

    public FaxNumberTextWatcher(SendTab sendTab, int kind) {
        this.sendTab = sendTab;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        sendTab.faxNumberLayout.setError(null);
    }
}
