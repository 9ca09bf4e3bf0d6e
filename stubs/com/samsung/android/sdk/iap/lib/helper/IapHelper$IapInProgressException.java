// Stand-in for Samsung IAP's IapHelper.IapInProgressException as this app names it (by its binary name).
package com.samsung.android.sdk.iap.lib.helper;

public class IapHelper$IapInProgressException extends Exception {
    public IapHelper$IapInProgressException(String message) {
        super(message);
    }
}
