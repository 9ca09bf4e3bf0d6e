// Stand-in for Crashlytics' CommonUtils.getResourcesIdentifier as this app calls it (reached only from unused library code).
package res;

import android.content.Context;

public final class ResourceIds {
    public static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
