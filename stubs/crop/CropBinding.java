// Stand-in for CanHub's CropImage.ActivityBuilder under its other renamed name (crop.CropBinding); the work is in
// cropper.CropBinding.
package crop;

import android.net.Uri;

public class CropBinding extends cropper.CropBinding {
    public CropBinding(Uri source, int kind) {
        super(source, kind);
    }
}
