// Stand-in for CanHub's CropImage as this app calls it: the intent keys, request and result codes, the builder whose
// start(activity) opens the crop activity on the source uri with request code 203, and the result the crop activity puts
// under CROP_IMAGE_EXTRA_RESULT.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    /** A Rect: the part of the image to crop (the whole image when absent). */
    public static final String CROP_IMAGE_EXTRA_CROP_RECT = "CROP_IMAGE_EXTRA_CROP_RECT";
    /** An int: degrees to rotate the image by before cropping (none when absent). */
    public static final String CROP_IMAGE_EXTRA_ROTATION = "CROP_IMAGE_EXTRA_ROTATION";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static class ActivityBuilder {
        private final Uri source;

        public ActivityBuilder(Uri source, int kind) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                Rect wholeImageRect, int rotation, int sampleSize) {
            super(originalUri, uri, error, cropPoints, cropRect, wholeImageRect, rotation, sampleSize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
            dest.writeFloatArray(cropPoints);
            dest.writeParcelable(cropRect, flags);
            dest.writeParcelable(wholeImageRect, flags);
            dest.writeInt(rotation);
            dest.writeInt(sampleSize);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                ClassLoader loader = ActivityResult.class.getClassLoader();
                return new ActivityResult(in.readParcelable(loader), in.readParcelable(loader),
                        (Exception) in.readSerializable(), in.createFloatArray(), in.readParcelable(loader),
                        in.readParcelable(loader), in.readInt(), in.readInt());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
