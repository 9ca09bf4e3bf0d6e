/*
 * Packs several small callbacks into one Function1, with the integer kind picking the branch and
 * first and second holding the values that branch casts to its own types. invoke(Any?) sends kinds
 * 1 and 2 to runWithDatabase, handles an ActivityResult for a login fragment in kind 3, and passes
 * every other kind to invoke(Throwable?). That overload settles a FutureCompleter's future for
 * kind 0 and otherwise forwards second to a ValueReceiver. The kind given at construction must
 * match what first and second hold, because each branch casts them without checking and a mismatch
 * throws ClassCastException.
 */
package app.dispatch

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import async.PendingValue
import checks.SdkCheck
import com.facebook.FacebookSdk
import com.facebook.login.LoginFragment
import flow.ValueReceiver
import futures.FutureCompleter
import schema.SchemaStep
import sqlite.Database
import java.util.concurrent.CancellationException

class DispatchLambda : Function1<Any?, Any?> {

    /**
     * Fixed at construction; picks the branch in invoke and runWithDatabase.
     */
    @JvmField
    val kind: Int;
    @JvmField
    val first: Any?;
    @JvmField
    val second: Any?;


    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    fun runWithDatabase(db: Database): Any? {
        val second = second
        val first = first
        when (kind) {
            1 -> {
                val sql = first as String
                val binding =  second as Array<Any>
                // For kind 1, first is the SQL text and second its bind arguments.
                db.execute(sql, binding)
                return null
            }
            else -> {
                first as SchemaStep
                db.runQuery(null)
                throw NullPointerException()
            }
        }
    }

    fun invoke(e: Throwable?) {
        val second = second
        val first = first
        when(kind) {
            0 -> {
                if (e == null) {
                    val completer = first as FutureCompleter
                    // The same three steps repeat for success, cancellation and failure: mark
                    // attemptedSetting, then clear tag, future and cancellationFuture only when
                    // the delegate accepts the outcome, so a future that was already settled keeps
                    // its references.
                    val value = (second as PendingValue).completedValue()
                    completer.attemptedSetting = true
                    val new_futureandcallback = completer.future
                    if (new_futureandcallback != null && new_futureandcallback.delegate.complete(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else if (e is CancellationException) {
                    val completer = first as FutureCompleter
                    completer.attemptedSetting = true
                    val new_futureandcallback = completer.future
                    if (new_futureandcallback != null && new_futureandcallback.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    val completer = first as FutureCompleter
                    completer.attemptedSetting = true
                    val new_futureandcallback = completer.future
                    if (new_futureandcallback != null && new_futureandcallback.delegate.failWith(e)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            else -> (first as ValueReceiver).receive(second)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            1 -> return runWithDatabase(p1 as Database)
            2 -> return runWithDatabase(p1 as Database)
            3 -> {
                val result = p1 as ActivityResult
                // Only RESULT_OK reaches the login client, with a request code equal to the SDK
                // callback offset; any other result code finishes the activity in second.
                if (result.resultCode == RESULT_OK) {
                    val client = (first as LoginFragment).loginClient
                    SdkCheck.ensureInitialized()
                    client.onActivityResult(FacebookSdk.getCallbackRequestCodeOffset() + 0, result.resultCode, result.data)
                } else {
                    (second as FragmentActivity).finish()
                }
                return kotlin.Unit
            }
            else -> {
                // Any kind not matched above is treated as the throwable callback, so the argument
                // must be a Throwable or null.
                invoke(p1 as Throwable?)
                return kotlin.Unit
            }
        }
    }
}
