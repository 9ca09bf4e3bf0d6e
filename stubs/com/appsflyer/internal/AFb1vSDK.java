// Stand-in for an AppsFlyer SDK internal as this app calls it (reached only from unused library code).
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1vSDK {
    public static void b(AFb1vSDK owner, Context context, Intent intent) {
    }
}
