// Stand-in for the executor argument of androidx.profileinstaller.ProfileInstaller.writeProfile under the name
// app.installer.ProfileInstallerOptions, as this app's unused profile routine names it.
package app.installer;

import java.util.concurrent.Executor;

public interface ProfileInstallerOptions extends Executor {
}
