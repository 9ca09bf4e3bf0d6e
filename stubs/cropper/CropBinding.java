// Stand-in for CanHub's CropImage.ActivityBuilder (cropper.CropBinding) as this app calls it: start(activity) opens
// the crop activity on the source uri with request code 203.
package cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;

public class CropBinding {
    private final Uri source;

    public CropBinding(Uri source, int kind) {
        this.source = source;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, source);
        activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
