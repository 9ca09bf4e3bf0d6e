/*
 * Holds the state for one of several unrelated roles, chosen by the integer type passed to or
 * fixed by each constructor, which also fills first and second with that role's objects. The main
 * roles are a bitmap pool grouped by width, height and config (type 26, wrapping a type 27
 * circular linked map with a sentinel head), load callbacks that report to a SourceLoader, inset
 * handling for a ViewPager, reference-counted write locks (type 28), gradient colour stops (type
 * 9), an operation state backed by LiveData and a future (type 16), and billing log sending (type
 * 19). Methods cast first and second to the types their role expects, so calling a method meant
 * for another role throws ClassCastException. The bitmap methods rely on getValue, putValue and
 * removeEldestValue keeping the linked list and its key map in step.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsetsAnimation

import androidx.appcompat.widget.a_2
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.viewpager.widget.ViewPager
import androidx.work.Operation

import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhd
import com.google.android.gms.internal.play_billing.zzhe
import com.tapr.sdk.PlacementListener
import com.tapr.sdk.TRPlacement

import viewcompat.InsetsBuilderImpl
import viewcompat.InsetsListener
import viewcompat.ViewInsets
import viewcompat.WindowInsetsState

import util.ApiCallback

import network.ConnectivityAware

import listeners.ResultListener

import storage.BillingLogSender

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import streams.StreamUtils

import fetch.FetchCallback

import engine.DialogCallback
import engine.SourceLoader

import bitmappool.AccountProfile
import bitmappool.AttributeKeyPool
import bitmappool.BitmapKey
import bitmappool.GroupEntry
import bitmappool.PoolableKey
import bitmappool.ResponseHandler

import model.LoadRequest

import load.HeaderParser

import adapters.SourceAdapter
import analytics.AnalyticsTarget
import base.BaseKeyPool
import base.SourceConfig
import content.ContextHelper
import disklock.WriteLock
import executors.MainExecutor
import futures.ResultFuture
import graphics.InsetValues
import logging.AppLog
import placement.PlacementTask
import requests.RequestInfo
import results.FetchResult
import results.ResultRunnable
import session.SessionManager
import session.SessionTags
import sources.ContextSource
import sources.SourceFactory
import support.PoolHolder
import tasks.CodeRunnable
import windowinsets.InsetsBuilder
import wrappers.HolderWrapper
import TR.errors.ListenerError

/**
 * Multi-purpose holder: [type] selects the role, and [first] / [second] keep that role's state.
 */
class DispatchHolder : PlacementListener, ConnectivityAware, InsetsListener, Operation, ResultListener, FetchCallback, ResponseHandler {
    /**
     * Fixed at construction; toString, logSuccess and logError branch on it, and every other
     * method assumes the matching constructor filled first and second.
     */
    @JvmField
    val type: Int

    /**
     * Role-specific object; for example, the sentinel GroupEntry for type 27, the key pool for
     * type 26 and the lock map for type 28.
     */
    @JvmField
    var first: Any? = null

    /**
     * Partner of first; for type 27 it maps each key to its GroupEntry so lookups skip the list
     * walk.
     */
    @JvmField
    var second: Any? = null

    /**
     * The marker argument is not read here; types without a case of their own fall to the executor
     * branch.
     */
    constructor(type: Int, marker: a_2?) {
        this.type = type
        when (type) {
            // Sets first before setState is called, because setState casts first to
            // MutableLiveData; the operation starts as IN_PROGRESS.
            16 -> {
                this.first = MutableLiveData()
                this.second = ResultFuture()
                setState(Operation.IN_PROGRESS)
            }

            18 -> {
            }

            24 -> {
                this.first = HashMap<Any?, Any?>()
                this.second = HashMap<Any?, Any?>()
            }

            // The attribute bitmap strategy: pooled keys come from first and bitmaps are grouped
            // in the nested type 27 map.
            26 -> {
                this.first = AttributeKeyPool(0)
                this.second = DispatchHolder(27, null)
            }

            27 -> {
                // This entry is the list head; removeEldestValue and toString stop when their walk
                // returns to it.
                this.first = GroupEntry(null)
                this.second = HashMap<Any?, Any?>()
            }

            28 -> {
                // Type 28: first maps safe keys to WriteLock objects and second supplies the queue
                // that releaseLock recycles locks into.
                this.first = HashMap<Any?, Any?>()
                this.second = PoolHolder(23)
            }

            else -> {
                // Shuts down any executor already held before replacing it with a new
                // single-thread executor.
                val executorService = this.first as ExecutorService?
                if (executorService != null && !executorService.isShutdown) {
                    (this.first as ExecutorService).shutdown()
                    this.first = null
                }
                this.first = Executors.newSingleThreadExecutor()
            }
        }
    }

