/*
 * Runs one of three jobs, picked by mode, when invoked as a Callable: a billing support check
 * against the holder's client service, a maintenance step on a BillingConnection, or a low-quality
 * JPEG snapshot of a view. Mode 0 probes the service from level 22 down to 3, first for "subs" and
 * then for "inapp". It records the accepted levels and capability flags on the client, sets its
 * connection state, and ends by handing SETUP_OK or SETUP_FAILED to holder.finishSetup. Mode 1
 * works under the connection's monitor. Any other mode returns the weakly held view's pixels
 * Base64-encoded, or an empty string.
 */
package app.billing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.connection.BillingConnection
import com.google.android.gms.internal.play_billing.zzab
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzfz
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzgg
import com.google.android.gms.internal.play_billing.zzgk
import com.ironsource.rr
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * target's required type depends on mode: a BillingClientHolder for 0, a BillingConnection for 1,
 * and a WeakReference to a View for anything else; a mismatch makes the unchecked cast in call()
 * throw ClassCastException.
 */
internal class MultiModeTask(val target: Any?, val mode: Int) : Callable<Any?> {

    /** Keeps only a weak reference to the view that gets captured. */
    constructor(rootView: View) : this(WeakReference(rootView), 2)

    @Throws(IOException::class)
    override fun call(): Any? {
        // Modes 0 and 1 always return null; only the snapshot branch yields a value.
        when (mode) {
            0 -> {
                val holder = target as BillingClientHolder
                synchronized(holder.lock) {}
                var bundle: Bundle? = null
                if (!TextUtils.isEmpty(null)) {
                    bundle = Bundle()
                    bundle.putString("accountName", null)
                }
                // Starts non-zero, and an exception sets it back, so if the service throws the
                // failure path below is taken.
                var responseCode = 3
                var resultCode: Int
                var errorDetail: String?
                try {
                    val packageName = holder.client.context.packageName
                    var inAppLevel = 22
                    var subsLevel = 22
                    // Probe from the newest API version down to 3 until the service accepts one
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0
                            break
                        }
                        responseCode = if (bundle == null) {
                            holder.client.service!!.zzy(subsLevel, packageName, "subs")
                        } else {
                            holder.client.service!!.zzc(subsLevel, packageName, "subs", bundle)
                        }
                        if (responseCode == 0) {
                            zzb.zzj("BillingClient", "highestLevelSupportedForSubs: $subsLevel")
                            break
                        }
                        subsLevel--
                    }
                    holder.client.subscriptionsSupported = subsLevel >= 3
                    if (subsLevel < 3) {
                        zzb.zzj(
                            "BillingClient",
                            "In-app billing API does not support subscription on this device.",
                        )
                        resultCode = 9
                    } else {
                        resultCode = 1
                    }
                    // Same descending probe for in-app purchases; responseCode keeps the last
                    // answer, and that answer, not the subscription result, decides the connection
                    // state and the final outcome.
                    while (inAppLevel >= 3) {
                        responseCode = if (bundle == null) {
                            holder.client.service!!.zzy(inAppLevel, packageName, "inapp")
                        } else {
                            holder.client.service!!.zzc(inAppLevel, packageName, "inapp", bundle)
                        }
                        if (responseCode == 0) {
                            holder.client.inAppApiLevel = inAppLevel
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: $inAppLevel")
                            break
                        }
                        inAppLevel--
                    }
                    val client = holder.client
                    // Each flag is true when the level is at least its number; for example, level
                    // 19 sets supportsApi19 down to supportsApi6 and leaves supportsApi21 false.
                    val level = client.inAppApiLevel
                    client.supportsApi21 = level >= 21
                    client.supportsApi19 = level >= 19
                    client.supportsApi17 = level >= 17
                    client.supportsApi16 = level >= 16
                    client.supportsApi15 = level >= 15
                    client.supportsApi14 = level >= 14
                    client.supportsApi10 = level >= 10
                    client.supportsApi9 = level >= 9
                    client.supportsApi6 = level >= 6
                    if (level < 3) {
                        zzb.zzk(
                            "BillingClient",
                            "In-app billing API version 3 is not supported on this device.",
                        )
                        resultCode = 36
                    }
                    // A device that accepts in-app but no subscription level still reaches state 2
                    // here; any non-zero answer clears the service reference.
                    if (responseCode == 0) {
                        holder.client.connectionState = 2
                        holder.client.setupListener?.onSetupChecked(holder.client.supportsApi21)
                    } else {
                        holder.client.connectionState = 0
                        holder.client.service = null
                    }
                    errorDetail = null
                } catch (e: Exception) {
                    zzb.zzl(
                        "BillingClient",
                        "Exception while checking if billing is supported; try to reconnect",
                        e,
                    )
                    // DeadObjectException is a subclass of RemoteException, so it is tested first
                    // to get 101 rather than 100.
                    resultCode = if (e is DeadObjectException) {
                        101
                    } else if (e is RemoteException) {
                        100
                    } else if (e is SecurityException) {
                        102
                    } else {
                        42
                    }
                    // Only the catch-all code 42 carries text; for example, a 90-character class
                    // name plus message keeps its first 70 characters.
                    if (resultCode == 42) {
                        var text = rr.o(e.javaClass.simpleName, ": ", zzab.zzb(e.message))
                        if (text.length > 70) {
                            text = text.substring(0, 70)
                        }
                        errorDetail = text
                    } else {
                        errorDetail = null
                    }
                    responseCode = 3
                    holder.client.connectionState = 0
                    holder.client.service = null
                }
                // resultCode only feeds the failure payload; on success it is dropped.
                if (responseCode == 0) {
                    holder.client.logSuccess(BillingLogs.successPayload(6))
                    holder.finishSetup(BillingEventLabel.SETUP_OK)
                } else {
                    val client = holder.client
                    val failure = BillingEventLabel.SETUP_FAILED
                    // If building the payload throws, null is passed to logFailure, so finishSetup
                    // still runs with SETUP_FAILED.
                    val payload: zzga? = try {
                        val details: zzgg = zzgk.zzy()
                        details.zzn(failure.responseCode)
                        details.zzm(failure.debugMessage)
                        details.zzo(resultCode)
                        if (errorDetail != null) {
                            details.zzl(errorDetail)
                        }
                        val event: zzfz = zzga.zzy()
                        event.zzl(details)
                        event.zzn(6)
                        event.zzf() as zzga
                    } catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    client.logFailure(payload)
                    holder.finishSetup(BillingEventLabel.SETUP_FAILED)
                }
                return null
            }

            1 -> {
                val connection = target as BillingConnection
                // update, the reset check and the attempts reset run as one step under the
                // connection's monitor; nothing happens while handle is null.
                synchronized(connection) {
                    if (connection.handle != null) {
                        connection.update()
                        if (connection.shouldReset()) {
                            connection.reset()
                            connection.attempts = 0
                        }
                    }
                }
                return null
            }

            else -> {
                val weakRef = target as WeakReference<*>
                // An empty string is returned when the view has been collected or has a zero size;
                // Bitmap.createBitmap throws IllegalArgumentException for zero width or height.
                val view = weakRef.get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 uses 2 bytes per pixel with no alpha, so a 1080 by 1920 view needs
                    // 4,147,200 bytes before quality-10 JPEG compression shrinks it.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    // NO_WRAP gives one line with no line breaks.
                    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                }
                return ""
            }
        }
    }
}
