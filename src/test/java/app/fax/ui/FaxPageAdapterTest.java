/*
 * Builds a fax in the send tab with one uploaded page and the cover page off. It then shows page 0
 * through FaxPageAdapter twice: first with the page's upload URL in recipients, then with that
 * entry emptied so the local URI is loaded instead. NATIVE graphics mode makes the bitmaps real,
 * so size and pixel colour can be checked. PicassoProvider is registered under its authority
 * before the tab starts.
 */
package app.fax.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import app.analytics.SimpleDataStore;
import app.fax.sendtab.SendFlow;
import app.fax.sendtab.SendTab;
import com.github.chrisbanes.photoview.PhotoView;
import com.syveza.fax.models.Fax;
import com.syveza.fax.tabs.MainTab;
import com.squareup.picasso.PicassoProvider;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaxPageAdapterTest {

  @After
  public void forget() {
    SendFlow.forget();
  }

  /** J12's sent fax in the page viewer, with the image loaders: an uploaded page through Glide, a local one through Picasso. */
  @Test
  public void pagesOfASentFaxLoadIntoTheirViews() {
    Robolectric.setupContentProvider(PicassoProvider.class, "com.syveza.fax.com.squareup.picasso");
    MainTab main = SendFlow.mainTab();
    SendTab tab = SendFlow.sendTab(main);
    SimpleDataStore.getInstance().putBoolean("access_to_ads", true);
    SendFlow.addEditedPage(tab, 40, 60);
    // Waits until at least one page has an uploaded URL, so recipients holds it when the fax is
    // built.
    SendFlow.await(() -> tab.attachmentAdapter.uriUrls.values().stream().anyMatch(u -> u != null));
    // The cover page is switched off so that page 0 is the added grey page.
    tab.coverPageSwitch.setChecked(false);
    Fax fax = tab.buildFaxBundle().getParcelable("fax");

    FrameLayout container = new FrameLayout(main);
    PhotoView uploaded = (PhotoView) new FaxPageAdapter(fax).instantiateItem(container, 0);
    // Emptying entry 0 of recipients sends the second view down the local-file path.
    fax.recipients.set(0, "");
    PhotoView local = (PhotoView) new FaxPageAdapter(fax).instantiateItem(container, 0);
    SendFlow.await(() -> uploaded.getDrawable() != null && local.getDrawable() != null);

    for (PhotoView view : new PhotoView[] {uploaded, local}) {
      Bitmap page = ((BitmapDrawable) view.getDrawable()).getBitmap();
      // Both views must show the 40x60 grey page: a width of 40, and a red channel at the centre
      // point (20, 30) within 4 of GRAY's.
      assertEquals(40, page.getWidth());
      assertEquals(Color.red(Color.GRAY), Color.red(page.getPixel(20, 30)), 4);
    }
  }
}
