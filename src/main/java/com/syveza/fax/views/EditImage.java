/*
 * Loads the image Uri passed in the launching intent, converts it to a grayscale JPEG when any
 * pixel has unequal color channels, and shows the result. The chosen Uri is kept in sourceUri so
 * that clickCrop can hand it to the cropper library. The crop reply comes back through
 * onActivityResult, which opens AdjustImageParameters with the cropped Uri. When that screen
 * returns RESULT_OK, its data is passed on as this activity's result and the activity finishes.
 * onCreate must run first, since it fills both the view binding and sourceUri.
 */
package com.syveza.fax.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.syveza.fax.R;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.util.AppUtils;
import layout.ViewLookup;
import app.support.ToolbarBinding;

import bindings.ActivityEditImageBinding;

import java.io.File;
import java.util.UUID;

public class EditImage extends TrackableActivity<ActivityEditImageBinding> {

    /**
     * Request code for the AdjustImageParameters screen; onActivityResult compares against it so
     * that a successful reply from that screen is forwarded.
     */
    private static final int REQUEST_CODE_ADJUST_IMAGE_PARAMS = 5;

    static {
        // Runs once when the class is initialized; if the native library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("NativeImageProcessor");
    }

    public static final AnalyticsManager logger = AnalyticsManager.getInstance();

    /**
     * Uri of the image being shown, either the grayscale copy or the original. It is set only in
     * onCreate when a bitmap loads, and read by clickCrop.
     */
    public Uri sourceUri;


    private void openAdjustImageParametersScreen(Uri croppedUri) {

        Intent intent = new Intent(this, AdjustImageParameters.class);
        // The Uri is passed as a string under the croppedImageUri key, not as a Uri object.
        intent.putExtra("croppedImageUri", croppedUri.toString());
        startActivityForResult(intent, REQUEST_CODE_ADJUST_IMAGE_PARAMS);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_edit_image, null, false);
        // missingId always holds the ID of the view most recently looked up, so the exception
        // below names the first required view that is absent: image_view if the image view is
        // missing, otherwise main_toolbar.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.image_view, rootView);
        View toolbarView = null;
        if (imageView != null) {
            missingId = R.id.main_toolbar;
            toolbarView = ViewLookup.findChildViewById(R.id.main_toolbar, rootView);
        }
        if (imageView == null || toolbarView == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ToolbarBinding.bind(toolbarView);
        LinearLayout layout = (LinearLayout) rootView;
        // The binding is built by hand from the root layout and the image view; binding.imageView
        // later displays the image.
        binding = new ActivityEditImageBinding(layout, imageView);
        setContentView(layout);

        AppUtils.setupTextAndClicks(this, R.id.toolbar_left, R.string.back,
                R.id.toolbar_title, R.string.edit_image, R.id.toolbar_right, null);

        logger.logEvent(LogTag.editImage, AnalyticsEvent.setImage);

        Intent intent = getIntent();
        // The extra is read as a Parcelable, so the caller must put a Uri object under imageUri
        // rather than a string.
        Uri imageUri = intent.getParcelableExtra("imageUri");
        logger.logEventWithLabel(LogTag.editImage, AnalyticsEvent.setImage,
                String.format("Image Uri: %s", imageUri));

        // A null bitmap skips all processing and leaves sourceUri unset; an error dialog is shown
        // instead.
        Bitmap bitmap = AppUtils.loadBitmap(this, imageUri);

        if (bitmap != null) {
            // Starts true and is cleared only when a pixel with differing channels is found. Alpha
            // is ignored: a pixel of (120, 120, 120) passes, while (120, 121, 120) ends both loops
            // at once.
            boolean isAlreadyGrayscale = true;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Going row by row to reduce peak RAM usage
            int[] rowPixels = new int[width];
            outerLoop:
            for (int y = 0; y < height; y++) {
                // Copies one row of width pixels into rowPixels, reusing the same array for every
                // row.
                bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1);
                for (int x = 0; x < width; x++) {
                    int pixel = rowPixels[x];
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);

                    if (red != green || green != blue) {
                        isAlreadyGrayscale = false;
                        break outerLoop; // Stop processing once we know it's not grayscale
                    }
                }
            }

            /**
             * Do grey scaling only if the image is NOT black/white
             */
            if (!isAlreadyGrayscale) {
                logger.logEvent(LogTag.editImage, AnalyticsEvent.getGreyScaledImage);
                Bitmap source = AppUtils.toGrayscale(bitmap);
                logger.logEvent(LogTag.editImage, AnalyticsEvent.saveGreyScaledImage);
                // A random UUID name keeps each grayscale copy from overwriting an earlier one.
                String fileName = String.format("%s.jpg", UUID.randomUUID().toString());
                AppUtils.saveBitmapToFile(this, source, fileName);

                Uri savedUri = null;
                try {
                    // The Uri is rebuilt from the images directory plus the same file name given
                    // to saveBitmapToFile. If building it throws, the trace is printed and
                    // sourceUri ends up null, and that null is what the image view and clickCrop
                    // receive.
                    File mediaDir = AppUtils.getImagesDir(this);
                    File destination = new File(mediaDir, fileName);
                    savedUri = Uri.fromFile(destination);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sourceUri = savedUri;
            } else {
                // An image that is already grayscale is displayed and cropped from its original
                // Uri, and no copy is saved.
                sourceUri = imageUri;
            }

            logger.logEvent(LogTag.editImage, AnalyticsEvent.displayImage);
            binding.imageView.setImageURI(sourceUri);
        } else {
            DialogManager.showSomethingWentWrong(this);
            logger.logEvent(LogTag.editImage, AnalyticsEvent.getImageBitmapFailed);
        }
    }


    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the request code that the cropper started by
        // clickCrop replies with.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult result = data != null
                    ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;
            // A missing intent or a missing result extra shows an alert whose OK button finishes
            // this activity.
            if (result == null) {
                logger.logEvent(LogTag.editImage, AnalyticsEvent.cropImageResultNull);
                String message = getString(R.string.crop_image_failed_null_result_desc);
                DialogManager.showAlertWithRunnable(this, getString(R.string.crop_image_failed), message, getString(R.string.ok),
                        this::finish);
                return;
            }

            if (resultCode == RESULT_OK) {
                logger.logEvent(LogTag.editImage, AnalyticsEvent.cropImageResultOk);
                // uriContent is the cropped image produced by the cropper, and it is what the
                // adjust screen receives.
                openAdjustImageParametersScreen(result.uriContent);
            } else if (resultCode == 204) {
                // Result code 204 is handled as a crop failure: the exception in result.error is
                // recorded, and its message fills an alert that finishes the activity on OK. Any
                // other result code falls through with no action.
                logger.logEvent(LogTag.editImage, AnalyticsEvent.cropImageResultError);
                Exception e = result.error;
                logger.recordException(e);
                String message = getString(R.string.crop_image_failed_error_desc, e.getMessage());
                DialogManager.showAlertWithRunnable(this, getString(R.string.crop_image_failed), message, getString(R.string.ok),
                        this::finish);
            }
        }
        // Checked separately from the crop branch; a non-OK reply from the adjust screen leaves
        // this activity open.
        if (requestCode == REQUEST_CODE_ADJUST_IMAGE_PARAMS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    public void clickCrop(View view) {
        logger.logEvent(LogTag.editImage, AnalyticsEvent.clickCrop);
        // Crops from sourceUri, so onCreate must have loaded a bitmap first; the reply arrives in
        // onActivityResult.
        new CropImage.ActivityBuilder(sourceUri, 0).start(this);
    }
}
