/*
 * Shared helpers for the view tests. They cover waiting on the main looper for a value, taking the
 * next started intent, and finding and confirming alert dialogs. They also tap a view by its
 * visible text and create accounts directly through the app's server API. Polling and its time
 * limit live in TestAccount, and the account helpers call TestServer.get() before making any API
 * request.
 */
package com.syveza.fax.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.analytics.SimpleDataStore;
import app.billing2.ServerApi;
import com.syveza.fax.TestAccount;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.UUID;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** Waits for server replies and works the auth screens' views and alerts in tests. */
final class Screens {
  private Screens() {}

  /** Idles the main looper until the supplier gives a non-null value (at most 5 s). */
  static <T> T await(Supplier<T> result) throws InterruptedException {
    return TestAccount.await(result);
  }

  static Intent nextStarted(Activity activity) throws InterruptedException {
    // getNextStartedActivity returns null until an activity is started, so this polls until one
    // appears. Each returned intent is removed from the shadow's queue.
    return await(() -> shadowOf(activity).getNextStartedActivity());
  }

  /** The latest alert shown once its title is {@code title}. */
  static SweetAlertDialog alert(String title) throws InterruptedException {
    return TestAccount.alert(title);
  }

  static void confirm(Dialog dialog) {
    // The button id comes from the SweetAlert R imported here, so only SweetAlert dialogs have it;
    // any other dialog makes findViewById return null.
    dialog.findViewById(R.id.confirm_button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Clicks the view showing the string resource {@code text}, as a user taps it. */
  static void click(Activity activity, int text) {
    // The search starts at the decor view, so it covers the toolbar as well as the content. If no
    // view shows the text, find returns null and performClick throws.
    View view = find(activity.getWindow().getDecorView(), activity.getString(text));
    view.performClick();
    ShadowLooper.idleMainLooper();
  }

  private static View find(View view, String text) {
    // contentEquals compares against any CharSequence, including styled text, without converting
    // it to a String first.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      // Depth-first in child order, so the first matching view in layout order wins.
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Stores a real user on the server through the app's own create_user call. */
  static String createUser(String email, String password) throws Exception {
    TestServer.get();
    // getString throws if the reply has no token, which fails the test at the point where the user
    // could not be created.
    return new JSONObject(ServerApi.apiService.createUser("YOUR_API_KEY", "android", "test-device", email, password, "no")
        .execute().body().string()).getString("user_token");
  }

  /** Stores a fresh device's temporary account in the app, as first-open routing does. */
  static void tempAccount() throws Exception {
    TestServer.get();
    // A new random device id makes each call register as a device the server has not seen.
    SimpleDataStore.getInstance().putString("device_id", UUID.randomUUID().toString());
    SimpleDataStore.getInstance().putString("fake_temp_account", "");
    String email = UserAccount.getFakeTempAccount();
    JSONObject reply = new JSONObject(ServerApi.apiService.registerFreeCredits("YOUR_API_KEY",
        UserAccount.getInstance().getDeviceId(), email, UserAccount.getRandomTempPassword()).execute().body().string());
    // The user is created with its token before the account details from the same reply are
    // stored.
    UserAccount.createUser2(email, reply.getString("user_token"));
    UserAccount.setAccountInfo2(reply.getJSONObject("account"));
  }
}
