/*
 * Deferred action for the password sign-up screen: mode 0 only closes the screen, while any other
 * mode calls Navigation.openMainTab with null and true as its other arguments.
 */
package app.listeners;

import app.analytics.Navigation;

import com.syveza.fax.views.EnterPasswordSignUp;

public final class PasswordSignUpTask implements Runnable {
  public final int mode;
  public final EnterPasswordSignUp screen;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          screen.finish();
          return;
        }
      default:
        {
          Navigation.openMainTab(screen, null, true);
          return;
        }
    }
  }

  public PasswordSignUpTask(EnterPasswordSignUp screen, int mode) {
    this.mode = mode;
    this.screen = screen;
  }
}
