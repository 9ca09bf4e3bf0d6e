// Stand-in for androidx.profileinstaller.DexProfileData under the name app.profile.ProfileData, as this app's unused
// profile routine names it.
package app.profile;

public class ProfileData {
}
