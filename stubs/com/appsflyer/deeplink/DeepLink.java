// Stand-in for AppsFlyer's DeepLink as this app calls it.
package com.appsflyer.deeplink;

public final class DeepLink {
    private final String deepLinkValue;

    public DeepLink(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }
}
