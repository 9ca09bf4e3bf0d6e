// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package account;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountProfile {
    public static AccountProfile current = new AccountProfile();

    public Context context;
    public String appId;
    public String sessionId;

    public static String formattedTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
