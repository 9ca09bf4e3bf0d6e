/*
 * Runs one deferred action chosen by an integer selector, after casting three untyped arguments to
 * the types that action expects. The actions cover emoji font loading, billing queries through
 * reflection proxies, login completion, task chaining, ad mediation callbacks, storing the
 * advertising identifier and a few screen actions. Each selector reads the arguments in its own
 * fixed role order, so the caller must pass arguments matching that selector or a cast fails when
 * run() executes. The runnable holds no state besides its constructor arguments and does nothing
 * until run() is called.
 */
package app.tasks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFi1lSDK
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.ironsource.cd_2
import com.ironsource.dj
import com.ironsource.e4_2
import com.ironsource.e6
import com.ironsource.kh
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.r3_2
import com.ironsource.th
import com.ironsource.uf_2
import com.ironsource.vh
import com.ironsource.vs
import com.ironsource.xf_2
import com.ironsource.y4_2
import com.syveza.fax.R
import com.syveza.fax.models.UserAccount
import com.syveza.fax.views.AdjustImageParameters
import com.syveza.fax.views.EnterEmailSignUp
import com.tapr.internal.activities.event.EventActivity
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import ads.callbacks.RewardAdManager
import ads.callbacks.ShowOfferRunnable
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.AppUtils
import app.analytics.DialogManager
import app.analytics.LogTag
import app.analytics.SimpleDataStore

import app.util.TaskContinuation
import billing.BillingClientWrapper
import billing.BillingInvocationHandler
import billing.BillingProxyFactory
import billing.BillingPurchaseManager
import billing.BillingQueryCallback
import billing.BillingQueryListener
import billing.BillingVersionHolder
import billing.ProductType
import billing.PurchaseListenerHandler
import billing.ReflectionUtils
import database.QueryRunner
import emoji.EmojiLoadCallback
import events.EventPayload
import fontprovider.FontConfigFactory
import safety.CrashShield

import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several deferred tasks, selected by [taskId],
 * on the three arguments it was created with.
 */
