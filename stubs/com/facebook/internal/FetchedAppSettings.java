// Stand-in for Facebook's FetchedAppSettings as this app calls it (reached only from unused library code).
package com.facebook.internal;

public final class v_2 {
    /** Automatic logging enabled. */
    public boolean g;
}
