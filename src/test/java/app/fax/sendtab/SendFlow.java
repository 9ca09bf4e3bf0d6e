/*
 * Helpers shared by the SendTab tests. mainTab brings up MainTab on cleared preferences, with the
 * coach mark flag set and notifications granted, and returns once a user token is stored; sendTab
 * reads the send tab from the pager. picture and addEditedPage make page images the way a gallery
 * or the editor would hand them over. await polls a condition while running the main looper, so
 * work posted to the main thread can finish.
 */
package app.fax.sendtab;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import java.io.File;
import java.io.FileOutputStream;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import app.analytics.SimpleDataStore;
import com.syveza.fax.TestServer;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Opens the main screen on a fresh device, as a first start does, and hands out its send tab. */
public final class SendFlow {
  private SendFlow() {}

  public static MainTab mainTab() {
    // TestServer.get() runs before MainTab is built so that the server exists before any user
    // token is requested.
    TestServer.get();
    forget();
    // forget() has just cleared every key, so the coach mark flag has to be written again after
    // it.
    SimpleDataStore.getInstance().putBoolean("is_coach_mark_showed", true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    MainTab main = Robolectric.buildActivity(MainTab.class).setup().get();
    // Startup counts as done only once UserAccount holds a non-empty token; otherwise await fails
    // after its 8000 ms limit.
    await(() -> !UserAccount.getUserToken().isEmpty());
    return main;
  }

  /** Leaves the device as new, for tests that start from a first open. */
  public static void forget() {
    // commit() writes synchronously, so the cleared store is in place before the next test starts.
    SimpleDataStore.getInstance().prefs.edit().clear().commit();
  }

  public static SendTab sendTab(MainTab main) {
    // Page 0 of the pager adapter is the send tab, and the cast fails if the page order changes.
    return (SendTab) main.pagerAdapter.getItem(0);
  }

  /** A coloured picture file, as a gallery or camera hands one over. */
  public static Uri picture(int width, int height) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(200, 40, 40));
    // The file goes into the app's cache directory with a generated name, so repeated calls never
    // overwrite each other.
    File file = File.createTempFile("picked", ".png", context.getCacheDir());
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  /** Hands the tab a finished page, as the image editor returns one. */
  public static void addEditedPage(SendTab tab, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GRAY);
    Uri page = app.util.AppUtils.saveBitmapToUri(tab.getContext(), bitmap);
    // The page is saved through AppUtils.saveBitmapToUri and delivered as the "imageUri" extra of
    // a RESULT_OK result to a LauncherResultHandler built with 1.
    new LauncherResultHandler(tab, 1).onResult(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("imageUri", page)));
  }

  public static void await(BooleanSupplier done) {
    // The wait polls every 20 ms for up to 8000 ms from the first check. Each pass idles the main
    // looper, and an interrupt is turned into an AssertionError.
    long end = System.currentTimeMillis() + 8000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      ShadowLooper.idleMainLooper();
    }
  }
}