class TaskRunnable(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val taskId: Int) : Runnable {
    /**
     * Casts to generic types such as TaskCompletionSource<Any?> or BiConsumer cannot check their
     * type arguments at runtime because of erasure, so a wrong element type only fails later,
     * where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The selector is matched exactly, and any value without its own branch, including
        // negatives and anything above 26, falls to the else branch at the end.
        when (taskId) {
            0 -> {
                // Case 0 builds a font configuration, hands the executor to its metadata loader
                // and starts loading. Any throwable reports to the callback and shuts the executor
                // down. The callback and executor may be null on the success path, but they are
                // dereferenced with !! on the failure path.
                val loaderState = firstArg as EmojiLoaderState
                val callback = secondArg as EmojiLoadCallback?
                val executor = thirdArg as ThreadPoolExecutor?
                try {
                    // A null configuration is turned into an exception so that it takes the same
                    // failure path as any other error.
                    val config = FontConfigFactory.create(loaderState.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The cast assumes the configuration's loader is a FontMetadataLoader; if it
                    // is not, the ClassCastException also lands in the catch below.
                    val loader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned while holding the loader's own lock, which orders
                    // the write with any other code that synchronizes on that lock.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    // ExecutorLoadCallback receives both the callback and the executor, so the
                    // result of the load is reported through it rather than directly.
                    config.metadataLoader.load(ExecutorLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // The callback is told of the failure before the executor is shut down, so the
                    // callback is notified even though the executor is being stopped.
                    callback!!.onFailed(e)
                    executor!!.shutdown()
                }
            }

            1 -> {
                val queryRunner = firstArg as QueryRunner
                val sql = secondArg as String
                val inputArguments = thirdArg as List<*>
                throw NullPointerException()
            }

            2 -> {
                // Cases 2 and 3 only cast and forward. Because the casts are nullable, null
                // arguments are passed through unchanged.
                AFb1vSDK.b(firstArg as AFb1vSDK?, secondArg as Context?, thirdArg as Intent?)
            }

            3 -> {
                AFi1aSDK.b(firstArg as AFi1aSDK?, secondArg as AFi1lSDK?, thirdArg as Runnable?)
            }

            4 -> {
                // The holder is a mutable Ref, so its element is read when run() executes rather
                // than when the runnable is built. It must hold a BillingClientWrapper by then.
                val billingClientWrapper = firstArg as kotlin.jvm.internal.Ref.ObjectRef<*>?
                val billingClientVersion = secondArg as BillingVersionHolder?
                val context = thirdArg as Context?
                if (!CrashShield.isObjectCrashing(BillingQueryCallback::class.java)) {
                    // The whole query is skipped while CrashShield marks BillingQueryCallback as
                    // crashing, and any throwable inside is reported to CrashShield rather than
                    // escaping run().
                    try {
                        // These bare !! expressions act as null checks. A null throws inside the
                        // try and is handled by CrashShield like any other error.
                        billingClientWrapper!!
                        billingClientVersion!!
                        context!!
                        (billingClientWrapper.element as BillingClientWrapper).queryPurchases(
                            ProductType.SUBS,
                            BillingQueryListener(billingClientVersion, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(BillingQueryCallback::class.java, e)
                    }
                }
            }

            5 -> {
                val factory = firstArg as BillingProxyFactory?
                val productType = secondArg as ProductType?
                val completionHandler = thirdArg as Runnable?
                if (!CrashShield.isObjectCrashing(BillingProxyFactory::class.java)) {
                    try {
                        factory!!
                        productType!!
                        completionHandler!!
                        // The listener type is only known as a Class at runtime, so a dynamic
                        // Proxy produces an instance of it. Every call on that proxy is routed to
                        // BillingInvocationHandler along with the product type and completion
                        // handler.
                        val listener = Proxy.newProxyInstance(
                            factory.listenerClass.classLoader,
                            arrayOf<Class<*>>(factory.listenerClass),
                            BillingInvocationHandler(factory, productType, completionHandler)
                        )
                        val billingClientClass = factory.billingClientClass
                        val queryMethod: Method = factory.queryMethod
                        var billingClient: Any? = null
                        // Reading the client has its own crash guard keyed on this factory
                        // instance. If that read fails or is skipped, billingClient stays null and
                        // is still passed to ReflectionUtils.invokeMethod.
                        if (!CrashShield.isObjectCrashing(factory)) {
                            try {
                                billingClient = factory.billingClient
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(factory, e)
                            }
                        }
                        // The query method is called reflectively with the product type's name and
                        // the proxy listener as arguments.
                        ReflectionUtils.invokeMethod(queryMethod, billingClientClass, billingClient, productType.typeName, listener)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(BillingProxyFactory::class.java, e)
                    }
                }
            }

            6 -> {
                val manager = firstArg as BillingPurchaseManager?
                val productType = secondArg as ProductType?
                val completionHandler = thirdArg as Runnable?
                if (!CrashShield.isObjectCrashing(BillingPurchaseManager::class.java)) {
                    // Case 6 follows the same guarded proxy-and-reflect pattern as case 5. Here
                    // the handler gets the product type and completion handler packed in one
                    // array, and the query argument comes from toQueryArgument instead of the type
                    // name.
                    try {
                        manager!!
                        productType!!
                        completionHandler!!
                        val listener = Proxy.newProxyInstance(
                            manager.listenerClass.classLoader,
                            arrayOf<Class<*>>(manager.listenerClass),
                            PurchaseListenerHandler(manager, arrayOf<Any?>(productType, completionHandler))
                        )
                        val billingClientClass = manager.billingClientClass
                        val queryMethod: Method = manager.queryMethod
                        var billingClient: Any? = null
                        if (!CrashShield.isObjectCrashing(manager)) {
                            try {
                                billingClient = manager.billingClient
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(manager, e)
                            }
                        }
                        ReflectionUtils.invokeMethod(queryMethod, billingClientClass, billingClient, manager.toQueryArgument(productType), listener)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(BillingPurchaseManager::class.java, e)
                    }
                }
            }

            7 -> {
                val handler = firstArg as CustomTabLoginMethodHandler
                val request = secondArg as LoginClient.Request
                val values = thirdArg as Bundle
                try {
                    // If i succeeds, n is reached with the bundle and no error. A
                    // FacebookException from either call leads to n with a null bundle and that
                    // exception.
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: FacebookException) {
                    handler.n(request, null, e)
                }
            }

            8 -> {
                val handler = firstArg as NativeAppLoginMethodHandler
                val request = secondArg as LoginClient.Request
                val extras = thirdArg as Bundle
                // Both calls share one try, so o is skipped whenever i throws.
                try {
                    handler.i(extras, request)
                    handler.o(extras, request)
                } catch (e: FacebookServiceException) {
                    val requestError: FacebookRequestError = e.requestError
                    handler.n(request, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
                } catch (e: FacebookException) {
                    // For any other FacebookException only the message is forwarded; the error
                    // type and code are null.
                    handler.n(request, null, e.message, null)
                }
            }

            9 -> {
                val callable = firstArg as Callable<*>?
                val executor = secondArg as Executor
                val taskCompletionSource = thirdArg as TaskCompletionSource<Any?>
                // The callable must return a Task, whose completion is continued on the given
                // executor through TaskContinuation. A null callable, a failing call() or a failed
                // cast are all Exceptions, so each fails the completion source. Errors that are
                // not Exceptions escape run() instead.
                try {
                    (callable!!.call() as Task<Any?>).continueWith(executor, TaskContinuation(1, taskCompletionSource))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            10 -> {
                val service = firstArg as EnhancedIntentService
                val intent = secondArg as Intent?
                val taskCompletionSource = thirdArg as TaskCompletionSource<Any?>
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            11 -> {
                (firstArg as BiConsumer<String?, EventPayload?>).accept(secondArg as String?, thirdArg as EventPayload?)
            }

            12 -> {
                // Cases 12 to 22 only cast and forward, and the argument order differs per case.
                // For example, cases 16 and 18 take the error first and the owning object last, so
                // the constructor arguments must follow each target's order.
                dj.Q(firstArg as dj?, secondArg as AdapterNativeAdData?, thirdArg as AdapterNativeAdViewBinder?)
            }

            13 -> {
                e4_2.b(firstArg as e4_2?, secondArg as ImpressionDataListener?, thirdArg as ImpressionData?)
            }

            14 -> {
                e6.b(firstArg as e6?, secondArg as uf_2?, thirdArg as cd_2?)
            }

            15 -> {
                kh.j(firstArg as kh?, secondArg as String?, thirdArg as Activity?)
            }

            16 -> {
                kh.k(firstArg as IronSourceError?, secondArg as AdInfo?, thirdArg as kh?)
            }

            17 -> {
                r3_2.c.c(firstArg as r3_2?, secondArg as String?, thirdArg as r3_2.d_2?)
            }

            18 -> {
                th.r(firstArg as IronSourceError?, secondArg as AdInfo?, thirdArg as th?)
            }

            19 -> {
                th.m(firstArg as th?, secondArg as String?, thirdArg as Activity?)
            }

            20 -> {
                vh.d(firstArg as Context?, secondArg as LevelPlayInitRequest?, thirdArg as LevelPlayInitListener?)
            }

            21 -> {
                xf_2.d(firstArg as InitRequest?, secondArg as Context?, thirdArg as InitListener?)
            }

            22 -> {
                y4_2.I(firstArg as y4_2?, secondArg as View?, thirdArg as FrameLayout.LayoutParams?)
            }

            23 -> {
                val manager = firstArg as RewardAdManager
                val activity = secondArg as Activity
                val buttonLabel = thirdArg as String?
                DialogManager.showDialog(
                    activity,
                    activity.getString(R.string.tapjoy_guide_title),
                    activity.getString(R.string.tapjoy_guide_content_2),
                    buttonLabel,
                    ShowOfferRunnable(4, activity, manager)
                )
            }

            24 -> {
                val userAccount = firstArg as UserAccount
                val context = secondArg as Context
                val onComplete = thirdArg as Runnable
                AnalyticsManager.getInstance().logDebugEvent("SplashScreenActivity", "onCreate()", "debug2")
                // The identifier is fetched only when no device_id is stored yet, or the stored
                // one is empty. Otherwise the stored value is kept and onComplete runs straight
                // away.
                val deviceId = SimpleDataStore.getInstance().getString("device_id")
                if (AppUtils.getCachedFlag()) {
                    Log.d("UserInfo", "setAdvertisingIdentifier: device id is $deviceId")
                }
                var advertisingId: String? = ""
                if (deviceId == null || deviceId == "") {
                    AnalyticsManager.getInstance().logDebugEvent("SplashScreenActivity", "onCreate()", "debug3")
                    try {
                        // getAdvertisingIdInfo blocks on a service call and throws if called on
                        // the main thread, so this branch has to run on a background thread.
                        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        // The identifier is kept only when ad tracking is not limited. Otherwise
                        // the initial empty value is what gets written.
                        if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                            advertisingId = advertisingIdInfo.id
                        }
                        SimpleDataStore.getInstance().putString("device_id", advertisingId)
                        SimpleDataStore.getInstance().putString("device_id", advertisingId)
                    } catch (e: Exception) {
                        // Failures are printed and reported to analytics with the exception
                        // message, but not rethrown, so onComplete below still runs.
                        val message = "UserInfo.setAdvertisingIdentifier." + e.message
                        e.printStackTrace()
                        AnalyticsManager.getInstance().logEventWithLabel(LogTag.ERROR, AnalyticsEvent.reportException, message)
                    }
                }
                onComplete.run()
            }

            25 -> {
                val activity = firstArg as AdjustImageParameters
                val intent = secondArg as Intent
                val progressDialog = thirdArg as ProgressDialog?
                intent.putExtra("imageUri", app.util.AppUtils.saveBitmapToUri(activity, activity.adjustedBitmap))
                // -1 is the value of Activity.RESULT_OK, so the caller receives a success result
                // carrying this intent.
                activity.setResult(-1, intent)
                // runOnUiThread runs the follow-up at once if already on the UI thread and posts
                // it otherwise. Either way, it runs only after the bitmap has been saved and the
                // result set.
                activity.runOnUiThread(vs(22, activity, progressDialog))
            }

            26 -> {
                val activity = firstArg as EnterEmailSignUp
                val emailField: TextView = secondArg as EditText
                val email = thirdArg as String?
                emailField.setText(email)
                activity.checkUser2(email)
            }

            else -> {
                // This else branch handles every selector without its own case, so an unexpected
                // taskId reaches this call and usually fails on the first cast.
                EventActivity.f(firstArg as EventActivity?, secondArg as String?, thirdArg as Handler?)
            }
        }
    }
}
