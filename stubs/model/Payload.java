// Stand-in for Crashlytics' CrashlyticsReport as this app calls it (reached only from unused library code).
package model;

import java.nio.charset.Charset;

public class Payload {
    public static final Charset charset = Charset.forName("UTF-8");
}
