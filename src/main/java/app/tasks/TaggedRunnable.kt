/*
 * Runs one of many unrelated deferred jobs from a single Runnable, picking the job by an integer
 * tag and casting the stored target to the type that job needs. Jobs cover reference-queue
 * draining, UI cleanup such as magnifiers, menus, drawers, bottom sheets, pagers and
 * auto-scrolling lists, splash-screen startup and ad gating, a task-queue worker loop, measurement
 * service and upload-controller setup, remote-config connection startup, and expiry of a stored
 * app set ID. The target must match the tag's expected type or the cast throws ClassCastException
 * when run() executes. Several jobs (tags 5 and 27) either resubmit or repost this same instance,
 * so one object can run repeatedly.
 */
package app.tasks

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.actionbar.ToolbarMenuHost
import app.actionbar.ValueHolder
import actions.MagnifierHolder
import app.appset.EventBusObserver
import app.autoscroll.ListAutoScroller
import app.callbacks.CompletionCallback
import app.common.Checker
import app.concurrent.TaskScheduler
import app.config.RemoteConfig
import app.connection.ClientConnectionManager
import app.connection.SettleTracker
import app.connection.SignInCoordinator
import app.content.ContentInfoHolder
import app.continuation.ConnectionContinuation
import app.drawer.DrawerDragCallback
import app.drawer.DrawerLayoutParams
import app.dropdown.DropDownList
import app.gmstasks.ListenerRegistration
import app.gmstasks.TaskCallback
import app.installations.Installations
import app.media.MediaPathResolver
import app.menu.MenuBuilder
import app.pager.PagerView
import app.preferences.DocumentScanLauncher
import app.realtime.RealtimeConfigClient
import app.selection.SelectionPresenter
import app.selection.UpdateCheckedCountJob
import app.status.ConnectionStatus
import app.taskutil.TaskUtils
import app.util.CallbackHolder
import app.util.ViewUtils
import app.util2.FilesTriggerScheduler
import app.util2.FirebaseConfigs
import app.util2.PointFUtils
import app.util2.TaskLog
import app.util3.BackgroundTransition
import app.util3.ClientRunnable
import app.util3.EventProcessor
import app.util3.FrontendTask
import app.util3.MeasurementDatabase
import app.util3.MeasurementFlags
import app.util3.MeasurementRuntime
import app.util3.MeasurementServiceClient
import app.util3.MeasurementServiceConnection
import app.util3.NetworkClient
import app.util3.ReferrerReporter
import app.util3.ServiceCall
import app.util3.SessionLifecycleTracker
import app.util3.SessionStore
import app.util3.UploadController
import app.util3.UploadControllerHandle
import app.util3.UploadState
import com.bumptech.glide.RequestManager
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.Splash
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.launch
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Holds a dispatch tag and an untyped target; the tag alone decides how run() interprets the
 * target, so both must be paired consistently by whoever constructs the instance.
 */
