// Stand-in for Google Mobile Ads' AdRequest as this app calls it.
package com.google.android.gms.ads;

public class AdRequest {
    /** ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
