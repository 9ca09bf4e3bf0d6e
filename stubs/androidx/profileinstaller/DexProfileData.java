// Stand-in for androidx.profileinstaller.DexProfileData as this app's unused profile routine names it.
package androidx.profileinstaller;

public class DexProfileData {
}