class TaggedRunnable(
    val tag: Int,
    val target: Any?) : Runnable {

    /**
     * Fixes the tag at 8, so running this instance asks the handle's controller to update its
     * upload schedule.
     */
    constructor(target: UploadControllerHandle, flag: Boolean) : this( 8, target)
    /**
     * Fixes the tag at 12, which performs the full upload controller initialization sequence on
     * the given controller.
     */
    constructor(target: UploadController, resolver: MediaPathResolver) : this( 12, target)
    /**
     * Keeps only the tag and target; the first argument does not take part in dispatch.
     */
    constructor(owner: Any?, tag: Int, target: Any?) : this(tag, target)

    /**
     * Every branch casts target itself, so a wrong target type fails here at run time rather than
     * at construction.
     */
    override fun run() {
        when(tag) {
            0 -> {
                // Runs for as long as the thread lives, cleaning up each tracked reference as the
                // garbage collector enqueues it.
                val launcher = target as DocumentScanLauncher
                // Drains the reference queue until interrupted; an interrupt restores the flag and
                // ends this run.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, so this inner loop
                            // sleeps rather than spins between cleanups.
                            launcher.cleanupReference((launcher.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // Re-setting the interrupt flag lets code further up the thread still see
                        // that an interrupt was requested.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            1 -> {
                val holder = target as MagnifierHolder
                // The magnifier is only touched on API 28 and later, where the platform Magnifier
                // class exists; on older devices this branch does nothing.
                if (Build.VERSION.SDK_INT >= 28) {
                    val magnifier = holder.magnifier
                    if (magnifier != null) magnifier.dismiss()
                }
            }
            2 -> {
                val requestManager = target as RequestManager
                // Registers the request manager with its own lifecycle so it receives start, stop
                // and destroy callbacks.
                requestManager.lifecycle.addListener(requestManager)
            }
            3 -> (target as PdfActivity).loadDocument()
            4 -> {
                val splash = target as Splash
                splash.fileSource.startScan()

                // The count is read before it is incremented, so the first launch sees 0 and
                // cannot qualify for an open ad; from the second launch on, appOpenCount is at
                // least 1.
                val appOpenCount = splash.prefApp.appOpenCount
                splash.prefApp.appOpenCount = appOpenCount + 1

                val isOpenCountPassed = appOpenCount >= 1

                // All three conditions must hold: a repeat launch, enough time since
                // PointFUtils.tickCount, and the matching remote flag. For example, with
                // appopen_timeout_sec set to 30 the elapsed time must exceed 30000 ms; a launch
                // with an intent data URI checks appopen_on_start_pdf, otherwise appopen_on_start.
                val wouldLoadOpenAd = isOpenCountPassed &&
                        System.currentTimeMillis().minus(PointFUtils.tickCount) > RemoteConfig.getLong("appopen_timeout_sec") * 1000L &&
                        ((splash.intent.data == null && RemoteConfig.getBoolean("appopen_on_start")) ||
                                (splash.intent.data != null && RemoteConfig.getBoolean("appopen_on_start_pdf")))

                if (wouldLoadOpenAd) {
                    splash.appOpenLoader.loadAd()
                }

                FirebaseConfigs.getRemoteConfig().fetchAndActivate()
                FilesTriggerScheduler.createTeltaVanJob(splash.applicationContext)

                // The same decision is passed on, so the next screen knows whether an ad load was
                // started.
                splash.lifecycleScope.launch {
                    splash.callNextScreen(wouldLoadOpenAd)
                }
            }

            5 -> {
                // Acts as a worker loop: it keeps pulling tasks until the scheduler reports none,
                // then returns and frees the thread.
                while (true) {
                    val scheduler = target as TaskScheduler
                    // Waiting for the next task happens under the scheduler's lock; a null result
                    // means there is nothing left and the worker exits.
                    val task = synchronized(scheduler) {
                        scheduler.awaitNextTask()
                    } ?: return

                    val group = task.group!!
                    val currentScheduler = target as TaskScheduler

                    // Timing is only measured when FINE logging is enabled; otherwise startTime
                    // stays -1 and is never read.
                    val isLogging: Boolean = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startTime: Long
                    if (isLogging) {
                        startTime = System.nanoTime()
                        TaskLog.log(task, group, "starting")
                    } else {
                        startTime = -1L
                    }
                    try {
                        // A throwing task does not stop the queue: this same runnable is
                        // resubmitted to the executor before the error is rethrown, so a fresh
                        // thread resumes the loop.
                        TaskScheduler.runTask(currentScheduler, task)
                    } catch (e: Throwable) {
                        try {
                            // Another thread takes over the queues when a task fails.
                            (currentScheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // The finally block makes the failure log line appear even though the
                            // exception propagates out of run().
                            if (isLogging) {
                                TaskLog.log(task, group, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startTime))
                            }
                        }
                    }

                    if (isLogging) {
                        // Reached only when the task returned normally, so each task logs either a
                        // finished or a failed line, never both.
                        TaskLog.log(task, group, "finished run in " + TaskLog.formatDuration(System.nanoTime() - startTime))
                    }
                }
            }

            6 -> {
                val holder = (target as ToolbarMenuHost)
                val cb = holder.windowCallback
                val menu = holder.obtainMenu()

                // Only a MenuBuilder supports pausing change notifications; other Menu types are
                // rebuilt without that suspension.
                val mb: MenuBuilder? = if (menu is MenuBuilder) menu else null
                // Suspending dispatch lets clear() and the callback's additions happen without an
                // items-changed notification after each change.
                if (mb != null) mb.stopDispatchingItemsChanged()
                try {
                    menu.clear()

                    // Ask the callback to provide menu items.
                    if (!cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                        !cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {

                        // Ditch the menu created above
                        menu.clear()
                    }
                } finally {
                    // In finally so dispatch resumes even if the callback throws, which keeps the
                    // menu from staying silent.
                    if (mb != null) mb.startDispatchingItemsChanged()
                }
            }

            7 -> {
                val g = (target as DrawerDragCallback)
                // The drag helper's edge size is the amount of drawer that stays visible while
                // peeking.
                val peekDistance = g.dragHelper.edgeSize
                val gravity = g.gravity
                val d = g.drawerLayout

                val child: View?
                val dp: Int

                // Any gravity other than LEFT is handled as the right-hand drawer.
                val isLeft: Boolean = gravity == Gravity.LEFT
                if (isLeft) {
                    child = d.findDrawerWithGravity(Gravity.LEFT)
                    // For a 300 px wide left drawer with a 20 px edge, the peek position is -300 +
                    // 20 = -280; with no drawer found the target becomes just the edge size.
                    dp = (if (child != null) -child.width else 0) + peekDistance
                } else {
                    child = d.findDrawerWithGravity(Gravity.RIGHT)
                    // For a 1080 px wide layout and a 20 px edge, the right drawer peeks when its
                    // left edge reaches 1060.
                    dp = d.width - peekDistance
                }
                // Peeking only starts when the drawer is hidden further than the peek position, so
                // a drawer that is already peeking or open is left alone.
                if (child != null && (isLeft && child.left < dp
                            || !isLeft && child.left > dp)) {
                    // Lock mode 0 is the only one that allows the peek slide; otherwise nothing
                    // moves.
                    if (d.getDrawerLockMode(child) == 0) {
                        val lp = child.layoutParams as DrawerLayoutParams
                        g.dragHelper.smoothSlideViewTo(child, dp, child.top)
                        lp.isPeeking = true
                        d.invalidate()
                        // The opposite drawer is closed so two drawers are never showing at once.
                        val otherDragEdge = if (gravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
                        val toClose: View? = d.findDrawerWithGravity(otherDragEdge)
                        if (toClose != null) d.closeDrawer(toClose, true)
                        // The cancel is sent only once per gesture; the flag stops repeated
                        // cancels to the children.
                        if (!d.mChildrenCanceledTouch) {
                            val now: Long = SystemClock.uptimeMillis()
                            // A synthetic ACTION_CANCEL tells every child to drop its own touch
                            // tracking, because the drawer now owns the gesture.
                            val cancel: MotionEvent = MotionEvent.obtain(now, now,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            val children: Int = d.childCount
                            for (i in 0 until children) {
                                d.getChildAt(i).dispatchTouchEvent(cancel)
                            }
                            // Obtained MotionEvents come from a pool and are returned with
                            // recycle() after dispatch.
                            cancel.recycle()
                            d.mChildrenCanceledTouch = true
                        }
                    }
                }
            }

            8 -> (target as UploadControllerHandle).controller.updateUploadSchedule()

            9 -> {
                val client = (target as MeasurementServiceConnection).client
                val context = (client.runtime as MeasurementRuntime).context
                // Reports a disconnect for the measurement service component built from the
                // runtime's context and that class name.
                MeasurementServiceClient.handleServiceDisconnected(client, ComponentName(context,
                    "com.google.android.gms.measurement.AppMeasurementService"))
            }

            10 -> {
                val client = ((target as CallbackHolder).owner as MeasurementServiceConnection).client
                val scheduler = (client.runtime as MeasurementRuntime).scheduler

                // Checks the scheduler is initialized before the client work is queued onto its
                // worker thread.
                MeasurementRuntime.requireInitialized(scheduler)
                scheduler.runOnWorker(ClientRunnable(client, 2))
            }

            11 -> {
                val transition = target as BackgroundTransition
                val tracker = transition.callbacks.tracker as SessionLifecycleTracker

                // The thread check comes before any state change, so the background bookkeeping
                // runs only on the worker thread.
                tracker.checkOnWorkerThread()

                val runtime = tracker.runtime as MeasurementRuntime

                MeasurementRuntime.requireInitialized(runtime.logger)
                runtime.logger.debug.log("Application going to the background")

                MeasurementRuntime.requireStarted(runtime.preferences)
                // The backgrounded flag is persisted in preferences and also kept in memory on the
                // tracker just below.
                runtime.preferences.backgrounded.set(true)

                tracker.checkOnWorkerThread()
                tracker.inBackground = true

                val preferences = runtime.config
                // The session is ended at the transition's event time and its timeout cancelled,
                // unless background engagement is disabled in the config.
                if (!preferences.isBackgroundEngagementDisabled()) {
                    val timer = tracker.sessionTimer
                    timer.endSession(transition.eventTime, false, false)
                    timer.timeout.cancel()
                }

                MeasurementRuntime.requireInitialized(runtime.logger)
                runtime.logger.verbose.logWithArg(transition.backgroundedAt, "Application backgrounded at: timestamp_millis")
                val q = runtime.frontend
                MeasurementRuntime.requireInitializedComponent(q)
                // The frontend and its service client are checked for worker thread and
                // initialization before metadata is built, so the service call sees complete
                // state.
                q.checkOnWorkerThread()
                q.checkInitialized()
                val frontendRuntime = q.runtime as MeasurementRuntime

                val r = frontendRuntime.serviceClient()
                r.checkOnWorkerThread()
                r.checkInitialized()
                // A remote service older than version 242600 is not notified.
                var notifyService = true
                // Only a remote service reports a version; a local service is always notified.
                if (r.usesRemoteService()) {
                    val utils = (r.runtime as MeasurementRuntime).utils
                    MeasurementRuntime.requireStarted(utils)
                    if (utils.serviceVersion() < 242600) notifyService = false
                }
                if (notifyService) {
                    val serviceClient = frontendRuntime.serviceClient()
                    serviceClient.checkOnWorkerThread()
                    serviceClient.checkInitialized()
                    val metadata = serviceClient.buildAppMetadata(true)
                    // The call is queued to run once the service connection is available instead
                    // of being sent right away.
                    serviceClient.runWhenConnected(ServiceCall(serviceClient, metadata, 2))
                }

                if (preferences.getBoolean(null, MeasurementFlags.sgtmBatchUploadEnabled)) {
                    val utils = runtime.utils
                    MeasurementRuntime.requireStarted(utils)
                    val context = runtime.context
                    // The default minimum latency is 1000 ms; when the package does not match the
                    // configured filter, the per-package flag value replaces it.
                    var delayInMillis: Long = 1000L

                    if (!utils.matchesPackage(context.packageName, preferences.packageFilter)) {
                        delayInMillis = preferences.getLong(context.packageName, MeasurementFlags.sgtmUploadLatency)
                    }
                    MeasurementRuntime.requireInitialized(runtime.logger)
                    runtime.logger.info.logWithArg(delayInMillis, "[sgtm] Scheduling batch upload with minimum latency in millis")

                    MeasurementRuntime.requireCreated(runtime.uploadScheduler)
                    runtime.uploadScheduler.scheduleBatchUpload(delayInMillis)
                }
            }

            12 -> with((target as UploadController)) {
                scheduler().checkOnWorkerThread()

                // Components are created in a fixed order and each is initialized before it is
                // stored, because later ones take this controller and may read the ones already
                // set.
                referrerReporter = ReferrerReporter(this)
                val newDatabase = MeasurementDatabase(this)
                newDatabase.initialize()
                database = newDatabase

                val uploadConfig = config()
                val provider = metadataProvider
                // Throws if the metadata provider is missing, before it is passed to the config.
                Checker.checkNotNull(provider)
                uploadConfig.metadataProvider = provider

                val state = UploadState(this)
                state.initialize()
                uploadState = state

                val processor = EventProcessor(this)
                processor.initialize()
                eventProcessor = processor

                val client = NetworkClient(this, 1)
                client.initialize()
                networkClient = client

                val store = SessionStore(this)
                store.initialize()
                sessionStore = store

                controllerHandle = UploadControllerHandle(this)

                // A count mismatch is only logged; initialization still completes and is marked
                // done.
                if (componentsInitialized != componentsExpected) {
                    logger().error.logWithArgs(componentsInitialized, "Not all upload components initialized", componentsExpected)
                }
                // The flag is set before pruning and scheduling, so the work that follows sees a
                // controller already marked as initialized.
                initialized.set(true)

                logger().info.log("UploadController is now fully initialized")

                scheduler().checkOnWorkerThread()
                val cleanupDb = database
                UploadController.ensureInitialized(cleanupDb)
                cleanupDb.pruneOldData()

                val triggerDb = database
                UploadController.ensureInitialized(triggerDb)
                triggerDb.checkOnWorkerThread()
                triggerDb.checkInitialized()
                if (triggerDb.databaseExists()) {
                    val parameter = MeasurementFlags.triggerUriRetention

                    // A retention of 0 turns trigger URI cleanup off entirely.
                    if ((parameter.get(null) as Long) != 0L) {
                        val db = triggerDb.getWritableDb()
                        val runtime = triggerDb.runtime as MeasurementRuntime

                        val ts = System.currentTimeMillis()
                        // Deletes rows whose timestamp differs from now by more than the retention
                        // in either direction; with now 10000 and retention 5000, rows below 5000
                        // or above 15000 are removed.
                        val rowsDeleted: Int = db.delete("trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(ts.toString(), parameter.get(null).toString()))

                        if (rowsDeleted > 0) {
                            MeasurementRuntime.requireInitialized(runtime.logger)
                            runtime.logger.info.logWithArg(rowsDeleted, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }

                // The init time is recorded only once; a non-zero stored value is kept across
                // later initializations.
                if (uploadState.initTime.get() == 0L) {
                    val initTime = uploadState.initTime
                    initTime.set(System.currentTimeMillis())
                }

                // Ends by computing the next upload schedule, the same step tag 8 performs.
                updateUploadSchedule()
            }

            13 -> with((target as MeasurementRuntime)) {
                MeasurementRuntime.requireStarted(utils)
                utils.checkOnWorkerThread()

                // Eligibility code 1 is the only value that proceeds; anything else only logs a
                // warning.
                if (utils.triggerEligibility() == 1L)  {
                    MeasurementRuntime.requireInitializedComponent(frontend)

                    frontend.checkOnWorkerThread()
                    val observer = frontend.triggerObserver
                    // The existing observer is unregistered before the frontend task starts, so
                    // only the new registration stays active.
                    if (observer != null) observer.unregister()

                    MeasurementRuntime.requireInitializedComponent(frontend)

                    // The frontend work runs on a new thread rather than the worker thread that
                    // performed the checks.
                    Thread(FrontendTask(frontend, 3)).start()

                    return
                } else {
                    MeasurementRuntime.requireInitialized(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }

            14 -> with(((target as ValueHolder).value) as MeasurementRuntime) {
                MeasurementRuntime.requireCreated(uploadScheduler)
                // Schedules a batch upload with the default delay read from the flag.
                uploadScheduler.scheduleBatchUpload(MeasurementFlags.defaultUploadDelay.get(null) as Long)
            }

            // The listener is read and invoked under the registration's lock, so clearing it
            // elsewhere under the same lock cannot race this call.
            15 -> synchronized((target as ListenerRegistration).lock) {
                val connect: TaskCallback? = (target as ListenerRegistration).listener as TaskCallback?
                if (connect != null) connect.notifyCallback()
            }

            16 -> (target as SwitchButton).setPressed(false)

            17 -> with((target as SelectionPresenter)) {
                // Launches a job that refreshes the checked-item count for the presenter's
                // activity.
                ViewUtils.launchJob(this.activity,
                    UpdateCheckedCountJob(this, null))
            }

            18 -> (target as ClientConnectionManager).handleSuspension()

            19 -> {
                val client = ((target as ContentInfoHolder).manager as ClientConnectionManager).client
                // The message built from the client's class name explains the sign-out cause in
                // the disconnect.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            20 -> with((target as SignInCoordinator)) {
                // Reports a failed connection with status code 4 to the coordinator's callback.
                callback.onConnectionFailed(ConnectionStatus(4))
            }

            // Crash
            21 -> throw NullPointerException()

            22 -> with((target as DropDownList)) {
                // Clearing the pending hover runnable first lets drawableStateChanged() refresh
                // the drawable state without one still queued.
                resolveHoverRunnable = null
                drawableStateChanged()
            }

            23 -> (target as Toolbar).showOverflowMenu()

            24 -> {
                val tracker = target as SettleTracker
                // Clearing posted lets the tracker be posted again while settling continues.
                tracker.posted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper is still moving the view, settling is continued toward the
                // same target state; once it stops, a sheet still marked SETTLING is moved to the
                // target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(tracker.targetState)
                }
            }

            25 -> {
                val client = target as RealtimeConfigClient
                // Checking and claiming the connection happen under one lock, so two runs cannot
                // both mark a connection as running.
                val canConnect = synchronized(client) {
                    val allowed = client.canMakeConnection()
                    if (allowed) {
                        synchronized(client) {
                            client.connectionRunning = true
                        }
                    }
                    allowed
                }

                if (canConnect) {
                    val backoff = client.metadataClient.getBackoffMetadata()
                    val currentTimeMillis = System.currentTimeMillis()

                    // During an active backoff window no connection is attempted; a retry is
                    // scheduled for when the window ends.
                    if (Date(currentTimeMillis).before(backoff.backoffEndTime)) {
                        client.retryWhenBackoffEnds()
                    } else {
                        val installations = client.installations as Installations
                        val idTask = installations.getId()
                        val tokenTask = installations.getToken()
                        // The installation ID and token are fetched together; the connection
                        // continuation starts only after both tasks complete, whether they succeed
                        // or not.
                        val allTasks = TaskUtils.whenAllComplete(idTask, tokenTask)
                        val continuation = ConnectionContinuation(client, idTask, tokenTask, 8)
                        val connectionTask = allTasks.continueWithTask(client.executor, continuation)
                        // The completion callback is attached on the client's executor and
                        // receives the connection task's outcome.
                        TaskUtils.whenAllComplete(connectionTask).addOnCompleteListener(client.executor,
                            CompletionCallback(client, 23, connectionTask))
                    }
                }
            }

            26 -> with((target as TextInputLayout)) {
                endLayout.endIconView.apply {
                    // Clicking the end icon and then jumping its drawables skips the press
                    // animation that the click would otherwise show.
                    performClick()
                    jumpDrawablesToCurrentState()
                }
            }

            27 -> {
                val helper = target as ListAutoScroller
                // Each frame repeats only while animating stays true; clearing it stops the
                // post-on-animation loop below.
                if (helper.animating) {
                    val needsReset = helper.needsReset
                    val scroller = helper.clampedScroller
                    // A reset restarts the ramp: start and delta times become now, and -1 marks
                    // that no stop has been requested yet.
                    if (needsReset) {
                        helper.needsReset = false
                        val absTime: Long = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = absTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = absTime
                        scroller.stopValue = 0.5f
                    }
                    // Animation ends once the stop time plus ramp-down duration has passed, or
                    // when the helper says it should no longer animate.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                        || !helper.shouldAnimate()) {
                        helper.animating = false
                    } else {
                        val needsCancel = helper.needsCancel
                        val view = helper.target
                        // The first scrolling frame cancels any touch in progress on the target
                        // view so it does not react to the drag.
                        if (needsCancel) {
                            helper.needsCancel = false
                            val now: Long = SystemClock.uptimeMillis()
                            val e: MotionEvent = MotionEvent.obtain(now, now,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            view.onTouchEvent(e)
                            e.recycle()
                        }
                        // A delta time of 0 means the ramp was never started, so no elapsed time
                        // can be derived.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val time: Long = AnimationUtils.currentAnimationTimeMillis()
                        val value: Float = scroller.getValueAt(time)
                        val elapsed = time - scroller.deltaTime
                        scroller.deltaTime = time
                        // The factor 4v - 4v² peaks at 1 when v is 0.5; with 16 ms elapsed, v of
                        // 0.5 and a velocity of 2, the list scrolls 16 × 1 × 2 = 32 px.
                        val deltaY = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY).toInt()
                        helper.listView.scrollListBy(deltaY)
                        // Reposting this same runnable for the next animation frame drives the
                        // continuous scroll.
                        view.postOnAnimation(this)
                    }
                }
            }

            28 -> {
                val view = target as PagerView
                // The scroll state is reset to 0 before populate() lays out the pages at their
                // settled positions.
                view.setScrollState(0)
                view.populate()
            }

            else -> {
                val eventBusObserver = target as EventBusObserver
                // -1 marks that no last-used time is stored; in that case the ID never expires
                // here.
                val lastUsedTime = EventBusObserver.getStorage(eventBusObserver.context as Context)
                    .getLong("app_set_id_last_used_time", -1L)
                // The expiry is the last-used time plus the fixed period given by that constant.
                val expirationTime = if (lastUsedTime != -1L) lastUsedTime + 33696000000L else -1L
                // Once expired, the ID and its last-used time are removed from two separate
                // preference files; each commit is checked and a failure is only logged.
                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    val context = eventBusObserver.context as Context
                    if (!EventBusObserver.getStorage(context).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + context.packageName)
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                            .remove("app_set_id_last_used_time").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.packageName)
                    }
                }
            }
        }
    }
}
