/*
 * Drives account deletion, cancelling a subscription with a reason, and a refund request, all
 * reached from the OtherQuestions help page. Each result is checked against the records the test
 * backend keeps for each request kind. fromOtherQuestions signs up and opens a page through one
 * row, pick chooses a list item in the latest dialog, type fills and confirms a text dialog, and
 * lastRecord returns the newest record of one kind.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.syveza.fax.R;
import com.syveza.fax.ServerAccount;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.Welcome;
import com.syveza.fax.feature_faq.OtherQuestions;
import com.syveza.fax.models.UserAccount;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

  /**
   * Signs up a new account on every call, taps the given row, and lets GetHelpTest.open return the
   * page of type page that the row starts.
   */
  private static <T extends Activity> T fromOtherQuestions(int row, Class<T> page) throws Exception {
    TestAccount.signUp();
    OtherQuestions questions = Robolectric.buildActivity(OtherQuestions.class).setup().get();
    questions.findViewById(row).performClick();
    return GetHelpTest.open(questions, page);
  }

  private static void pick(int item) {
    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
    // Idling lets any dialog opened by the choice appear before the test looks for it.
    ShadowLooper.idleMainLooper();
  }

  /**
   * Fills the first text field found in the dialog's view tree, then confirms the dialog.
   */
  private static void type(Dialog dialog, String text) {
    ((EditText) field(dialog.getWindow().getDecorView())).setText(text);
    TestAccount.click(dialog, true);
  }

  /**
   * Searches depth-first in child order and returns the first EditText. A leaf that is not an
   * EditText gives null, as does a group with none inside it.
   */
  private static View field(View view) {
    if (view instanceof EditText || !(view instanceof ViewGroup)) {
      return view instanceof EditText ? view : null;
    }
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      View found = field(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * There must be at least one record of that kind; an empty list makes records.size() - 1 equal
   * -1, and get fails.
   */
  private static Map<String, String> lastRecord(String kind) {
    List<Map<String, String>> records = TestServer.get().backend.records(kind);
    return records.get(records.size() - 1);
  }

  @Test
  public void deletingTheAccountRemovesItOnTheServerAndReturnsToWelcome() throws Exception {
    AccountManagement page = fromOtherQuestions(R.id.other_questions_delete_account, AccountManagement.class);
    // The id is read before deletion, since the account's credentials are gone afterwards.
    String account = UserAccount.getAccountId();
    page.findViewById(R.id.account_management_button).performClick();
    TestAccount.click(TestAccount.alert(page.getString(R.string.delete_account_confirm_title)), true);

    Intent next = TestAccount.await(() -> shadowOf(page).getNextStartedActivity());
    assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
    assertEquals(account, lastRecord("delete_account").get("account_id"));
    assertTrue(UserAccount.isMissingCredentials());
  }

  @Test
  public void aCloseReasonCancelsTheSubscriptionWithItAndKeepsTheAccount() throws Exception {
    // Signs in a server account here, instead of using TestAccount.signUp as the no-subscription
    // test does.
    ServerAccount account = ServerAccount.signIn("+12125550177");
    OtherQuestions questions = Robolectric.buildActivity(OtherQuestions.class).setup().get();
    questions.findViewById(R.id.other_questions_cancel_subscription).performClick();
    AccountManagement page = GetHelpTest.open(questions, AccountManagement.class);
    page.findViewById(R.id.account_management_button).performClick();
    // Reason item 3 opens the other-reason text dialog. The typed text then reaches both
    // stop_renew and cancel_reason with the prefix "other_reason: ".
    pick(3);
    type(TestAccount.alert(page.getString(R.string.found_better_app_other_title)), "Too expensive");

    TestAccount.click(TestAccount.alert(page.getString(R.string.cancel_subscription_success)), true);
    assertTrue(page.isFinishing());
    assertEquals("other_reason: Too expensive", lastRecord("stop_renew").get("reason"));
    assertEquals("other_reason: Too expensive", lastRecord("cancel_reason").get("survey_reason"));
    // get_user still succeeds after cancelling, so the account itself is kept.
    assertEquals("success", ServerAccount.post("fax/user/get_user", "user_token", account.token).getString("result"));
  }

  @Test
  public void cancellingWithoutASubscriptionSaysSomethingWentWrong() throws Exception {
    AccountManagement page = fromOtherQuestions(R.id.other_questions_cancel_subscription, AccountManagement.class);
    page.findViewById(R.id.account_management_button).performClick();
    // With a freshly signed-up account, choosing reason 4 must bring up the something-went-wrong
    // alert, which TestAccount.alert looks for.
    pick(4);
    TestAccount.alert(page.getString(R.string.something_went_wrong_title));
  }

  @Test
  public void aRefundRequestReachesTheServerAndClosesThePage() throws Exception {
    RequestARefund page = fromOtherQuestions(R.id.other_questions_request_a_refund, RequestARefund.class);
    page.findViewById(R.id.request_a_refund_button).performClick();
    pick(0);
    type(TestAccount.alert(page.getString(R.string.refund_input_dialog_title)), "Charged twice");

    // The lambda returns null while the page is still open, so await keeps polling until the page
    // is finishing.
    TestAccount.await(() -> page.isFinishing() ? true : null);
    // The stored reason is the chosen reason's string, then ": ", then the typed text, for example
    // "<not working text>: Charged twice".
    assertEquals(page.getString(R.string.refund_reason_not_working) + ": Charged twice",
        lastRecord("refund").get("cancel_reason"));
  }
}
