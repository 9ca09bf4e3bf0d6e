/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. onMessageReceived first
 * fills NotificationConfiguration's shared title, message and remoteMessageId from the message's
 * type field. It then dispatches on the mode field to handlePurchase, a FaxSyncTask, or a
 * promotion notification. handlePurchase turns the product and revenue strings into one analytics
 * event and one app-events log, and onNewToken subscribes to the all topic and, after a two-second
 * pause, passes the token to ServerApi. Only remoteMessageId is reset per message, so title and
 * message keep an earlier message's text unless this one overwrites them.
 */
package com.syveza.fax.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.billing2.ServerApi
import billing.BillingManager
import com.facebook.appevents.InternalAppEventsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syveza.fax.R
import com.syveza.fax.models.ProductCatalog
import com.syveza.fax.models.UserAccount
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.PhoneNumberUtils
import app.analytics.SimpleDataStore
import app.analytics.Tagged
import holder.AppContextHolder
import notifications.NotificationConfiguration
import tasks.FaxSyncTask

open class MyFirebaseMessagingService : FirebaseMessagingService(), Tagged {
    // Service has a package-private getClassName of its own, which the JVM would pick for Tagged's.
    override fun getClassName(): String = javaClass.name

    /**
     * A missing product becomes an empty label, and revenue that is missing, empty or unparsable
     * becomes 0.0: revenue "4.99" gives 4.99, while "abc" throws, is recorded, and yields 0.0.
     */
    private fun handlePurchase(data: Map<String, String>, event: AnalyticsEvent) {
        AnalyticsManager.getInstance()
            .logDebugEvent(TAG, "handleOtherPurchaseOrPredictValue",
                String.format("Action: %s", event.eventName))
        var product = data["product"]
        val revenue = data["revenue"]
        AnalyticsManager.getInstance()
            .logDebugEvent(TAG, "handleOtherPurchaseOrPredictValue",
                String.format("Product: %s; Revenue: %s", product, revenue))
        if (product == null) {
            product = ""
        }
        var value = 0.0
        if (!revenue.isNullOrEmpty()) {
            try {
                value = revenue.toDouble()
            } catch (e: Exception) {
                AnalyticsManager.getInstance().logDebugEvent(TAG, 
                    "debug", "Exception: $e")
                AnalyticsManager.getInstance().recordException(e)
                value = 0.0
            }
        }
        AnalyticsManager.getInstance().logDebugEvent(TAG, 
            "debug", "track purchase $event")
        val analyticsManager = AnalyticsManager.getInstance()
        val params = Bundle()
        // The analytics bundle always reports USD as the currency.
        params.putString("screen", "ServerSideAPI")
        params.putString("label", product)
        params.putString("currency", "USD")
        params.putDouble("value", value)
        AnalyticsManager.getInstance().logDebugEvent(TAG,
            "debug", "trackOtherPurchase $event $product $value")
        val logger = InternalAppEventsLogger(this)
        val loggerParams = Bundle()
        loggerParams.putString("product", product)
        // Revenue goes out as the parsed double's text, so "5" arrives as "5.0" and unparsable
        // input as "0.0".
        loggerParams.putString("revenue", value.toString())
        logger.loggerImpl.logEvent(loggerParams, event.toString())
        // The same purchase reaches two sinks: the app-events logger, named by event.toString(),
        // and the analytics manager, named by event.eventName.
        analyticsManager.sendEvent(params, event.eventName)
    }

    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AnalyticsManager.getInstance()
            .logEvent(logTag, AnalyticsEvent.onMessageReceived)
        AnalyticsManager.getInstance()
            .logEvent(logTag, AnalyticsEvent.handleRemoteMessage)
        val data = remoteMessage.data
        var action: String? = ""
        // Cleared on each message; only a type out message replaces it, with its status field or
        // with null when that field is missing.
        NotificationConfiguration.remoteMessageId = ""
        val type = data["type"]
        if (type == null) AnalyticsManager.getInstance()
            .logDebugEvent("NotificationConfiguration", "updateMetaData", "Null data type") else if (type == "out") {
            NotificationConfiguration.remoteMessageId = data["status"]
            if (NotificationConfiguration.remoteMessageId == null) {
                AnalyticsManager.getInstance()
                    .logDebugEvent("NotificationConfiguration", "updateMetaData", "Null status")
            } else {
                val toNumber = data["to_number"]
                // Status delivered sets only the title; any status containing failed, such as
                // send_failed, sets both the title and the retry message; other statuses change
                // neither.
                if (NotificationConfiguration.remoteMessageId == "delivered") {
                    NotificationConfiguration.title = getString(R.string.delivered_to,
                            PhoneNumberUtils.formatNational(toNumber))
                } else if (NotificationConfiguration.remoteMessageId!!.contains("failed")) {
                    NotificationConfiguration.title = getString(R.string.failed_to_send_to,
                            PhoneNumberUtils.formatNational(toNumber))
                    NotificationConfiguration.message = getString(R.string.please_send_it_again)
                }
            }
        } else if (type == "in") NotificationConfiguration.title = getString(
            R.string.received_a_fax_from,
            data["from_number"]
        )
        // A missing mode becomes an empty string, which matches no branch below, so such a message
        // only updates notification text and logs.
        val mode = if (data.containsKey("mode")) data["mode"] else ""
        if (data.containsKey("action")) {
            action = data["action"]
        }
        AnalyticsManager.getInstance()
            .logEventWithLabel(logTag, AnalyticsEvent.handleRemoteMessage, 
            String.format("Mode: %s; Action: %s", mode, action))
        if (mode != null) {
            when (mode) {
                "predict_value" -> {
                    AnalyticsManager.getInstance()
                            .logEvent(logTag, AnalyticsEvent.predictValue)
                    handlePurchase(data, AnalyticsEvent.predictValue)
                }

                "fax" -> FaxSyncTask(action).execute()
                "show_promotion" -> {
                    AnalyticsManager.getInstance()
                            .logEvent(logTag, AnalyticsEvent.showPromotion)
                    // Users with a token and an active account get no promotion unless on the free credits plan
                    if (UserAccount
                            .isFreeCreditsPlan() || UserAccount
                            .getUserToken().isEmpty() || SimpleDataStore.getInstance()
                            .getString("account_status") != "active"
                    ) {
                        // Built from the application context held by AppContextHolder, not from
                        // this service's own context.
                        val context = AppContextHolder.instance.appContext
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // The id comes from the current time, so promotions posted in different
                        // milliseconds do not replace one another. It also serves as the
                        // PendingIntent request code, so each notification keeps its own intent.
                        val notificationId = System.currentTimeMillis().toInt() % Int.MAX_VALUE
                        val product = if (NotificationPromotionReceiver.useDefaultFlow)
                            ProductCatalog.primaryPromotion else ProductCatalog.secondaryPromotion
                        val text = context.getString(R.string.promotion_notification,
                            BillingManager.getInstance().formatPrice(product.productId))
                        // The channel is created only while promotionChannelCreated is false, and
                        // the flag is set right after, so later promotions in the same process
                        // skip creation.
                        if (!com.facebook.appevents.g_2.promotionChannelCreated) {
                            val channel = retrofit2.NotificationChannels.promotionChannel()
                            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                .createNotificationChannel(channel)
                            com.facebook.appevents.g_2.promotionChannelCreated = true
                        }
                        // Tapping sends a broadcast to NotificationPromotionReceiver;
                        // FLAG_IMMUTABLE is required for apps targeting Android 12 and newer.
                        val contentIntent = PendingIntent.getBroadcast(context, notificationId,
                            Intent(context, NotificationPromotionReceiver::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // The content and full-screen intents share contentIntent, so the system
                        // may fire the broadcast without a tap; auto-cancel removes the
                        // notification once it is tapped.
                        val notification: Notification = retrofit2.NotificationChannels.promotionNotification(context)
                            .setSmallIcon(R.mipmap.ic_launcher_round)
                            .setContentTitle(context.getString(R.string.app_name)).setAutoCancel(true)
                            .setContentText(text).setCategory("promo").setContentIntent(contentIntent)
                            .setFullScreenIntent(contentIntent, true).build()
                        // On Android 8.0 and newer the channel's settings, not these defaults,
                        // decide vibration and lights.
                        notification.defaults =
                            notification.defaults or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
                        notificationManager.notify(notificationId, notification)
                    }
                }

                "purchase" -> handlePurchase(data, AnalyticsEvent.otherPurchase)
            }
        }
    }

    /**
     * Firebase calls this off the main thread, so the two-second sleep blocks only that worker. An
     * interrupt is recorded and the interrupt flag restored, and the token is still sent
     * afterwards.
     */
    final override fun onNewToken(s: String) {
        AnalyticsManager.getInstance()
                .logEventWithLabel(logTag, AnalyticsEvent.view, "new_token")
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            AnalyticsManager.getInstance().recordException(e)
            Thread.currentThread().interrupt()
        }
        ServerApi.updatePushToken(s)
    }

    companion object {
        /**
         * Used by handlePurchase's debug logs; onMessageReceived logs under logTag from Tagged
         * instead.
         */
        private const val TAG: String = "MyFirebaseMessagingService"
    }
}
