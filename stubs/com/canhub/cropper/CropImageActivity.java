// Stand-in for CanHub's CropImageActivity as this app calls it: shows the image given as CROP_IMAGE_EXTRA_SOURCE;
// its Crop button (or cropImage()) cuts out the window asked for (CROP_IMAGE_EXTRA_CROP_RECT, the whole image by
// default), saves it as a JPEG in the cache folder and returns RESULT_OK with a CropImage.ActivityResult; a failure
// returns 204 with the error. cropImageOptions holds the initial crop window and rotation, binding the view.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final class Options {
        public Rect initialCropWindowRectangle;
        public int initialRotation = -1;
    }

    public static final class Binding {
        public final CropImageView cropImageView;

        Binding(CropImageView cropImageView) {
            this.cropImageView = cropImageView;
        }
    }

    public Options cropImageOptions = new Options();
    public Binding binding;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        cropImageOptions.initialCropWindowRectangle = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_CROP_RECT);
        cropImageOptions.initialRotation = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ROTATION, -1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A plain button here; CanHub offers cropping as a menu item.
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropImage());
        CropImageView view = new CropImageView(this, null);
        view.onCropImageCompleteListener = this;
        view.onSetImageUriCompleteListener = this;
        root.addView(crop);
        root.addView(view, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        binding = new Binding(view);
        try (InputStream in = new BufferedInputStream(getContentResolver().openInputStream(source))) {
            // Decodes at full size and records sample size 1; CanHub samples large images down and
            // records that sample size.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + source);
            }
            view.setBitmap(bitmap, 0, source, 0, 1);
            if (cropImageOptions.initialCropWindowRectangle != null) {
                view.setCropRect(cropImageOptions.initialCropWindowRectangle);
            }
            if (cropImageOptions.initialRotation > -1) {
                view.setRotatedDegrees(cropImageOptions.initialRotation);
            }
        } catch (Exception e) {
            setResult(null, e, 1);
        }
    }

    public void cropImage() {
        CropImageView view = binding.cropImageView;
        try {
            // Crops on the calling main thread; CanHub crops in a background job and returns
            // through its crop-complete listener.
            Bitmap cropped = view.getCroppedImage();
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(Uri.fromFile(out), null, view.loadedSampleSize);
        } catch (Exception e) {
            setResult(null, e, 1);
        }
    }

    /** Sets the result (RESULT_OK, or 204 with the error) and closes the screen. */
    public void setResult(Uri uri, Exception error, int sampleSize) {
        CropImageView view = binding == null ? null : binding.cropImageView;
        CropImage.ActivityResult result = new CropImage.ActivityResult(source, uri, error,
                view == null ? null : view.getCropPoints(), view == null ? null : view.getCropRect(),
                view == null ? null : view.getWholeImageRect(), view == null ? 0 : view.getRotatedDegrees(), sampleSize);
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }
}
