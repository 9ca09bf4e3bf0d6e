// Stand-in for AppsFlyerLib as this app calls it: events are accepted and nothing is kept; a subscribed deep-link
// listener hears the deep_link_value of the URI the first activity after start was opened with, and nothing otherwise.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /**
     * The dev key is unused; AppsFlyer's start registers it and reports the launch to its servers.
     */
    public void start(Context context, String devKey) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                application.unregisterActivityLifecycleCallbacks(this);
                Uri uri = activity.getIntent().getData();
                String value = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("deep_link_value");
                if (value != null && deepLinkListener != null) {
                    deepLinkListener.onDeepLinking(new DeepLinkResult(new DeepLink(value), null));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Drops the event; AppsFlyer sends in-app events to its servers.
     */
    public void logEvent(Context context, String name, Map<String, Object> values) {
    }

    /** No install is attributed, so there is no AppsFlyer id. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }
}
