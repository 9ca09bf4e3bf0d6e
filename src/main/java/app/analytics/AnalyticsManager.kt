/*
 * Collects app analytics events and forwards them to Firebase Analytics and AppsFlyer, also
 * passing three purchase events to the Facebook app-events logger and exceptions to the crash
 * reporter. logEventInternal wraps each event into an "action"/"params" bundle and holds it in
 * eventQueue while either companion flag firebaseReady or appsFlyerReady is false; flushEventQueue
 * later sends and clears that queue once both are true. initialize must run before anything
 * reaches sendEvent, because sendEvent dereferences firebaseAnalytics with !!. It also starts a
 * remote-config fetch and activation whose outcome goes to TaskCallback and ActionCallback. One
 * shared instance comes from getInstance.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import appholder.AppContextHolder
import ads.callbacks.ActionCallback
import com.appsflyer.AppsFlyerLib
import com.facebook.internal.b0_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.rr
import concurrent.SharedExecutor
import configfetch.FetchHandler
import configsettings.ConfigSettings
import crash.CrashReporter
import crashcore.ExceptionTask
import crashcore.WorkerTask
import crashshield.CrashShield
import app.dispatch.TaskCallback
import fetchtask.FetchContinuation
import platform.PlatformApp
import remoteconfig.ConfigActivation
import remoteconfig.ConfigComponent
import remoteconfig.RemoteConfig
import steps.SuccessStep
import app.fax.sendtab.TaskRunnable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class AnalyticsManager {

    /**
     * Assigned only in initialize; sendEvent throws while it is still null.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Never assigned here; while null, recordException returns without doing anything.
     */
    var crashlytics: CrashReporter? = null
    /**
     * Assigned in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: RemoteConfig

    /** The remote-config flags as user properties, "true" or "false" by key. */
    val properties = java.util.Properties()

    /**
     * Each entry holds an "action" String and a "params" Bundle. Single adds are locked by the
     * synchronized wrapper, but iteration must hold the list's own monitor, as flushEventQueue
     * does.
     */
    val eventQueue: MutableList<Bundle> = Collections.synchronizedList(ArrayList())

    /**
     * Does nothing when either flag is false or the queue is empty. Otherwise it sends entries in
     * insertion order and clears them under the same monitor that add uses, so an entry added
     * meanwhile waits and cannot be cleared unsent.
     */
    fun flushEventQueue() {
        if (firebaseReady && appsFlyerReady && eventQueue.isNotEmpty()) {
            synchronized(eventQueue) {
                for (b in eventQueue) {
                    // Entries come only from logEventInternal, which always sets both keys, so
                    // these casts hold.
                    val name = b.get("action") as String
                    val params = b.get("params") as Bundle?
                    Log.d("firebaseBug checkEventQueue", "$name$params")
                    sendEvent(params, name)
                }
                eventQueue.clear()
            }
        }
    }

    /**
     * context must be non-null. The config fetch runs asynchronously, and its result reaches
     * TaskCallback with the given taskRunnable.
     */
    fun initialize(context: Context?, taskRunnable: TaskRunnable?) {
        remoteConfig = (PlatformApp.getInstance().get(ConfigComponent::class.java) as ConfigComponent).getDefault()
        val builder = ConfigSettings()
        builder.minimumFetchInterval = 3600L
        val settings = ConfigSettings(builder)

        val config = remoteConfig!!
        // The returned Task is not awaited, so this work runs alongside the fetch chain below
        // rather than before it.
        Tasks.call(config.executor, b0_2(3, config, settings))
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)

        val fetchHandler = config.fetchHandler
        val metadata = fetchHandler.metadata
        // Falls back to FetchHandler.DEFAULT_FETCH_INTERVAL when no stored value exists. This
        // stored value, not the 3600 set above, is what FetchContinuation receives.
        val minimumFetchInterval = metadata.prefs.getLong(
            "minimum_fetch_interval_in_seconds",
            FetchHandler.DEFAULT_FETCH_INTERVAL
        )
        // Copied so that adding the fetch-type header leaves fetchHandler.customHeaders unchanged.
        val headers = HashMap(fetchHandler.customHeaders)
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1")

        // The onSuccessTask steps are skipped once an earlier step fails. TaskCallback then sees
        // the failed completion, and ActionCallback runs only on failure.
        fetchHandler.fetchedCache.get()
            .continueWithTask(fetchHandler.executor, FetchContinuation(fetchHandler, minimumFetchInterval, headers))
            .onSuccessTask(SharedExecutor.INSTANCE, SuccessStep(7))
            .onSuccessTask(config.executor, ConfigActivation(config))
            .addOnCompleteListener(TaskCallback(1, this, taskRunnable))
            .addOnFailureListener(ActionCallback(taskRunnable, 1))
    }

    /**
     * When either AppUtils flag is true, the text goes only to Logcat. Otherwise it becomes a
     * debugLog event with value 1, which is queued or sent.
     */
    fun logDebug(tag: String?, message: String?) {
        val msg = rr.o(tag, "::", message)
        if (AppUtils.getCachedFlag() || AppUtils.FALSE_FLAG) {
            Log.d("Analytics", msg)
        } else {
            logEventInternal(LogTag.debugLogView, AnalyticsEvent.debugLog, msg, 1)
        }
    }

    /**
     * Routed like logDebug, but the text is built directly, e.g. tag "Pay", action "open", extra
     * null gives "Pay:open:null".
     */
    fun logDebugEvent(tag: String?, action: String?, extra: String?) {
        val msg = "$tag:$action:$extra"
        if (AppUtils.getCachedFlag() || AppUtils.FALSE_FLAG) {
            Log.d("Analytics", msg)
        } else {
            logEventInternal(LogTag.debugLogView, AnalyticsEvent.debugLog, msg, 1)
        }
    }

    /**
     * b must be non-null. AppsFlyer receives it as a map from each bundle key to its value.
     */
    fun sendEvent(b: Bundle?, name: String) {
        if (AppUtils.getCachedFlag()) return

        firebaseAnalytics!!.a.zza(name, b)
        AppsFlyerLib.getInstance().logEvent(
            AppContextHolder.holder.context(),
            name,
            b!!.keySet().associateWith { b.get(it) }
        )

        val purchaseEvents = arrayOf(
            AnalyticsEvent.tryingBuyPlan,
            AnalyticsEvent.purchaseFailed,
            AnalyticsEvent.verifyPurchase
        )
        // Only these three event names also go to the Facebook logger.
        if (purchaseEvents.any { NameMatchPredicate(name).test(it) }) {
            val logger = com.facebook.appevents.InternalAppEventsLogger(AppContextHolder.holder.context()).loggerImpl
            if (!CrashShield.isBlocked(logger)) {
                // A failure here goes to CrashShield.handle instead of propagating, so the
                // Firebase and AppsFlyer sends above still stand.
                try {
                    logger.logEvent(null, name)
                } catch (e: Throwable) {
                    CrashShield.handle(logger, e)
                }
            }
        }
    }

    fun recordException(ex: Exception?) {
        val crashlyticsInstance = crashlytics ?: return
        if (AppUtils.getCachedFlag()) return

        // Thread and time are taken here, on the caller's thread, and the task is handed to the
        // controller's worker for processing.
        if (ex == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null)
        } else {
            val controller = crashlyticsInstance.core.controller
            val thread = Thread.currentThread()
            val timestamp = System.currentTimeMillis()
            val task = ExceptionTask(controller, timestamp, ex, thread)
            val worker = controller.worker
            worker.submit(WorkerTask(0, worker, task))
        }
    }

    /**
     * The enum constant's name becomes the "screen" value.
     */
    fun log(category: LogCategory, event: AnalyticsEvent, label: String?) {
        logEventInternal(LogTag(category.name), event, label, 1)
    }

    fun logEvent(tag: LogTag, event: AnalyticsEvent) {
        logEventInternal(tag, event, "", 1)
    }

    fun logEventWithLabel(tag: LogTag, event: AnalyticsEvent, label: String?) {
        logEventInternal(tag, event, label, 1)
    }

    /**
     * Builds the parameter bundle with keys screen, label and value. For example, logEvent with a
     * tag named "Home" yields screen "Home", label "" and value 1.
     */
    fun logEventInternal(tag: LogTag, event: AnalyticsEvent, label: String?, value: Int) {
        if (!AppUtils.getCachedFlag() && !AppUtils.FALSE_FLAG) {
            val b = Bundle()
            b.putString("screen", tag.tagName)
            b.putString("label", label)
            b.putInt("value", value)
            val name = event.eventName

            // Events are queued until both flags are set, then sent by flushEventQueue
            if (!firebaseReady || !appsFlyerReady) {
                // Same "action"/"params" shape that flushEventQueue unpacks.
                val entry = Bundle()
                entry.putString("action", name)
                entry.putBundle("params", b)
                eventQueue.add(entry)
            } else {
                sendEvent(b, name)
            }
        } else {
            // Uses the toString of tag and event, not tagName or eventName.
            Log.d("Analytics", String.format("%s:%s:%s", tag, event, label))
        }
    }

    companion object {
        /**
         * Shared by every caller. Events go out directly only when both this flag and
         * appsFlyerReady are true.
         */
        var firebaseReady = false
        var appsFlyerReady = false
        var enabled = true
        @JvmField
        var debugMode = false

        @JvmField
        var paused = false
        @JvmField
        var tracking = false

        // Remote-config flags, kept as TaskCallback reads them after a fetch.
        @JvmField
        var usesNewGetPlanPage = false
        @JvmField
        var upgradeFreeNew = false
        @JvmField
        var receiveTabPurchase = false
        @JvmField
        var directPurchaseNumber = false

        private var instance: AnalyticsManager? = null

        /**
         * Created on the first call, with the same instance returned on every later call.
         */
        @JvmStatic
        fun getInstance(): AnalyticsManager {
                if (instance == null) {
                    instance = AnalyticsManager()
                }
                return instance!!
            }
    }
}
