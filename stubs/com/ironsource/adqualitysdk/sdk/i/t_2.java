// Stand-in for an ironSource ad quality SDK internal as this app calls it (reached only from unused library code).
package com.ironsource.adqualitysdk.sdk.i;

public final class t_2 {
    /** Runs a task on the SDK's thread. */
    public static void ﾒ(ii task) {
        task.ﻛ();
    }
}
