/*
 * Splash entry screen. It installs the splash delegate for the running API level before
 * super.onCreate and holds it on screen under KeepSplashCondition. It then hands a TaskRunnable
 * carrying a SplashRunnable callback to the UserAccount singleton's executor; no layout is set
 * here.
 */
package com.syveza.fax.views

import android.os.Build
import android.os.Bundle
import app.listeners.SplashRunnable
import com.syveza.fax.models.UserAccount
import app.analytics.AnalyticsManager
import conditions.KeepSplashCondition
import app.tasks.TaskRunnable
import splash.SplashDelegate
import splash.SplashDelegate31

open class SplashScreenActivity : TrackableActivity<Any>() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        val splashDelegate: SplashDelegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashDelegate31(this)
        } else {
            SplashDelegate(this)
        }
        splashDelegate.install()
        super.onCreate(savedInstanceState)
        splashDelegate.setKeepOnScreenCondition(KeepSplashCondition(11))
        AnalyticsManager.getInstance()
            .logDebugEvent("SplashScreenActivity", "onCreate()", "debug0")
        val userAccount = UserAccount.getInstance()
        // onCreate returns without waiting for the submitted task, which holds this activity and
        // the callback.
        val callback = SplashRunnable(this, 0)
        AnalyticsManager.getInstance()
            .logDebugEvent("SplashScreenActivity", "onCreate()", "debug1")
        // Run the account check on the account's executor
        userAccount.executor.execute(TaskRunnable(userAccount, this, callback, 24))
    }
}
