/*
 * Sets up the welcome screen. It installs a splash delegate chosen by API level before
 * super.onCreate, inflates the main layout, rewrites a stored timestamp at most once a day, and
 * wires the toolbar and the two fax buttons. The splash then stays up under a keep-on-screen
 * condition, and a runnable is posted to run two seconds after creation.
 */
package com.syveza.fax

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.widget.Button
import clicks.ClickListener
import com.google.firebase.messaging.b0_2
import com.syveza.fax.views.IAPActivity
import app.analytics.SimpleDataStore
import runnables.DelayedRunnable
import splash.SplashDelegate
import splash.SplashDelegate31
import app.util.AppUtils

open class Welcome : IAPActivity() {
    @JvmField
    var firstRun = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Android 12 (API 31, VERSION_CODES.S) and newer get SplashDelegate31; older releases get
        // the base SplashDelegate.
        val splashDelegate: SplashDelegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashDelegate31(this)
        } else {
            SplashDelegate(this)
        }
        splashDelegate.install()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A missing key reads as 0, so the first launch always passes the one-day check.
        val lastUpdateTime = SimpleDataStore.getInstance().prefs.getLong("lastUpdateTime", 0L)
        val currentTimeMillis = System.currentTimeMillis()
        // Store the update time again once a day has passed
        if (currentTimeMillis - lastUpdateTime >= DateUtils.DAY_IN_MILLIS) {
            SimpleDataStore.getInstance().putLong(currentTimeMillis, "lastUpdateTime")
        }
        AppUtils.setupTextAndClicks(
            this, R.id.toolbar_left, null, R.id.toolbar_title, R.string.app_name, R.id.toolbar_right,
            R.string.login
        )
        val sendAndReceiveFaxButton =
            findViewById<Button>(R.id.button_send_and_receive_fax)
        // The send-only button is looked up only when the send-and-receive button exists, so a
        // layout without the first leaves both buttons without listeners.
        if (sendAndReceiveFaxButton != null) {
            sendAndReceiveFaxButton.setOnClickListener(ClickListener(this, 0))
            val sendFaxOnlyButton = findViewById<Button>(R.id.button_send_fax_only)
            if (sendFaxOnlyButton != null) {
                sendFaxOnlyButton.setOnClickListener(ClickListener(this, 1))
            }
        }
        splashDelegate.setKeepOnScreenCondition(b0_2(this, 21))
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // the runnable runs there after 2000 ms.
        Handler().postDelayed(DelayedRunnable(this, 29), 2000L)
        AppUtils.enableLinkMovement(this)
    }
}
