package app.fax.sendtab;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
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
    TestServer.get();
    SimpleDataStore.getInstance().prefs.edit().clear().commit();
    SimpleDataStore.getInstance().putBoolean("is_coach_mark_showed", true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    MainTab main = Robolectric.buildActivity(MainTab.class).setup().get();
    await(() -> !UserAccount.getUserToken().isEmpty());
    return main;
  }

  public static SendTab sendTab(MainTab main) {
    return (SendTab) main.pagerAdapter.k(0);
  }

  /** A coloured picture in the media store, as a gallery hands one to the picker. */
  public static Uri picture(int width, int height) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(200, 40, 40));
    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return uri;
  }

  public static void await(BooleanSupplier done) {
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
