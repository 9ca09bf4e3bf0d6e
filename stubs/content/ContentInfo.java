// Stand-in for AndroidX's InputContentInfoCompat implementation interface as this app's dead library code names it: a plain declaration.
package content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getUri();

    Uri getFallbackUri();

    ClipDescription getDescription();

    void requestPermission();

    Object getNullValue();
}
