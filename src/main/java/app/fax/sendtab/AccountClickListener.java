/*
 * Opens a page from the Settings fragment on click. Kind 2 goes to AccountInfo, and every other
 * kind, not only 0 and 1, goes to EnterEmailSignIn.
 */
package app.fax.sendtab;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syveza.fax.views.AccountInfo;
import com.syveza.fax.views.EnterEmailSignIn;

import app.util.AppUtils;

/**
 * The account rows of the Settings tab: kinds 0 and 1 are the log-in link (sign-in page), kind 2
 * the account info row.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public AccountClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // The click does nothing when AppUtils reports the activity gone, since starting a page
        // needs one.
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        Class<?> page = kind == 2 ? AccountInfo.class : EnterEmailSignIn.class;
        // Started through the fragment, with the activity as the Intent's context.
        fragment.startActivity(new Intent(activity, page));
    }
}
