// Stand-in for Play Billing's ProxyBillingActivity as this app calls it: there is no Play Store to hand the purchase to, so it
// closes at once and the client hears that the user cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Play Billing launches the buy intent in the extras; this ignores them.
        setResult(RESULT_CANCELED);
        if (i5.c_2.current != null) i5.c_2.current.e(app.billing.v_2.a(1, "User canceled"));
        finish();
    }
}
