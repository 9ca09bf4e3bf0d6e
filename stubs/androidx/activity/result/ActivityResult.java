// Stand-in for androidx.activity.result.ActivityResult as this app calls it.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final int mResultCode;
    private final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        this.mResultCode = resultCode;
        this.mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }

    @Override
    public String toString() {
        // Raw number here; androidx prints RESULT_OK or RESULT_CANCELED.
        return "ActivityResult{resultCode=" + mResultCode + ", data=" + mData + '}';
    }
}
