// Stand-in for Samsung IAP's BaseActivity as this app calls it.
package com.samsung.android.sdk.iap.lib.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
