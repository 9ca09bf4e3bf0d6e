// Stand-in for androidx.profileinstaller.DeviceProfileWriter as this app's unused profile routine names it. It knows no
// profile version for this device, so nothing is written.
package androidx.profileinstaller;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class DeviceProfileWriter {
    public final AssetManager assets;
    public final Executor options;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final String apkName;
    public final File targetFile;
    /**
     * Always null here; the real writer picks a version from the device's SDK level, and null
     * means no profile is written.
     */
    public final byte[] desiredVersion = null;
    public boolean deviceAllowsWrite;
    public DexProfileData[] profiles;
    public byte[] transcodedProfile;

    public DeviceProfileWriter(AssetManager assets, Executor options, ProfileInstaller.DiagnosticsCallback callback,
            String apkName, File targetFile) {
        this.assets = assets;
        this.options = options;
        this.callback = callback;
        this.apkName = apkName;
        this.targetFile = targetFile;
    }

    public void notifyResult(int code, Object data) {
        callback.reportResult(code, data);
    }

    public FileInputStream openAsset(AssetManager assets, String path) throws IOException {
        return assets.openFd(path).createInputStream();
    }
}
