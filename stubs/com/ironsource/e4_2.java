// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class e4_2 {
    public static void b(e4_2 owner, ImpressionDataListener listener, ImpressionData data) {
    }
}
