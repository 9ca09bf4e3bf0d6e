// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package event;

import android.content.Context;

public class CrashEvent extends Event {
    public final String type;
    public final String appId;
    public final Context context;

    public CrashEvent(String type, String appId, Context context) {
        this.type = type;
        this.appId = appId;
        this.context = context;
    }
}
