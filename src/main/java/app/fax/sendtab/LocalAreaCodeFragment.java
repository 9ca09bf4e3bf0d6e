/*
 * Reads an area code typed into the host activity and passes it, marked as toll-free or local,
 * back to that activity through SelectAreaCode. onCreateView only wires the play button to
 * onClick, and the edit field is looked up on the activity rather than in this fragment's view, so
 * the host layout must contain R.id.area_code_edit.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners.TrackedFragment;
import app.util.AppUtils;

import com.syveza.fax.R;
import com.syveza.fax.models.FaxNumber;
import com.syveza.fax.views.EditTextAutoClear;
import com.syveza.fax.views.SelectAreaCode;

import app.validation.AreaCodeValidator;

public class LocalAreaCodeFragment extends TrackedFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_area_code, container, false); // Inflates the layout for the local area code fragment
        ((Button) rootView.findViewById(R.id.play_button)).setOnClickListener(this); // Sets the click listener for the play button
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Called before the activity check, so every click goes through it, even one that returns
        // early.
        AppUtils.disableTemporarily(view);

        Activity activity = getActivity();
        if (AppUtils.isActivityGone(activity)) {
            return;
        }

        EditTextAutoClear editText = activity.findViewById(R.id.area_code_edit);
        if (editText == null) {
            getString(R.string.enter_area_code_empty);
            getString(R.string.dialog_ok);
            return;
        }

        String str = "";
        Editable text = editText.getText();
        if (text != null) {
            str = text.toString().trim();
        }

        // The text is trimmed first, so input of only spaces counts as empty; only this branch
        // moves focus back to the field.
        if (TextUtils.isEmpty(str)) {
            editText.setError(getString(R.string.enter_area_code_empty));
            editText.requestFocus();
        } else {
            // Needs exactly three characters that AreaCodeValidator accepts as numeric: "415"
            // passes, while "41" or "4a5" get the invalid error and no callback.
            if ((str.length() != 3) || !AreaCodeValidator.isNumeric(str)) {
                editText.setError(getString(R.string.enter_area_code_invalid));
            } else {
                // A code listed in SUPPORTED_PREFIXES goes out as TOLLFREE and any other valid
                // code as LOCAL; the cast throws ClassCastException unless the host activity
                // implements SelectAreaCode.
                if (app.analytics.AppUtils.SUPPORTED_PREFIXES.contains(str)) {
                    ((SelectAreaCode) activity).onAreaCodeChosen(str, FaxNumber.Type.TOLLFREE);
                } else {
                    ((SelectAreaCode) activity).onAreaCodeChosen(str, FaxNumber.Type.LOCAL);
                }
            }
        }
    }
}// End LocalAreaCodeFragment class
