// Stand-in for Play Core's review service client as this app calls it: there is no Play Store service to bind.
package app.review;

import android.content.Context;

import app.billing.PlayCoreLogger;
import app.remote.RemoteServiceManager;

public final class ReviewClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public final RemoteServiceManager serviceManager = null;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
    }
}
