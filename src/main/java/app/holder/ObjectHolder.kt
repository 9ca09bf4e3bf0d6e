/*
 * Bundles a kind code, set by the chosen constructor, with three untyped slots whose meaning
 * depends on that constructor, and every method casts the slots to the types it expects. A method
 * called on a holder built for a different layout usually fails at its first cast. The layouts
 * cover object pooling with a factory fallback, constraint widget measuring, image header parsing
 * and bitmap decoding through rewinders, Room reads and writes on a system-id table, view model
 * reuse or creation, lifecycle event dispatch, placement timeout scheduling and builder-style
 * validation. Several setters change slots in place, so builders need their setters called before
 * the build method.
 */
package app.holder

import account.AccountProfile
import android.animation.Animator
import android.app.Application
import android.content.ClipDescription
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.n1_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import backend.BackendRequest
import bitmap.BitmapResources
import bitmap.BufferedStream
import cache.ArrayCache
import cache.BitmapCache
import client.RetrofitClient
import com.bumptech.glide.load.ImageHeaderParser
import com.ironsource.rr
import compat.ScrollIndicators
import compat.TwilightState
import content.ContentInfo
import crash.CrashContext
import db.SqlQuery
import decode.DecodeOptions
import decode.DescriptorTypeReader
import event.CrashEvent
import event.Event
import event.LogEvent
import executor.MainExecutor
import executor.TaskRunner
import extras.Extras
import extras.MutableExtras
import gif.AnimatedDrawable
import header.ImageHeaders
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import keys.ExtraKeys
import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.Reflection
import logging.Logger
import measure.Measure
import measure.Measurer
import offer.Offer
import offer.PlacementError
import pool.ObjectPool
import pooling.Factory
import pooling.Verifiable
import priority.Priority
import reflect.ClassUtils
import remote.failure.RequestFailure
import res.ResourceIds
import reset.ResetStrategy
import resource.DataResource
import response.ResponseHandler
import rewind.Rewinder
import schedule.DeltaConfig
import serial.OrderedExecutor
import serial.WorkRunner
import signal.CancelListener
import solver.DialogCallback
import solver.Variable
import status.Status
import transcode.Transcoder
import ui.FragmentHost
import util.Helpers
import widgets.Widget
import widgets.WidgetContainer
import work.IdDeleteStatement
import work.IdInsertAdapter
import work.SystemIdRecord

