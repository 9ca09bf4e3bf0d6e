// Stand-in for androidx.profileinstaller.DeviceProfileWriter under the name app.profile.ProfileSession, as this app's unused
// profile routine names it. It knows no profile version for this device, so nothing is written.
package app.profile;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.installer.ProfileInstallerOptions;

public class ProfileSession {
    public final AssetManager assets;
    public final ProfileInstallerOptions options;
    public final ProfileCallback callback;
    public final String apkName;
    public final File targetFile;
    public final byte[] desiredVersion = null;
    public boolean deviceAllowsWrite;
    public ProfileData[] profiles;
    public byte[] transcodedProfile;

    public ProfileSession(AssetManager assets, ProfileInstallerOptions options, ProfileCallback callback, String apkName,
            File targetFile) {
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
