/*
 * Receives a text-input dialog's outcome: either the typed text with its field and dialog, or a
 * cancellation with the dialog.
 */
package app.analytics;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syveza.fax.views.EditTextAutoClear;

public interface InputDialogListener {
    void onInputConfirmed(String inputText, EditTextAutoClear input, SweetAlertDialog dialog);

    void onDialogCancelled(SweetAlertDialog dialog);
}
