// Stand-in for Google Mobile Ads' ServerSideVerificationOptions as this app calls it.
package com.google.android.gms.ads.rewarded;

public final class ServerSideVerificationOptions {
    /**
     * The user ID sits in a public field here, while the SDK class exposes it through getUserId.
     */
    public final String userId;

    private ServerSideVerificationOptions(String userId) {
        this.userId = userId;
    }

    public static final class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId);
        }
    }
}
