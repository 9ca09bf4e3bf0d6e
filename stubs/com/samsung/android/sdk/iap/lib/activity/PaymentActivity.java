// Stand-in for Samsung IAP's PaymentActivity as this app calls it: there is no Galaxy Store to pay in, so the payment is cancelled at once.
package com.samsung.android.sdk.iap.lib.activity;

import android.os.Bundle;

public class PaymentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
