/*
 * Checks an input dialog's text before handing it on. Only non-empty trimmed text reaches the
 * callback, which also gets the field and the dialog so it can dismiss the dialog itself.
 */
package app.input;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syveza.fax.views.EditTextAutoClear;

import app.support.AppContextHolder;

/**
 * The confirm button of an input dialog: hands the entered text to the dialog's callback. An empty
 * field gets the hint as its error and the dialog stays.
 */
public final class InputConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final AppContextHolder inputCallback;
    public final EditTextAutoClear input;
    public final Activity activity;
    public final String hint;

    public InputConfirmListener(AppContextHolder inputCallback, EditTextAutoClear input, Activity activity, String hint) {
        this.inputCallback = inputCallback;
        this.input = input;
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Trimmed first, so a field of only spaces counts as empty.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            input.setError(hint);
            // The dialog is not dismissed here. The callback dismisses it only once it accepts the
            // text.
            return;
        }
        inputCallback.onInputConfirmed(text, input, dialog);
    }
}
