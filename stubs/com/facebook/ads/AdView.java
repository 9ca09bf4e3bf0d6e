// Stand-in for Facebook Audience Network's AdView as this app calls it.
package com.facebook.ads;

import android.content.res.Configuration;

public class AdView {
    /** The parent's onConfigurationChanged. */
    public static void access$001(AdView view, Configuration configuration) {
    }
}
