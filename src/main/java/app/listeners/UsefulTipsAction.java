/*
 * Handles the two buttons on the useful tips screen: mode 0 opens the send fax page, and any other
 * mode shows a dialog about receiving faxes whose content depends on the user's plan.
 */
package app.listeners;

import android.view.View;

import app.analytics.DialogManager;
import app.analytics.Navigation;

import com.ironsource.rr;
import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.UsefulTips;

public final class UsefulTipsAction implements View.OnClickListener {
  public final int mode;
  public final UsefulTips tips;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        {
          Navigation.openSendFax(tips, null);
          return;
        }
      default:
        {
          // When both conditions hold, the receive dialog's confirm button runs UsefulTipsTask
          // mode 1, the test receive call. Otherwise the upgrade dialog's button runs mode 0,
          // which opens SelectCountry.
          if (!UserAccount.getInstance().isSendOnlyPlan() && !rr.A()) {
            DialogManager.showDialog(
                tips,
                tips.getResources().getString(R.string.welcome_tips_receive_fax_title),
                tips.getResources().getString(R.string.welcome_tips_receive_fax_content),
                tips.getResources().getString(R.string.confirm),
                new UsefulTipsTask(tips, 1));
          } else {
            DialogManager.showDialog(
                tips,
                tips.getResources().getString(R.string.welcome_tips_send_fax_only_receive_fax_title),
                null,
                tips.getResources().getString(R.string.upgrade),
                new UsefulTipsTask(tips, 0));
          }
          return;
        }
    }
  }

  public UsefulTipsAction(UsefulTips tips, int mode) {
    this.tips = tips;
    this.mode = mode;
  }
}
