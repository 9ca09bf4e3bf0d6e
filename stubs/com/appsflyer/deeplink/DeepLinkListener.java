// Stand-in for AppsFlyer's DeepLinkListener as this app calls it.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
