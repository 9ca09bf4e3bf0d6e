/*
 * Runs one of two email checks for the sign-up screen, chosen by mode: mode 0 calls the screen's
 * checkUser2 with the email, and any other mode calls ServerApi.checkHasUser, passing the screen
 * as both of its first two arguments.
 */
package app.listeners;

import app.billing2.ServerApi;

import com.syveza.fax.views.EnterEmailSignUp;

public final class EmailSignUpTask implements Runnable {
  public final EnterEmailSignUp screen;
  public final String email;
  public final int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          screen.checkUser2(email);
          return;
        }
      default:
        {
          ServerApi.checkHasUser(screen, screen, email);
          return;
        }
    }
  }

  public EmailSignUpTask(EnterEmailSignUp screen, String email, int mode) {
    this.screen = screen;
    this.email = email;
    this.mode = mode;
  }
}
