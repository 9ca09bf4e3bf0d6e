// Stand-in for CanHub's BitmapLoadingWorkerJob (app.cropper.CropViewHost) as this app's cropper code names it.
package app.cropper;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

public class CropViewHost {
    public WeakReference<CropImageView> viewRef;
}
