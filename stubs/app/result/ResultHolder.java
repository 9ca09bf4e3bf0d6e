// Stand-in for Samsung IAP's BaseService as this app calls it.
package app.result;

import app.cropper.CropResult;

public class ResultHolder {
    public CropResult result;

    public void notifyResult() {
    }
}
