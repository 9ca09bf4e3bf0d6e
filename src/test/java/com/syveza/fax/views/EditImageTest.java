/*
 * Drives the image-editing screens under Robolectric with native graphics, so bitmaps hold real
 * pixels that can be read back. The first test follows a picked picture through EditImage, the
 * cropper and AdjustImageParameters. Each started intent goes to a freshly built activity, and
 * each result comes back through receiveResult in the order the screens ask for them. The second
 * test drives AdjustImageParameters alone, reading pixels after each slider change and again from
 * the saved file. Both tests use the seekBar and decode helpers to reach sliders and read images.
 */
package com.syveza.fax.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.SeekBar;
import app.fax.sendtab.SendFlow;
import com.canhub.cropper.CropImageActivity;
import com.syveza.fax.R;
import java.io.InputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {

  /** An earlier test's screen may have left its progress dialog, whose window belongs to a looper that is gone. */
  @Before
  public void forgetDialog() {
    app.billing2.ServerApi.progressDialog = null;
  }

  /** J13 with the cropper: a colour picture is greyed; crop window in, the cropped page goes through the adjust screen back to the caller. */
  @Test
  public void aPictureIsCroppedAdjustedAndReturned() throws Exception {
    Uri picked = SendFlow.picture(40, 30);
    EditImage edit = Robolectric.buildActivity(EditImage.class, new Intent().putExtra("imageUri", picked)).setup().get();
    // EditImage is expected to have written a new source image; a pixel whose red, green and blue
    // are equal shows that the colour picture was turned grey.
    int grey = decode(edit, edit.sourceUri).getPixel(5, 5);
    assertTrue(!edit.sourceUri.equals(picked) && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

    ViewGroup root = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
    // The crop action is taken to be the last child of the layout's root view, so reordering that
    // layout changes which view gets clicked.
    root.getChildAt(root.getChildCount() - 1).performClick();
    ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    cropper.binding.cropImageView.setCropRect(new Rect(0, 0, 20, 10));
    cropper.cropImage();
    // The cropper's own result code and intent are handed back, so EditImage reacts as if the
    // cropper had returned normally.
    shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

    Intent adjustIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
    AdjustImageParameters adjust = Robolectric.buildActivity(AdjustImageParameters.class, adjustIntent).setup().get();
    // A 20 by 10 crop rectangle on the 40 by 30 picture must reach the adjust screen as a 20 by 10
    // bitmap.
    assertEquals(20, adjust.originalBitmap.getWidth());
    assertEquals(10, adjust.originalBitmap.getHeight());
    seekBar(adjust, R.id.brightness_seek_bar).setProgress(80);
    adjust.findViewById(R.id.adjust_image_done).performClick();
    // Done finishes the screen only after its work completes, so the test waits on isFinishing
    // before collecting the result.
    SendFlow.await(adjust::isFinishing);
    shadowOf(edit).receiveResult(adjustIntent, shadowOf(adjust).getResultCode(), shadowOf(adjust).getResultIntent());

    assertTrue(edit.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    assertEquals(20, decode(edit, shadowOf(edit).getResultIntent().getParcelableExtra("imageUri")).getWidth());
  }

  /** J13 with the brightness/contrast filters: each slider rebuilds from the original with both settings; Done saves what is shown. */
  @Test
  public void brightnessAndContrastChangeThePixelsThatDoneSaves() throws Exception {
    Uri page = SendFlow.picture(20, 10);
    AdjustImageParameters adjust = Robolectric.buildActivity(AdjustImageParameters.class,
        new Intent().putExtra("croppedImageUri", page.toString())).setup().get();
    int before = Color.red(adjust.originalBitmap.getPixel(5, 5));
    seekBar(adjust, R.id.brightness_seek_bar).setProgress(80);
    // Brightness progress 80 is expected to raise red by 30, with 2 of slack.
    assertEquals(before + 30, Color.red(adjust.editedBitmap.getPixel(5, 5)), 2);
    seekBar(adjust, R.id.contrast_seek_bar).setProgress(100);
    int contrasted = Color.red(adjust.editedBitmap.getPixel(5, 5));
    assertTrue(contrasted > before + 40);
    // Green 40 brightened to 70 keeps 13 under contrast 2; the plain 40 would drop to 0.
    assertEquals(13, Color.green(adjust.editedBitmap.getPixel(5, 5)), 2);
    // The edits must land in editedBitmap and leave the original's pixel exactly as it was read
    // before any slider moved.
    assertEquals(before, Color.red(adjust.originalBitmap.getPixel(5, 5)));

    adjust.findViewById(R.id.adjust_image_done).performClick();
    SendFlow.await(adjust::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
    Bitmap saved = decode(adjust, shadowOf(adjust).getResultIntent().getParcelableExtra("imageUri"));
    // The pixel read back from the saved file must match the shown one within 6.
    assertEquals(contrasted, Color.red(saved.getPixel(5, 5)), 6);
  }

  /**
   * Each slider id names a container, and the SeekBar itself is its child with id mySeekBar.
   */
  private static SeekBar seekBar(Activity activity, int id) {
    return activity.findViewById(id).findViewById(R.id.mySeekBar);
  }

  /**
   * Reads a content Uri through the activity's resolver and decodes it; try-with-resources closes
   * the stream even when decoding throws.
   */
  private static Bitmap decode(Activity activity, Uri uri) throws Exception {
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in);
    }
  }
}
