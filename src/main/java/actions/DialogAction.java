package actions;

import android.os.Bundle;

import com.syveza.fax.views.EnterEmailSignUp;
import com.syveza.fax.views.ResetPassword;

import app.analytics.Navigation;

/**
 * Runnable run after a dialog; kind 5 follows the "email exists" alert of sign-up and opens the
 * password reset for that email.
 */
public final class DialogAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            EnterEmailSignUp screen = (EnterEmailSignUp) owner;
            Bundle bundle = new Bundle();
            bundle.putString("userEmailAddress", screen.getEmailText());
            Navigation.startPage(screen, ResetPassword.class, bundle);
        }
    }
}
