// Stand-in for Facebook Audience Network's AdViewParentApi as this app calls it.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
