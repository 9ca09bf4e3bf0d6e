/*
 * Handles the three buttons of the account screen, chosen by mode: 0 logs and asks for
 * confirmation before logging out, 1 validates and saves the name, email and nickname fields, and
 * any other value opens a chooser between camera and photo library for the profile picture. Every
 * path logs an analytics event under the activity's log tag before acting. The save path keeps the
 * activity's profile object and the stored preference values in step, writing each edited field to
 * both. The picture path hands the user's choice to ImagePickerOptionListener, which requests the
 * matching permission.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ironsource.vs;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.AccountInfo;

import app.account.AccountProfile;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.InputUtils;
import app.analytics.SimpleDataStore;
import app.fax.sendtab.TaskRunnable;
import app.util.AppUtils;

public final class AccountInfoClickListener implements View.OnClickListener {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final AccountInfo activity;

    public AccountInfoClickListener(AccountInfo accountInfo, int mode) {
        this.mode = mode;
        this.activity = accountInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        AccountInfo accountInfo = this.activity;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException here if the activity reference is null,
                // before any event is logged.
                accountInfo.getClass();
                AnalyticsManager.getInstance().logEvent(accountInfo.getLogTag(), AnalyticsEvent.logoutAccount);
                String title = accountInfo.getResources().getString(R.string.logout_and_register_new_account);
                String confirmLabel = accountInfo.getResources().getString(R.string.yes);
                String cancelLabel = accountInfo.getResources().getString(R.string.logout_cancel);
                // No message text is passed. TaskRunnable mode 3 and the vs instance go to the
                // dialog along with the confirm and cancel labels, and the cancel label is also
                // given to the vs instance.
                DialogManager.showTwoButtonDialog(accountInfo, title, null, confirmLabel, cancelLabel, new TaskRunnable(accountInfo, 3), new vs(20, accountInfo, cancelLabel));
                return;
            case 1:
                accountInfo.getClass();
                AnalyticsManager.getInstance().logEvent(accountInfo.getLogTag(), AnalyticsEvent.saveAccountInfo);
                EditText firstNameInput = accountInfo.findViewById(R.id.first_name);
                EditText lastNameInput = accountInfo.findViewById(R.id.last_name);
                EditText emailInput = accountInfo.findViewById(R.id.email_address);
                EditText nicknameInput = accountInfo.findViewById(R.id.nickname);
                String firstName = firstNameInput.getText().toString();
                String lastName = lastNameInput.getText().toString();
                String email = emailInput.getText().toString();
                // The profile's names are first reset to the stored values, so when validation
                // fails below, the profile holds the last saved names rather than the unsaved
                // edits.
                AccountProfile accountProfile = accountInfo.profile;
                accountProfile.firstName = SimpleDataStore.getInstance().getString("user_first_name");
                AccountProfile accountProfile1 = accountInfo.profile;
                accountProfile1.lastName = SimpleDataStore.getInstance().getString("user_last_name");
                String nickname = nicknameInput.getText().toString();
                // If validateEmail returns false, nothing is saved and no dialog is shown by this
                // method.
                if (InputUtils.validateEmail(accountInfo, email)) {
                    // Names are compared without trimming, so a name of only spaces passes. An
                    // empty first or last name leads to the dialog below instead. The nickname may
                    // be empty.
                    if (!firstName.equals("") && !lastName.equals("")) {
                        accountInfo.profile.firstName = firstName;
                        SimpleDataStore.getInstance().putString("user_first_name", firstName);
                        accountInfo.profile.lastName = lastName;
                        SimpleDataStore.getInstance().putString("user_last_name", lastName);
                        accountInfo.profile.email = email;
                        UserAccount.setUserEmail(email);
                        accountInfo.profile.nickname = nickname;
                        SimpleDataStore.getInstance().putString("nickname", nickname);
                        SimpleDataStore.getInstance().putString("user_first_name", firstName);
                        SimpleDataStore.getInstance().putString("user_last_name", lastName);
                        UserAccount.setUserEmail(email);
                        // The combined user_name joins the two names with one space: "Ana" and
                        // "Lee" give "Ana Lee".
                        SimpleDataStore.getInstance().putString("user_name", firstName + " " + lastName);
                        SimpleDataStore.getInstance().putString("nickname", nickname);
                        // Called only on a successful save, after every field has been stored.
                        UserAccount.updateUserLanguage();
                        return;
                    }
                    // The activity is passed as the dialog's callback target, with an empty tag.
                    DialogManager.showSingleButtonDialog(accountInfo, accountInfo.getResources().getString(R.string.account_info_empty_names_title), "", accountInfo.getResources().getString(R.string.account_info_save_confirm), accountInfo, "");
                    return;
                }
                return;
            default:
                accountInfo.getClass();
                AppUtils.disableTemporarily(v);
                AnalyticsManager.getInstance().logEvent(accountInfo.getLogTag(), AnalyticsEvent.uploadPicture);
                String cameraOption = accountInfo.getString(R.string.upload_head_image_option_camera);
                String photoOption = accountInfo.getString(R.string.upload_head_image_option_photo);
                // The order fixes the item positions, but ImagePickerOptionListener compares the
                // chosen item's text against these same two strings rather than its index.
                CharSequence[] options = {cameraOption, photoOption};
                AlertDialog.Builder alertDialogBuilder = DialogManager.createInfoPopup(accountInfo, accountInfo.getString(R.string.upload_head_choose_options));
                alertDialogBuilder.setItems(options, new ImagePickerOptionListener(accountInfo, options, cameraOption, photoOption));
                alertDialogBuilder.show();
                return;
        }
    }
}
