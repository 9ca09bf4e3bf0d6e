package com.syveza.fax;

import android.app.Activity;
import app.analytics.AccountSetup;
import app.analytics.SimpleDataStore;
import com.syveza.fax.models.UserAccount;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The purchase tests' buyer: a fresh temp account made by the app's first-open routing. */
public final class Buyer {
  private Buyer() {}

  public static void signUp() throws InterruptedException {
    TestServer.get();
    SimpleDataStore.instance = null;
    SimpleDataStore.getInstance().prefs.edit().clear().commit();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    new AccountSetup().routeUser(activity);
    await(() -> UserAccount.getAccountId().isEmpty() ? null : true);
  }

  /** Idles the main looper until the supplier gives a non-null value (at most 5 s). */
  public static <T> T await(Supplier<T> result) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      ShadowLooper.idleMainLooper();
      T value = result.get();
      if (value != null) {
        return value;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no result in time");
  }
}
