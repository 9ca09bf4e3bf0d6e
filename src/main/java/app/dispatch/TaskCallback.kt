/*
 * Bundles many unrelated callbacks into one class, each reading its inputs by casting first and
 * second. Three methods serve several kinds and use kind to choose a branch: execute runs
 * event-store writes, onComplete reacts to a finished Task, and then chains Firebase Remote Config
 * and messaging tasks. In then, kind 8 starts a fetch, kind 9 stores the fetch outcome in shared
 * metadata, kind 7 clears a pending token request, and every other kind runs connectAndFetch.
 * connectAndFetch opens the realtime connection and, once it ends, schedules a retry or reports a
 * server error. Shared objects such as the connection, the metadata prefs and the deduplicator are
 * only changed while holding their locks.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.analytics.RatingManager
import app.analytics.SimpleDataStore
import ads.callbacks.RewardAdManager
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.syveza.fax.R
import com.tapr.sdk.PlacementListener
import com.tapr.sdk.TRPlacement
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import ads.callbacks.ShowOfferRunnable
import app.holder.Event
import app.holder.EventSink
import app.core.ConnectivityAware
import app.analytics.DialogManager
import app.campaign.ApiService
import app.slave.SlaveCallback
import app.slave.SlaveHolder
import config.FetchHandler
import config.MetadataStore
import config.RealtimeConnection
import dialog.DialogClickAction
import guard.GuardedSection
import metrics.DropReason
import shield.CrashShield
import store.EventDatabase
import tasks.IndexedRunnable
import tracking.ActivationTracker
import transport.DroppedEvent
import transport.EventUploader

class TaskCallback : ApiService, GuardedSection, EventSink, Continuation<Any?, Any?>, PlacementListener, OnUserEarnedRewardListener, ConnectivityAware, OnCompleteListener<Any?>,
    com.hbb20.CountryCodePicker.OnCountryChangeListener {

    /**
     * Read only by execute, onComplete and then; every other callback ignores it and assumes first
     * and second already hold its types.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /** Kind 13: a country picked in the Send tab's picker puts its calling code into the number field. */
    override fun onCountrySelected() {
        val picker = first as com.hbb20.CountryCodePicker
        val input = second as android.widget.EditText
        val code = picker.selectedCountryCodeWithPlus
        // Spaces are stripped before the prefix test, so "+44 20" keeps its text when the code is
        // "+44". If the text is "+1 555" instead, the whole field is replaced by "+44" and the
        // cursor moves to the end.
        if (!input.text.toString().replace(" ", "").startsWith(code)) {
            input.setText(code)
            input.setSelection(input.text.length)
        }
    }

    override fun onFileReady(file: File) {
        val slaveHolder = first as SlaveHolder
        val listener = second as SlaveCallback?
        slaveHolder.callback = listener
        slaveHolder.file = file
        val handler = slaveHolder.onReady
        handler?.run()
    }

    override fun logActivation() {
        val settings = first as FetchedAppSettings?
        val string = second as String
        // Each level is skipped while CrashShield flags its class or instance, and any throwable
        // goes to CrashShield.handle instead of reaching the caller.
        if (CrashShield.isCrashing(ActivationTracker::class.java)); else {
            try {
                var enabled = false
                val isAutomaticValueCollectionEnabled = settings != null && settings.automaticLoggingEnabled
                if (CrashShield.isCrashing(UserSettingsManager::class.java)); else {
                    try {
                        UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                        enabled = UserSettingsManager.autoLogAppEventsEnabled.value
                    } catch (th: Throwable) {
                        CrashShield.handle(UserSettingsManager::class.java, th)
                    }
                }
                // Both the fetched automaticLoggingEnabled and the user's autoLogAppEventsEnabled
                // must be true; null settings count as disabled, and a failure while reading the
                // user setting leaves enabled false.
                if (!isAutomaticValueCollectionEnabled || !enabled) {
                    return
                }
                val tracker = ActivationTracker.instance
                if (CrashShield.isCrashing(tracker)); else {
                    try {
                        // The static started flag is set before the runnable is queued, so later
                        // calls return early and the activation work is submitted to the SDK
                        // executor only once.
                        if (ActivationTracker.started) {
                            return
                        }
                        ActivationTracker.started = true
                        FacebookSdk.getExecutor().execute(IndexedRunnable(string, 7))
                    } catch (th2: Throwable) {
                        CrashShield.handle(tracker, th2)
                    }
                }
            } catch (th3: Throwable) {
                CrashShield.handle(ActivationTracker::class.java, th3)
            }
        }
    }

    override fun dispatchEvent(event: Event) {
        val localSink = first as EventSink
        val sink = second as EventSink
        // The local sink gets the event first; if it throws, the second sink never sees the event.
        localSink.dispatchEvent(event)
        sink.dispatchEvent(event)
    }

    override fun execute(): Any? {
        when(kind) {
            4 -> {
                val uploader = first as EventUploader
                val ids = second as Iterable<Long>
                val store = uploader.eventStore as EventDatabase
                // An empty id collection skips the statement entirely, so no DELETE is built with
                // an empty IN list.
                if (ids.iterator().hasNext()) {
                    // The ids are written into the SQL text by toInClause rather than bound as
                    // parameters.
                    val delete = "DELETE FROM events WHERE _id in ${EventDatabase.toInClause(ids)}"
                    store.getDatabase().compileStatement(delete).execute()
                }
                return null
            }
            else -> {
                val uploader = first as EventUploader
                val eventsToAttempts = second as Map<String, Int>
                // Each map entry becomes one dropped-event record with reason INVALID_PAYLOD and
                // its Int count widened to Long; an empty map records nothing.
                for ((key, value) in eventsToAttempts) {
                    val e = DroppedEvent(key, value.toLong(), DropReason.INVALID_PAYLOD)
                    (uploader.metricsCounter as EventDatabase).recordDropped(e)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                (first as EnhancedIntentService).finishTask(second as Intent?)
            }
            1 -> {
                val analytics = first as AnalyticsManager
                val runnable = second as java.lang.Runnable?
                if (task.isSuccessful) {
                    AnalyticsManager.usesNewGetPlanPage =
                        analytics.remoteConfig.getBoolean("uses_new_get_plan_page")
                    analytics.log(
                        LogCategory.REMOTE_CONFIG,
                        AnalyticsEvent.handleRemoteConfig,
                        "Get remote config uses_new_get_plan_page: " + AnalyticsManager.usesNewGetPlanPage
                    )
                    analytics.properties.setProperty(
                        "uses_new_get_plan_page",
                        AnalyticsManager.usesNewGetPlanPage.toString()
                    )
                    AnalyticsManager.upgradeFreeNew = analytics.remoteConfig.getBoolean("upgrade_free_new")
                    analytics.log(
                        LogCategory.REMOTE_CONFIG,
                        AnalyticsEvent.handleRemoteConfig,
                        "Get remote config upgrade_free_new: " + AnalyticsManager.upgradeFreeNew
                    )
                    analytics.properties.setProperty(
                        "upgrade_free_new",
                        AnalyticsManager.upgradeFreeNew.toString()
                    )
                    AnalyticsManager.receiveTabPurchase =
                        analytics.remoteConfig.getBoolean("receive_tab_purchase")
                    analytics.log(
                        LogCategory.REMOTE_CONFIG,
                        AnalyticsEvent.handleRemoteConfig,
                        "Get remote config receive_tab_purchase: " + AnalyticsManager.receiveTabPurchase
                    )
                    analytics.properties.setProperty(
                        "receive_tab_purchase",
                        AnalyticsManager.receiveTabPurchase.toString()
                    )
                    AnalyticsManager.directPurchaseNumber =
                        analytics.remoteConfig.getBoolean("direct_purchase_number")
                    analytics.log(
                        LogCategory.REMOTE_CONFIG,
                        AnalyticsEvent.handleRemoteConfig,
                        "Get remote config direct_purchase_number: " + AnalyticsManager.directPurchaseNumber
                    )
                    analytics.properties.setProperty(
                        "direct_purchase_number",
                        AnalyticsManager.directPurchaseNumber.toString()
                    )
                    runnable?.run()
                } else {
                    runnable?.run()
                }
            }
            else -> {
                // The task result is never checked: the current app version is saved under
                // reviewAppVersion and both review events are logged even if the task failed.
                val ratingManager = first as RatingManager
                val context = second as Activity
                val version =
                    AppUtils.getAppVersion(context)
                SimpleDataStore.getInstance().putString("reviewAppVersion", version)
                AnalyticsManager.getInstance()
                    .logEvent(ratingManager.getLogTag(), AnalyticsEvent.agreeToShowAppReview)
                AnalyticsManager.getInstance().logEvent(
                    ratingManager.getLogTag(),
                    AnalyticsEvent.popUpGoogleRatingFlowSuccess
                )
            }
        }
    }

    override fun onPlacementReady(placement: TRPlacement) {
        val adManager = first as RewardAdManager
        val tag = second as String?
        if (placement.placementCode == -1) {
            AnalyticsManager.getInstance().logDebugEvent("CreditsProvider", tag, "Placement not ready")
        } else {
            AnalyticsManager.getInstance()
                .logDebugEvent("CreditsProvider", tag, "TapResearch placement ready")
            adManager.researchPlacement = placement
            placement.isSurveyWallAvailable()
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val adManager = first as RewardAdManager
        val activity = second as Activity
        // The dialog has an empty message; its two actions are a ShowOfferRunnable built from the
        // activity and ad manager, and a DialogClickAction on the same activity.
        DialogManager.showTwoButtonDialog(
            activity,
            activity.getString(R.string.rewarded_ad_completed_title),
            "",
            activity.getString(R.string.get_more),
            activity.getString(R.string.dialog_ok),
            ShowOfferRunnable(
                5,
                activity,
                adManager
            ),
            DialogClickAction(activity, 1)
        )
    }

    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            7 -> {
                val deduplicator = first as com.google.firebase.messaging.RequestDeduplicator
                val token = second as String?
                synchronized(deduplicator) {
                    deduplicator.getTokenRequests.remove(token)
                    return task
                }
            }
            8 -> {
                val fetchHandler = first as FetchHandler
                val map = second as Map<String, String>
                // The fetch is passed 0L together with the previous task and the map from second.
                return fetchHandler.fetch(0L, task, map)
            }
            9 -> {
                val fetchHandler = first as FetchHandler
                val date = second as Date
                // Success stores status -1 and the time from date. A throttled failure stores 2
                // and any other failure stores 1, while a failed task with a null exception writes
                // nothing. Each write holds metadata.lock and uses apply, and the task is passed
                // on unchanged.
                if (task.isSuccessful) {
                    val metadata = fetchHandler.metadata
                    synchronized(metadata.lock) {
                        metadata.prefs.edit()
                            .putInt(
                                "last_fetch_status",
                                -1
                            )
                            .putLong(
                                "last_fetch_time_in_millis",
                                date.time
                            )
                            .apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val throttledMetadata = fetchHandler.metadata
                            synchronized(throttledMetadata.lock) {
                                throttledMetadata.prefs.edit().putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val failedMetadata = fetchHandler.metadata
                            synchronized(failedMetadata.lock) {
                                failedMetadata.prefs.edit().putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                return task
            }
            else -> return connectAndFetch()
        }
    }

    private fun connectAndFetch(): Task<Void> {
        val realtimeClient = first as RealtimeConnection
        val connectionTask = second as Task<HttpURLConnection>

        var httpURLConnection: HttpURLConnection? = null
        var responseCode:Int? = null

        try {
            // A failed connection task is rethrown as an IOException, so it goes through the same
            // catch and finally as I/O errors while responseCode stays null.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }

            // connecting becomes true only after the connection task succeeded, and the finally
            // block always resets it.
            synchronized(realtimeClient) { realtimeClient.connecting = true }
            httpURLConnection = connectionTask.result
            responseCode = httpURLConnection!!.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // A 200 resets the retry count to 8 and clears the backoff before the stream
                // starts listening.
                synchronized(realtimeClient) { realtimeClient.retriesRemaining = 8 }

                realtimeClient.metadata.setBackoff(0, MetadataStore.noBackoffTime)

                realtimeClient.openStream(httpURLConnection).listen()
            }
        } catch (exception: IOException) {
            Log.d("FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...",
                exception
            )
        } finally {
            // Always close the stream, then either retry or report the server error
            RealtimeConnection.closeConnection(httpURLConnection)

            synchronized(realtimeClient) { realtimeClient.connecting = false }

            // A null code means no response was read and always counts as retriable; otherwise
            // isRetryable decides. Only retriable failures are recorded with the current clock
            // time.
            val isRetriableFailure = responseCode == null || RealtimeConnection.isRetryable(responseCode)

            if (isRetriableFailure) {
                realtimeClient.recordFailure(Date(realtimeClient.clock.currentTimeMillis()))
            }

            // A 200 reaches here once listening ends or throws, and reconnects like a retriable
            // failure. Any other code stops retrying and hands its error to onServerError.
            if (isRetriableFailure || responseCode == HttpURLConnection.HTTP_OK) {
                realtimeClient.retryLater()
            } else {
                // For example, a non-retriable 404 yields a message ending "HTTP status code:
                // 404". For 403, the text read from the error stream is used instead.
                val message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)

                val error =
                    if (responseCode == HttpURLConnection.HTTP_FORBIDDEN)
                        RealtimeConnection.readErrorMessage(httpURLConnection?.errorStream) else message

                // responseCode cannot be null here, because a null code is always treated as
                // retriable and takes the branch above.
                realtimeClient.onServerError(FirebaseRemoteConfigServerException(responseCode!!, error, 0))
            }
        }

        // Always returns a completed task with a null result; the outcome is reported only through
        // retryLater or onServerError.
        return Tasks.forResult(null)
    }
}