    /**
     * Note the swap: obj1 goes to second and obj2 to first, the reverse of the (obj1, obj2, type)
     * constructor.
     */
    constructor(type: Int, obj1: Any?, obj2: Any?) {
        this.type = type
        this.second = obj1
        this.first = obj2
    }

    constructor(context: Context) {
        this.type = 0
        val source = ContextSource(context)
        this.second = source
        this.first = SourceAdapter(source)
    }

    constructor(factory: SourceFactory) {
        this.type = 1
        val config = SourceConfig(factory)
        this.second = config
        this.first = SessionManager(config)
    }

    /**
     * An identity-backed set compares members by reference, so two equal but distinct objects are
     * both kept.
     */
    constructor(database: RoomDatabase) {
        this.type = 14
        this.first = database
        this.second = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    /**
     * Stores the arguments in order, obj1 into first and obj2 into second.
     */
    constructor(obj1: Any?, obj2: Any?, type: Int) {
        this.type = type
        this.first = obj1
        this.second = obj2
    }

    constructor(config: SourceConfig) {
        this.type = 2
        val holder = PoolHolder(config, 3)
        this.first = holder
        this.second = HolderWrapper(holder)
    }

    /**
     * The log context kept in first is attached to every message built by logBillingEvent and
     * logBillingStatus.
     */
    constructor(context: Context, logContext: zzgu) {
        this.type = 19
        val sender = BillingLogSender(context)
        this.second = sender
        this.first = logContext
    }

    /**
     * Arrays take the size of colors; offsets needs at least as many entries, or get throws
     * IndexOutOfBoundsException, and any extra offsets are ignored.
     */
    constructor(colors: ArrayList<Int>, offsets: ArrayList<Float>) {
        this.type = 9
        val size = colors.size
        this.first = IntArray(size)
        this.second = FloatArray(size)
        for (i in 0 until size) {
            (this.first as IntArray)[i] = colors.get(i)
            (this.second as FloatArray)[i] = offsets.get(i)
        }
    }

    constructor(startColor: Int, endColor: Int) {
        this.type = 9
        this.first = intArrayOf(startColor, endColor)
        // Two stops: the start colour at 0 and the end colour at 1.
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.type = 11
        val lowerBound = bounds.lowerBound
        this.first = InsetValues.fromPlatform(lowerBound)
        val upperBound = bounds.upperBound
        this.second = InsetValues.fromPlatform(upperBound)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.type = 9
        this.first = intArrayOf(startColor, centerColor, endColor)
        // Three evenly spaced stops: 0, 0.5 and 1.
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(viewPager: ViewPager) {
        this.type = 15
        this.second = viewPager
        // The Rect is reused by every onApplyWindowInsets call as scratch space.
        this.first = Rect()
    }

    constructor(cardView: CardView) {
        // first stays null; setCardPadding uses only second.
        this.type = 8
        this.second = cardView
    }

    /**
     * Fills a pooled key with the bitmap's width, height and config, so bitmaps matching on all
     * three share one group in the nested map.
     */
    override fun putBitmap(bitmap: Bitmap) {
        val keyPool: BaseKeyPool = this.first as AttributeKeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val key = keyPool.obtain() as BitmapKey
        key.width = width
        key.height = height
        key.config = config
        (this.second as DispatchHolder).putValue(key, bitmap)
    }

    /**
     * Needs an exact match on width, height and config; returns null when that group is empty, but
     * getValue still moves it to the recently used end.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val key = (this.first as AttributeKeyPool).obtain() as BitmapKey
        key.width = width
        key.height = height
        key.config = config
        return (this.second as DispatchHolder).getValue(key) as Bitmap?
    }

    /**
     * Takes a bitmap from the group nearest the tail, which removeEldestValue treats as the
     * eldest.
     */
    override fun takeBitmap(): Bitmap? {
        return (this.second as DispatchHolder).removeEldestValue() as Bitmap?
    }

    /**
     * The identity check drops failures from a request that is no longer the loader's active one.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = this.second as SourceLoader
        val request = this.first as LoadRequest
        val activeRequest = loader.activeRequest
        if (activeRequest != null && activeRequest === request) {
            val currentLoader = this.second as SourceLoader
            val currentRequest = this.first as LoadRequest
            val originalKey = currentLoader.originalKey
            val fetcher = currentRequest.fetcher
            val dataSource = fetcher.dataSource()
            currentLoader.callback.onFetchFailed(originalKey, e, fetcher, dataSource)
        }
    }

    override fun createBitmapKey(width: Int, height: Int, config: Bitmap.Config?): String {
        return formatBitmapDescription(width, height, config)
    }

    /**
     * Cacheable non-null results are stored in dataToCache and the loader is rescheduled so it
     * writes them to cache first; null or uncacheable results go straight to onFetchReady.
     */
    override fun onResourceReady(result: Any?) {
        val loader = this.second as SourceLoader
        val request = this.first as LoadRequest
        val activeRequest = loader.activeRequest
        if (activeRequest != null && activeRequest === request) {
            val currentLoader = this.second as SourceLoader
            val currentRequest = this.first as LoadRequest
            val cacheStrategy = currentLoader.helper.cacheStrategy
            if (result != null && cacheStrategy.isCacheable(currentRequest.fetcher.dataSource())) {
                currentLoader.dataToCache = result
                currentLoader.callback.reschedule()
            } else {
                val callback: DialogCallback = currentLoader.callback
                val sourceKey = currentRequest.sourceKey
                val fetcher = currentRequest.fetcher
                callback.onFetchReady(sourceKey, result, fetcher, fetcher.dataSource(), currentLoader.originalKey)
            }
        }
    }

    override fun getBitmapSize(bitmap: Bitmap): Int {
        return ApiCallback.byteSize(bitmap)
    }

    override fun describeBitmap(bitmap: Bitmap): String {
        return formatBitmapDescription(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * On a miss, creates an empty group and maps it to the key; on a hit, the stored entry already
     * holds an equal key, so the caller's key is offered back to its pool.
     */
    fun getValue(key: PoolableKey): Any? {
        var entry = (this.second as MutableMap<PoolableKey, GroupEntry>).get(key)
        if (entry == null) {
            entry = GroupEntry(key)
            (this.second as MutableMap<PoolableKey, GroupEntry>).put(key, entry)
        } else {
            key.offer()
        }
        // Unlink the entry and move it right after the head.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        entry.prev = this.first as GroupEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        val size = if (values != null) values.size else 0
        // Values come out last-in-first-out: put x then y under one key, and two gets return y,
        // then x, then null.
        return if (size > 0) entry.values.removeAt(size - 1) else null
    }

    /**
     * Type 5 logs a fixed tag; any other type requires first to be a RequestInfo.
     */
    override fun logSuccess(resource: Any?) {
        when (this.type) {
            5 -> {
                a_2.v(resource)
                (this.first as AnalyticsTarget).javaClass
                AppLog.debug("a")
            }

            else -> {
                a_2.v(resource)
                val tag = SessionTags.TAG
                val code = (this.first as RequestInfo).code
                AppLog.debug(tag)
            }
        }
    }

    /**
     * Type 15: applies insets to the pager itself and returns at once if they are consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val applied = ViewInsets.applyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        val rect = this.first as Rect
        rect.left = applied.left()
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()
        val childCount = (this.second as ViewPager).childCount
        // Every child receives the same pager insets, and each side keeps the smallest value left
        // over. For example, pager top 50, child A returns 0 and child B returns 50, so the top
        // becomes 0.
        for (i in 0 until childCount) {
            val childInsets = ViewInsets.dispatchInsets((this.second as ViewPager).getChildAt(i), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        // Copies the applied insets and replaces only their system insets with the narrowed
        // rectangle.
        val builder = InsetsBuilder(applied)
        val values = InsetValues.of(left, top, right, bottom)
        (builder.impl as InsetsBuilderImpl).setSystemInsets(values)
        return builder.build()
    }

    @Throws(IOException::class)
    fun available(parser: HeaderParser): Int {
        try {
            return parser.getOrientation(this.first as InputStream, this.second as AccountProfile)
        } finally {
            (this.first as InputStream).reset()
        }
    }

    /**
     * Writes the URI into the stored Intent, so each call overwrites the data set by the previous
     * one; second is an optional options Bundle.
     */
    fun launchUrl(context: Context, uri: Uri) {
        (this.first as Intent).data = uri
        ContextHelper.startActivity(context, this.first as Intent, this.second as Bundle?)
    }

    /**
     * A code of 0 posts the result value to the handler; any other code posts the code alone.
     */
    fun dispatchResult(result: FetchResult) {
        val code = result.code
        if (code == 0) {
            val holder = this.first as PoolHolder
            (this.second as Handler).post(ResultRunnable(this, holder, result.value, 0))
        } else {
            val holder = this.first as PoolHolder
            (this.second as Handler).post(CodeRunnable(this, holder, code, 2))
        }
    }

    override fun onPlacementReady(placement: TRPlacement) {
        AppLog.debug("Sending placement " + placement.placementIdentifier)
        // Posting to the main looper runs the placement task on the main thread, whatever thread
        // delivered the callback.
        Handler(Looper.getMainLooper()).post(PlacementTask(0, this, placement))
    }

    /**
     * New groups are linked just before the head, at the tail where removeEldestValue starts, so
     * they are evicted first until a getValue moves them after the head. Put A and then B, and the
     * list reads head, A, B.
     */
    fun putValue(key: PoolableKey, value: Any?) {
        var entry = (this.second as MutableMap<PoolableKey, GroupEntry>).get(key)
        if (entry == null) {
            entry = GroupEntry(key)
            // Unlink the new entry and insert it right before the head.
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val head = this.first as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            (this.second as MutableMap<PoolableKey, GroupEntry>).put(key, entry)
        } else {
            // An existing group keeps its place in the list; only its value list grows.
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Type 5 logs an empty prefix before the message; other types prefix the request code from
     * first.
     */
    override fun logError(error: ListenerError) {
        when (this.type) {
            5 -> {
                (this.first as AnalyticsTarget).javaClass
                AppLog.error("a", String.format("%s %s", "", error.localizedMessage))
            }

            else -> AppLog.error(SessionTags.TAG, String.format("%s %s", (this.first as RequestInfo).code as Int?, error.localizedMessage))
        }
    }

    /**
     * Decrements the holder count under this object's monitor and throws if the key is missing or
     * the count is already below 1.
     */
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (this.first as Map<String, Any?>).get(safeKey)
            StreamUtils.checkNotNull(found)
            val lock = found as WriteLock
            val holders = lock.holders
            if (holders < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.holders)
            }
            lock.holders = holders - 1
            // When the last holder leaves, the lock is removed from the map, and the check
            // confirms that the map held this same lock.
            if (lock.holders == 0) {
                val removed = (this.first as MutableMap<String, Any?>).remove(safeKey) as WriteLock
                if (!removed.equals(lock)) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = this.second as PoolHolder
                synchronized(pool.items as Queue<*>) {
                    // Keeps at most 10 spare locks in the pool; any beyond that are not kept.
                    if ((pool.items as Queue<*>).size < 10) {
                        (pool.items as Queue<Any?>).offer(removed)
                    }
                }
            }
            lock
        }
        // Unlocks after leaving the monitor, so other threads can use the map while this unlock
        // runs.
        writeLock.lock.unlock()
    }

    /**
     * Walks from the tail toward the head and pops the last value of the first group that has one.
     * Empty groups met on the way are unlinked, removed from the map and their keys offered back.
     * With head, A(empty), B[x], the first call returns x, and the second drops B, then A, and
     * returns null.
     */
    fun removeEldestValue(): Any? {
        var entry = (this.first as GroupEntry).prev
        while (true) {
            val isHead = entry.equals(this.first as GroupEntry)
            var value: Any? = null
            if (isHead) {
                return null
            }
            val values = entry.values
            val size = if (values != null) values.size else 0
            if (size > 0) {
                value = entry.values.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            // Drop the emptied entry and give its key back to the pool.
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val entries = this.second as MutableMap<Any?, Any?>
            val key = entry.key
            entries.remove(key)
            (key as PoolableKey).offer()
            // prev is still valid after unlinking, because only the neighbours' pointers changed.
            entry = entry.prev
        }
    }

    /**
     * Records the shadow bounds, then passes each side plus the content padding; for example, left
     * 4 with content padding 8 passes 12.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (this.second as CardView)
            .mShadowBounds
            .set(left, top, right, bottom)
        val cardView = this.second as CardView
        CardView.a(cardView, left + cardView.mContentPadding.left, top + cardView.mContentPadding.top, right + cardView.mContentPadding.right, bottom + cardView.mContentPadding.bottom)
    }

    override fun toString(): String {
        when (this.type) {
            11 -> {
                return "Bounds{lower=" + (this.first as InsetValues) + " upper=" + (this.second as InsetValues) + "}"
            }

            26 -> {
                return "AttributeStrategy:\n  " + (this.second as DispatchHolder)
            }

            // Lists groups from most recently used to eldest, for example "GroupedLinkedMap(
            // {k1:2}, {k2:0} )"; trims the trailing ", ", and with no groups returns
            // "GroupedLinkedMap(  )".
            27 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                var entry = (this.first as GroupEntry).next
                var hasEntries = false
                while (!entry.equals(this.first as GroupEntry)) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    builder.append(entry.values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Sets the pending value under the LiveData lock and schedules the post runnable only if
     * nothing was pending, so rapid calls deliver just the newest state.
     */
    fun setState(state: Operation.State) {
        val liveData: LiveData = this.first as MutableLiveData
        val postPending = synchronized(liveData.mDataLock) {
            val wasUnset = liveData.mPendingData === LiveData.NOT_SET
            liveData.mPendingData = state
            wasUnset
        }
        if (postPending) {
            MainExecutor.getInstance().postToMainThread(liveData.mPostValueRunnable)
        }
        // SUCCESS completes the future with the state and FAILURE fails it with its exception. Any
        // other state leaves the future pending.
        if (state is Operation.State.SUCCESS) {
            (this.second as ResultFuture).set(state)
        } else if (state is Operation.State.FAILURE) {
            (this.second as ResultFuture).setException(state.throwable)
        }
    }

    /**
     * A null event is ignored; any Throwable raised while building or sending is caught and logged
     * instead of propagating.
     */
    fun logBillingEvent(event: zzga?) {
        if (event == null) {
            return
        }
        try {
            val builder: zzhd = zzhe.zzy()
            builder.zzn(this.first as zzgu)
            builder.zzl(event)
            (this.second as BillingLogSender).send(builder.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Does the same as logBillingEvent, but attaches a status instead of an event.
     */
    fun logBillingStatus(status: zzge?) {
        if (status == null) {
            return
        }
        try {
            val builder: zzhd = zzhe.zzy()
            builder.zzn(this.first as zzgu)
            builder.zzm(status)
            (this.second as BillingLogSender).send(builder.zzf() as zzhe)
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    companion object {
        @JvmStatic
        fun formatBitmapDescription(width: Int, height: Int, bitmapConfig: Bitmap.Config?): String {
            return "[" + width + "x" + height + "], " + bitmapConfig
        }
    }
}