// The meaning of the three slots depends on the kind chosen by the constructor.
class ObjectHolder :
	CancelListener,
	ResponseHandler,
	ContentInfo,
	RetrofitClient,
	TaskRunner,
	Transcoder,
	ObjectPool {
	
	/**
	 * Fixed by the constructor; decodeBitmapFromSource and parseImageType treat 20 as the
	 * stream-backed layout and any other value as the descriptor-backed one, and toString only
	 * treats 6 specially.
	 */
	@JvmField
	var kind: Int = 0
	
	/**
	 * First slot; its type depends on kind, for example a type string, a Rewinder, a RoomDatabase
	 * or a ViewModelStore.
	 */
	@JvmField
	var primary: Any? = null
	
	/**
	 * Second slot, read with a different type in each layout, for example a context, a Measure, a
	 * Handler or a factory.
	 */
	@JvmField
	var secondary: Any? = null
	
	/**
	 * Third slot, often a wrapped delegate such as a pool, transcoder or manager, or a value
	 * written later by a setter.
	 */
	@JvmField
	var tertiary: Any? = null
	
	/**
	 * Event layout for the default "log" type, with the current profile's context as the context
	 * that createEventData passes to crash events.
	 */
	constructor() {
		kind = 1
		primary = "log"
		secondary = AccountProfile.current.context
	}
	
	companion object {
		@JvmField
		var instance: ObjectHolder? = null
	}
	
	/**
	 * Compares the name with each Status constant's toString and stores the first match; a name
	 * that matches no constant stores Status.UNAVAILABLE instead of failing.
	 */
	fun setStateByName(stateName: String) {
		for (
		c in Status.values()) {
			if (c.toString() == stateName) {
				tertiary = c
				return
			}
		}
		tertiary = Status.UNAVAILABLE
	}
	
	/**
	 * buildBackendRequest later casts this slot to a non-null Priority, so a null is rejected
	 * here.
	 */
	fun setPriority(priority: Priority?) {
		if (priority == null) {
			throw NullPointerException("Null priority")
		}
		tertiary = priority
	}
	
	/**
	 * Minimums are held at 0 while the new width and height are applied and are restored
	 * afterwards, with negative stored values restored as 0 (a minWidth of -5 comes back as 0).
	 * The root container in tertiary then receives the pass number before its layout runs.
	 */
	fun applyConstraints(layoutWidget: WidgetContainer, pass: Int, width: Int, height: Int) {
		val min1 = layoutWidget.minWidth
		val min2 = layoutWidget.minHeight
		layoutWidget.minWidth = 0
		layoutWidget.minHeight = 0
		layoutWidget.setWidth(width)
		layoutWidget.setHeight(height)
		layoutWidget.minWidth = (if (min1 < 0) 0 else min1)
		layoutWidget.minHeight = (if (min2 < 0) 0 else min2)
		val root = tertiary as WidgetContainer
		root.pass = pass
		root.layout()
	}
	
	/**
	 * Refills the list in primary with each child whose horizontal or vertical behavior is 3. The
	 * list is cleared first, so widgets left over from an earlier scan don't stay in it.
	 */
	fun collectBarrierWidgets(container: WidgetContainer) {
		(primary as ArrayList<Any?>).clear()
		val size = container.children.size
		for (i in 0 until size) {
			val widget = container.children.get(i) as Widget
			val type = widget.dimensionBehaviors
			// 3 marks a match-constraint dimension
			if (type[0] == 3 || type[1] == 3) {
				(primary as ArrayList<Any?>).add(widget)
			}
		}
		// Set after every scan, including one that finds no matching child.
		container.graph.needsRebuild = true
	}
	
	/**
	 * Ends the animator in primary rather than canceling it. The log line, which names the
	 * operation in secondary, is written only when FragmentManager verbose logging is on.
	 */
	override fun cancelAnimator() {
		(primary as Animator).end()
		if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
			Log.v("FragmentManager",
				"Animator from operation " + (secondary as n1_2?) + " has been canceled.")
		}
	}
	
	/**
	 * Marks a Verifiable as released, then hands the instance to the pool in tertiary and returns
	 * that pool's answer. Mode 23 keeps the contents; every other mode clears the instance as a
	 * list, so in those modes the instance must be a MutableList.
	 */
	override fun clearAndRecycle(instance: Any?): Boolean {
		if (instance is Verifiable) {
			instance.verifier().released = true
		}
		when ((secondary as ResetStrategy).mode) {
			23 -> {
			}
			else -> {
				(instance as MutableList<*>).clear()
			}
		}
		return (tertiary as ObjectPool).clearAndRecycle(instance)
	}
	
	/**
	 * Returns the URI kept in primary; with getDescription and getFallbackUri it reads one slot
	 * each.
	 */
	override fun getUri(): Uri? {
		return primary as Uri?
	}
	
	/**
	 * Does nothing in this class.
	 */
	override fun requestPermission() {
	}
	
	/**
	 * The fallback URI is stored in tertiary, not secondary.
	 */
	override fun getFallbackUri(): Uri? {
		return tertiary as Uri?
	}
	
	/**
	 * Hands the two indicator views in primary and secondary to ScrollIndicators.update together
	 * with the given scroll view.
	 */
	override fun attachScrollViews(scrollView: NestedScrollView) {
		ScrollIndicators.update(scrollView, primary as View?, secondary as View?)
	}
	
	/**
	 * When the pool returns null, a new object comes from the factory, logged at verbose level.
	 * Objects handed out are always marked not released.
	 */
	override fun acquireFromPool(): Any? {
		// The wrapped pool in tertiary is asked first, and the factory in primary only on a miss.
		var result: Any? = (tertiary as ObjectPool).acquireFromPool()
		if (result == null) {
			result = (primary as Factory).create()
			if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
				Log.v("FactoryPools", "Created new " + result!!.javaClass)
			}
		}
		if (result is Verifiable) {
			result.verifier().released = false
		}
		return result
	}
	
	/**
	 * The clip description is stored in secondary.
	 */
	override fun getDescription(): ClipDescription? {
		return secondary as ClipDescription?
	}
	
	/**
	 * Always returns null, whatever the slots hold.
	 */
	override fun getNullValue(): Any? {
		return null
	}
	
	/**
	 * The type string in primary chooses the event. Three names build a LogEvent with the
	 * profile's formatted time and session id. "crash" builds a CrashEvent with the app id and the
	 * context in secondary. "web_failed_load" returns null without logging, and any other name
	 * logs an error and returns null.
	 */
	fun createEventData(): Event? {
		val type = primary as String
		var event: Event? = null
		when (type) {
			"clean_cache",
			"fail_send_event",
			"log" -> {
				val profile = AccountProfile.current
				event = LogEvent(
					primary as String?,
					AccountProfile.formattedTime(),
					profile.sessionId)
			}
			"crash" -> {
				event = CrashEvent(primary as String?,
					AccountProfile.current.appId,
					secondary as Context?)
			}
			"web_failed_load" -> {
			}
			else -> {
				Logger.error("Unknown event type!", null)
			}
		}
		// Details from tertiary are attached only to a built event, and only when they are
		// non-null and non-empty.
		if (event != null) {
			val details = tertiary as String?
			if (details != null && details.length > 0) {
				event.details = tertiary as String?
			}
		}
		return event
	}
	
	/**
	 * A bitmap drawable is wrapped as a bitmap resource with the cache in primary and passed to
	 * the transcoder in secondary. An animated drawable goes to the transcoder in tertiary
	 * unchanged. Any other drawable gives null.
	 */
	override fun transformDrawable(toTransform: DataResource, options: DecodeOptions): DataResource? {
		val drawable: Drawable = toTransform.get() as Drawable
		return if (drawable is BitmapDrawable) {
			val bitmap: Bitmap = drawable.bitmap
			val bitmapResource = BitmapResources.obtain(bitmap, primary as BitmapCache?)
			(secondary as Transcoder).transformDrawable(bitmapResource, options)
		} else if (drawable is AnimatedDrawable) {
			(tertiary as Transcoder).transformDrawable(toTransform, options)
		} else null
	}
	
	/**
	 * Secondary holds the placement holder; when it is null, nothing happens. When an offer
	 * arrived, the identifier-mismatch error is scheduled with six hours (21,600,000 ms). When the
	 * offer is null, the empty-offer error is scheduled with -1, which Handler clamps to 0, so
	 * both timeout tasks run as soon as possible.
	 */
	override fun onOfferFailed(response: Any?) {
		val offer = response as Offer?
		val placement = secondary as ObjectHolder?
		if (placement != null) {
			if (offer != null) {
				val message = PlacementError("Placement initialization failed identifier not matching ",
					primary as String?)
				val scheduleTimeRec = TimeUnit.HOURS.toMillis(6L)
				(secondary as ObjectHolder).schedulePlacementTimeout(message, scheduleTimeRec)
			} else {
				placement.schedulePlacementTimeout(
					PlacementError("Placement initialization failed Empty Offer",
						primary as String?), -1L)
			}
		}
	}
	
	/**
	 * In this layout primary is the placement name, secondary the offer and tertiary the
	 * PlacementManager. A pending pre-check task for the name is taken off the handler first. A
	 * missing offer reports the failure, and scheduling still goes on.
	 */
	fun schedulePlacementTimeout(message: PlacementError, timeout: Long) {
		Logger.debug("Placement Loaded : " + (primary as String?))
		if ((tertiary as PlacementManager).preCheckTasks.containsKey(primary as String?)) {
			val current = tertiary as PlacementManager
			current.handler.removeCallbacks(current.preCheckTasks.get(primary as String?) as Runnable)
		}
		val manager = tertiary as PlacementManager
		val offer = secondary as Offer?
		if (offer == null) {
			manager.notifyFailure(message.message)
		}
		// Task flag 0 is the full check, due after the timeout; flag 1 is the pre-check, due after
		// twice the timeout. With six hours the full check runs at 6 h and the pre-check at 12 h.
		val placementName = primary as String?
		val fullCheckPlacement = PlacementTimeoutTask(manager, placementName, timeout, 0)
		manager.fullCheckTasks[placementName] = fullCheckPlacement
		manager.handler.postDelayed(fullCheckPlacement, timeout)
		val preCheckPlacement = PlacementTimeoutTask(manager, placementName, timeout, 1)
		manager.preCheckTasks[placementName] = preCheckPlacement
		val timeElapse = timeout * 2L
		manager.handler.postDelayed(preCheckPlacement, timeElapse)
	}
	
	/**
	 * Gathers every missing required name before throwing, so one exception lists them all, e.g.
	 * "Missing required properties: backendName priority". The payload in secondary may be null.
	 */
	fun buildBackendRequest(): BackendRequest {
		var str = ""
		if (primary == null) {
			str = " backendName"
		}
		if (tertiary == null) {
			str += " priority"
		}
		return if (str.isNotEmpty()) {
			throw IllegalStateException("Missing required properties:".plus(str))
		} else BackendRequest(primary as String,
			secondary as ByteArray?,
			tertiary as Priority)
	}
	
	/**
	 * Each null slot adds to the message before the check, so a build with any slot missing throws
	 * instead of reaching the Long and Set casts.
	 */
	fun buildDeltaConfig(): DeltaConfig {
		var str = ""
		if (primary == null) {
			str = " delta"
		}
		if (secondary == null) {
			str += " maxAllowedDelay"
		}
		if (tertiary == null) {
			str = rr.n(str, " flags")
		}
		return if (str.isNotEmpty()) {
			throw IllegalStateException("Missing required properties:".plus(str))
		} else DeltaConfig(primary as Long,
			secondary as Long,
			tertiary as Set<*>)
	}
	
	/**
	 * Kind 20 resets the buffered stream before decoding, so a decode after parseImageType, which
	 * reads the same stream, starts from the beginning. Other kinds rewind the descriptor in
	 * tertiary and decode from its file descriptor.
	 */
	fun decodeBitmapFromSource(options: BitmapFactory.Options?): Bitmap? {
		return when (kind) {
			20 -> {
				val rewinder = primary as Rewinder
				(rewinder.stream as BufferedStream).reset()
				BitmapFactory.decodeStream(rewinder.stream as BufferedStream, null, options)
			}
			else -> {
				BitmapFactory.decodeFileDescriptor(
					(tertiary as Rewinder).rewind().fileDescriptor,
					null,
					options)
			}
		}
	}
	
	/**
	 * Only valid for the ExecutorService layout, where primary holds the OrderedExecutor.
	 */
	fun executeOnBackground(runnable: Runnable) {
		(primary as OrderedExecutor).execute(runnable)
	}
	
	/**
	 * Schedules the generic failure message with the six-hour timeout. The call ends early when
	 * there is no placement holder.
	 */
	override fun onFailure(error: RequestFailure?) {
		val placement = (secondary as ObjectHolder?) ?: return
		placement.schedulePlacementTimeout(
			PlacementError("Placement initialization failed", primary as String?),
			TimeUnit.HOURS.toMillis(6L))
	}
	
	/**
	 * The two image layouts store the same objects in different slots. Kind 20 resets its stream
	 * and reads with the cache in secondary and the parsers in tertiary. Other kinds pass the
	 * parsers from secondary and a DescriptorTypeReader over the rewinder and cache.
	 */
	@Suppress("UNCHECKED_CAST")
	@Throws(IOException::class)
	fun parseImageType(): ImageHeaderParser.ImageType {
		return when (kind) {
			20 -> {
				val parsers = tertiary as List<ImageHeaderParser>
				val rewinder = primary as Rewinder
				(rewinder.stream as BufferedStream).reset()
				val stream = rewinder.stream as BufferedStream
				ImageHeaders.typeFromStream(secondary as ArrayCache, stream, parsers)
			}
			else -> {
				val parsers = secondary as List<ImageHeaderParser>
				val rewinder = tertiary as Rewinder
				val arrayCache = primary as ArrayCache
				ImageHeaders.typeFromReader(parsers, DescriptorTypeReader(rewinder, arrayCache))
			}
		}
	}
	
	/**
	 * Gives a fix only for an enabled provider. Any exception, such as a missing location
	 * permission, is logged at debug level and gives null, the same result as a disabled provider.
	 */
	fun getLastKnownLocation(provider: String): Location? {
		try {
			if ((secondary as LocationManager).isProviderEnabled(provider)) {
				return (secondary as LocationManager).getLastKnownLocation(provider)
			}
		} catch (e: Exception) {
			Log.d("TwilightManager", "Failed to get last known location", e)
		}
		return null
	}
	
	/**
	 * Binds the id or SQL NULL to the single placeholder. With NULL, "work_spec_id=?" is never
	 * true, so the result is null. Only the first row is read.
	 */
	fun findSystemIdInfo(id: String?): SystemIdRecord? {
		val acquire: SqlQuery = SqlQuery.acquire(1,
			"SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
		if (id == null) {
			acquire.bindNull(1)
		} else {
			acquire.bindString(1, id)
		}
		(primary as RoomDatabase).assertNotMainThread()
		val query: Cursor = com.facebook.internal.RoomHelper.query(primary as RoomDatabase, acquire)
		try {
			val indexId = Helpers.columnIndexOrThrow(query, "work_spec_id")
			val indexSystemId: Int = Helpers.columnIndexOrThrow(query, "system_id")
			val result: SystemIdRecord?
			result = if (query.moveToFirst()) {
				val workSpecId = query.getString(indexId)
				val systemId = query.getInt(indexSystemId)
				SystemIdRecord(workSpecId, systemId)
			} else {
				null
			}
			return result
		} finally {
			query.close()
			acquire.release()
		}
	}
	
	/**
	 * Kind 6 lists the held variable's nine strengths and skips the loop when primary is null.
	 * Every other kind falls back to Object.toString.
	 */
	override fun toString(): String {
		return when (kind) {
			6 -> {
				// Lists the nine goal strengths of the held variable
				val variable = primary as Variable?
				var builder = "[ "
				if (variable != null) {
					for (i in 0 until 9) {
						builder = rr.t(builder).append((primary as Variable).strengthVector[i]).append(" ").toString()
					}
				}
				rr.u(builder, "] ").append(primary as Variable?).toString()
			}
			else -> {
				super.toString()
			}
		}
	}
	
	/**
	 * Reuses the model stored under the key only when it is an instance of the requested class. In
	 * that case a requery factory also gets a saved-state handle attached when it has a lifecycle.
	 * Otherwise a new model is created, stored under the key, and any model it replaced is
	 * cleared.
	 */
	fun getOrCreateViewModel(
		modelClass: d_2,
		key: String): ViewModel {
		val provider = primary as ViewModelStore
		val stored: ViewModel? = provider.map.get(key) as ViewModel?
		var modelJavaClass: Class<*> = modelClass.jClass
		// Function types are matched by arity, primitives through their boxed class
		val arity = (d_2.FUNCTION_CLASSES as Map<*, *>).get(modelJavaClass) as Int?
		val isStoredInstance: Boolean
		if (arity != null) {
			isStoredInstance = ClassUtils.isFunctionOfArity(arity, stored)
		} else {
			if (modelJavaClass.isPrimitive) {
				modelJavaClass = ClassUtils.objectType(Reflection.getOrCreateKotlinClass(modelJavaClass))
			}
			isStoredInstance = modelJavaClass.isInstance(stored)
		}
		if (isStoredInstance) {
			val instanceFactory = secondary as ViewModelProvider.Factory
			if (instanceFactory is ViewModelProvider.OnRequeryFactory) {
				val model = stored!!
				val savedStateFactory = instanceFactory as SavedStateViewModelFactory
				val lifecycle = savedStateFactory.lifecycle
				if (lifecycle != null) {
					LegacySavedStateHandleController.attachHandleIfNeeded(model, savedStateFactory.savedStateRegistry!!, lifecycle)
				}
			}
			return stored as ViewModel
		}
		// The extras from tertiary are passed with MODEL_KEY set to the requested key.
		val mutableExtras = MutableExtras(tertiary as Extras)
		mutableExtras.put(ExtraKeys.MODEL_KEY, key)
		val factory = secondary as ViewModelProvider.Factory
		// The create overloads are tried newest first: KClass with extras, Class with extras, then Class. An
		// implementation without the newer method throws AbstractMethodError, so the next older one is used.
		val created: ViewModel = try {
			factory.create(modelClass, mutableExtras)
		} catch (e2: AbstractMethodError) {
			try {
				factory.create(ClassUtils.javaClassOf(modelClass), mutableExtras)
			} catch (e: AbstractMethodError) {
				factory.create(ClassUtils.javaClassOf(modelClass))
			}
		}
		// put returns the model it displaced. For example, a stored model of another class under
		// the same key fails the instance check above, is replaced here and then cleared.
		val previous = (primary as ViewModelStore).map.put(key, created) as ViewModel?
		previous?.clear()
		return created
	}
	
	/**
	 * endTransaction commits only when setTransactionSuccessful was reached, so an insert that
	 * throws leaves no row behind.
	 */
	fun insertSystemIdInfo(systemIdInfo: SystemIdRecord) {
		(primary as RoomDatabase).assertNotMainThread()
		(primary as RoomDatabase).beginTransaction()
		try {
			(secondary as EntityInsertionAdapter).insert(systemIdInfo)
			(primary as RoomDatabase).setTransactionSuccessful()
		} finally {
			(primary as RoomDatabase).endTransaction()
		}
	}
	
	/**
	 * The single Measure in secondary is reused on every call, so each input field is overwritten
	 * before measure runs. Afterwards the widget takes the measured size and baseline, and the
	 * strategy is reset to 0. The return value says whether the measurer asked for a solver pass.
	 */
	fun measureChild(strategy: Int, layoutWidget: Widget, measurer: Measurer): Boolean {
		val measure = secondary as Measure
		val behaviors = layoutWidget.dimensionBehaviors
		measure.horizontalBehavior = behaviors[0]
		measure.verticalBehavior = behaviors[1]
		measure.horizontalDimension = layoutWidget.width()
		(secondary as Measure).verticalDimension = layoutWidget.height()
		val current = secondary as Measure
		current.measuredNeedsSolverPass = false
		current.measureStrategy = strategy
		val horizontalMatch = current.horizontalBehavior == 3
		val verticalMatch = current.verticalBehavior == 3
		val horizontalRatio = horizontalMatch && layoutWidget.dimensionRatio > 0.0f
		val verticalRatio = verticalMatch && layoutWidget.dimensionRatio > 0.0f
		val matchDefaults = layoutWidget.matchConstraintDefault
		// A ratio-driven match-constraint side is measured as wrap content
		if (horizontalRatio && matchDefaults[0] == 4) {
			current.horizontalBehavior = 1
		}
		if (verticalRatio && matchDefaults[1] == 4) {
			current.verticalBehavior = 1
		}
		measurer.measure(layoutWidget, current)
		layoutWidget.setWidth((secondary as Measure).measuredWidth)
		layoutWidget.setHeight((secondary as Measure).measuredHeight)
		val result = secondary as Measure
		layoutWidget.hasBaseline = result.measuredHasBaseline
		layoutWidget.baselineDistance = result.measuredBaseline
		// Overrides the measurer's flag: a baseline distance of 0 gives no baseline even when the
		// measurer reported one.
		layoutWidget.hasBaseline = layoutWidget.baselineDistance > 0
		result.measureStrategy = 0
		return result.measuredNeedsSolverPass
	}
	
	/**
	 * Runs the previously posted dispatch directly before posting the next, so an earlier event
	 * reaches the registry before a later one even if the handler has not run it yet. The new
	 * dispatch goes to the front of the handler queue and is kept in tertiary for the next call.
	 */
	fun postLifecycleEvent(event: Lifecycle.Event) {
		(tertiary as ServiceLifecycleDispatcher.DispatchRunnable?)?.run()
		val dispatch = ServiceLifecycleDispatcher.DispatchRunnable(primary as LifecycleRegistry, event)
		tertiary = dispatch
		(secondary as Handler).postAtFrontOfQueue(dispatch)
	}
	
	/**
	 * A null id binds SQL NULL, which matches no row, so nothing is deleted. The shared statement
	 * is released only after the transaction has ended.
	 */
	fun deleteSystemIdInfo(id: String?) {
		(primary as RoomDatabase).assertNotMainThread()
		val statement = (tertiary as SharedSQLiteStatement).acquire()
		if (id == null) {
			statement.bindNull(1)
		} else {
			statement.bindString(1, id)
		}
		(primary as RoomDatabase).beginTransaction()
		try {
			statement.executeUpdateDelete()
			(primary as RoomDatabase).setTransactionSuccessful()
		} finally {
			(primary as RoomDatabase).endTransaction()
			(tertiary as SharedSQLiteStatement).release(statement)
		}
	}
	
	/**
	 * buildBackendRequest counts a null primary as missing, so a null here is rejected at once.
	 */
	fun setBackendName(backendName: String?) {
		if (backendName == null) {
			throw NullPointerException("Null backendName")
		}
		primary = backendName
	}
	
	/**
	 * Sets only the kind; all three slots stay null, and marker is not stored.
	 */
	constructor(kind: Int, marker: Int) {
		this.kind = kind
	}
	
	/**
	 * Event layout with a caller-supplied type name and the application as context.
	 */
	constructor(application: Application?, nameGroup: String?) {
		kind = 1
		primary = nameGroup
		secondary = application
	}
	
	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this constructor must run
	 * on a thread that has one.
	 */
	constructor(provider: LifecycleOwner) {
		kind = 10
		primary = LifecycleRegistry(provider)
		secondary = Handler()
	}
	
	/**
	 * View model layout read by getOrCreateViewModel.
	 */
	constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: Extras) {
		kind = 11
		primary = store
		secondary = factory
		tertiary = extras
	}
	
	/**
	 * Generic layout whose first argument goes to tertiary, not primary.
	 */
	constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
		this.kind = kind
		tertiary = third
		primary = first
		secondary = second
	}
	
	/**
	 * Generic layout in slot order; the marker only tells this overload apart from the one above.
	 */
	constructor(first: Any?, second: Any?, third: Any?, kind: Int, marker: Int) {
		this.kind = kind
		primary = first
		secondary = second
		tertiary = third
	}
	
	/**
	 * Keeps the granted, declined and expired lists in slot order.
	 */
	constructor(grantedPermissions: ArrayList<*>,
	            declinedPermissions: ArrayList<*>,
	            expiredPermissions: ArrayList<*>) {
		kind = 24
		primary = grantedPermissions
		secondary = declinedPermissions
		tertiary = expiredPermissions
	}
	
	/**
	 * Placement layout: onOfferFailed and onFailure read the name from primary and the callback
	 * holder from secondary.
	 */
	constructor(runner: WorkRunner?, callback: ObjectHolder?, name: String?) {
		kind = 2
		tertiary = runner
		secondary = callback
		primary = name
	}
	
	/**
	 * The insert adapter and delete statement are built over the same database and given this
	 * holder, so insertSystemIdInfo and deleteSystemIdInfo share one database.
	 */
	constructor(
		x: RoomDatabase) {
		kind = 15
		this.primary = x
		secondary = IdInsertAdapter(this, x, 2)
		tertiary = IdDeleteStatement(this, x, 2)
	}
	
	/**
	 * The ordered executor over the service runs background work. The Handler is bound to the main
	 * looper whatever thread calls this.
	 */
	constructor(service: ExecutorService) {
		kind = 16
		secondary = Handler(Looper.getMainLooper())
		tertiary = MainExecutor(this, 0)
		primary = OrderedExecutor(service)
	}
	
	/**
	 * Kind 6 with both callbacks; primary is left null.
	 */
	constructor(transformation: DialogCallback?,
	            dialogCallback: DialogCallback?) {
		kind = 6
		tertiary = transformation
		secondary = dialogCallback
	}
	
	/**
	 * Cache and parsers are checked for null before storing. The stream is wrapped in a Rewinder
	 * that shares the same cache.
	 */
	constructor(arrayCache: ArrayCache,
	            stream: InputStream,
	            qualityInfo: List<ImageHeaderParser>) {
		kind = 20
		Helpers.requireNonNull(arrayCache)
		secondary = arrayCache
		Helpers.requireNonNull(qualityInfo)
		tertiary = qualityInfo
		primary = Rewinder(stream, arrayCache)
	}
	
	/**
	 * Starts with a fresh TwilightState.
	 */
	constructor(
		context: Context?,
		locationManager: LocationManager?) {
		kind = 5
		tertiary = TwilightState()
		primary = context
		secondary = locationManager
	}
	
	/**
	 * The empty list, the reusable Measure and the root container serve collectBarrierWidgets,
	 * measureChild and applyConstraints.
	 */
	constructor(container: WidgetContainer?) {
		kind = 7
		primary = ArrayList<Any?>()
		secondary = Measure()
		tertiary = container
	}
	
	/**
	 * Descriptor-backed image layout; unlike kind 20, the cache goes to primary and the parsers to
	 * secondary.
	 */
	constructor(descriptor: ParcelFileDescriptor,
	            qualityInfo: List<ImageHeaderParser>,
	            arrayCache: ArrayCache) {
		kind = 21
		Helpers.requireNonNull(arrayCache)
		primary = arrayCache
		Helpers.requireNonNull(qualityInfo)
		secondary = qualityInfo
		tertiary = Rewinder(descriptor)
	}
	
	/**
	 * The marker is ignored; construction delegates.
	 */
	constructor(crashContext: CrashContext, marker: Int) : this(crashContext)
	
	/**
	 * Finds the development platform. A named string resource sets primary to a platform name and
	 * secondary to that resource's text. Otherwise a bundled asset's presence sets another name
	 * with no version. When neither is found, both slots are null.
	 */
	constructor(crashContext: CrashContext) {
		kind = 29
		tertiary = crashContext
		val resourceId = ResourceIds.find(crashContext.context as Context,
			"com.google.firebase.crashlytics.unity_version", "string")
		if (resourceId != 0) {
			primary = "Unity"
			secondary = (crashContext.context as Context).resources.getString(resourceId)
			val message = "Unity Editor version is: " + (secondary as String?)
			if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
				Log.v("FirebaseCrashlytics", message, null)
			}
		} else {
			// Flutter apps ship this asset
			val isFlutter: Boolean
			// The asset is opened and closed only to probe whether it exists; an IOException means
			// it is absent.
			if ((crashContext.context as Context).assets != null) {
				isFlutter = try {
					val stream = (crashContext.context as Context).assets.open("flutter_assets/NOTICES.Z")
					stream?.close()
					true
				} catch (e: IOException) {
					false
				}
			} else {
				isFlutter = false
			}
			if (isFlutter) {
				primary = "Flutter"
				secondary = null
				if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
					Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
				}
			} else {
				primary = null
				secondary = null
			}
		}
	}
	
	/**
	 * Kinds 25 and 26 leave every slot null, and 28 puts a new j_2 in primary. Any other kind gets
	 * immutable empty lists in primary and secondary.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			25, 26 -> {
			}
			28 -> {
				primary = com.google.common.collect.j_2()
			}
			else -> {
				primary = Collections.emptyList<Any>()
				secondary = Collections.emptyList<Any>()
			}
		}
	}
	
	/**
	 * The fragment goes to primary, its layout to secondary and the host to tertiary.
	 */
	constructor(host: FragmentHost?, fragment: Fragment?, layout: FrameLayout?) {
		kind = 12
		tertiary = host
		primary = fragment
		secondary = layout
	}
	
	/**
	 * The argument is ignored; this gives kind 27 with all slots null.
	 */
	constructor(source: Any?) : this(27, 0)
}
