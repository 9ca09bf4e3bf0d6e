// Stand-in for Tapjoy's TJPrivacyPolicy as this app calls it.
package com.tapjoy;

public final class TJPrivacyPolicy {
    /**
     * Discards the consent, where Tapjoy's policy keeps it.
     */
    public void setUserConsent(String consent) {
    }
}
