/*
 * Routes taps on the help screen by mode: 0 opens contact us, 1 opens other questions, 2 to 8 open
 * FAQ topics in declared order from FAX_SENDING to RECEIVE_FAX, and any other mode opens
 * BLANK_DOCUMENT.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.util.AppUtils;

import com.syveza.fax.feature_faq.OtherQuestions;
import com.syveza.fax.views.GetHelp;

public final class GetHelpClickListener implements View.OnClickListener {
  public final GetHelp help;
  public final int mode;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        {
          // Only the two page-opening modes disable the tapped view for a while; the FAQ modes do
          // not.
          AppUtils.disableTemporarily(view);
          Navigation.openContactUs(help);
          break;
        }
      case 1:
        {
          AppUtils.disableTemporarily(view);
          AnalyticsManager.getInstance().logEvent(LogTag.help, AnalyticsEvent.goToOtherQuestionsPage);
          help.startActivity(new Intent(help, OtherQuestions.class));
          break;
        }
      case 2:
        {
          // Mode n opens the topic at position n - 2 in FaqTopic's declared order; for example,
          // mode 5 gives COST_OF_FAX.
          Navigation.openFaq(help, app.listeners.FaqTopic.FAX_SENDING);
          break;
        }
      case 3:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.FAX_NOT_RECEIVED);
          break;
        }
      case 4:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.PICTURE_QUALITY);
          break;
        }
      case 5:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.COST_OF_FAX);
          break;
        }
      case 6:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.REMOVE_COVER_PAGE);
          break;
        }
      case 7:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.FAX_NUMBER);
          break;
        }
      case 8:
        {
          Navigation.openFaq(help, app.listeners.FaqTopic.RECEIVE_FAX);
          break;
        }
      default:
        {
          // Mode 9 lands here, and so does any value outside 0 to 8, such as a negative mode.
          Navigation.openFaq(help, app.listeners.FaqTopic.BLANK_DOCUMENT);
        }
    }
  }

  public GetHelpClickListener(GetHelp help, int mode) {
    this.help = help;
    this.mode = mode;
  }
}
