// Stand-in for a Crashlytics internal as this app calls it (reached only from unused library code).
package crash;

import android.content.Context;

public class CrashContext {
    public final Context context;

    public CrashContext(Context context) {
        this.context = context;
    }
}
