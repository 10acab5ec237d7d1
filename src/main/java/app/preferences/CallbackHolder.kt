package app.preferences

import app.datastore.FinishedState
import app.datastore.IdleState
import app.datastore.MultiCallback
import app.datastore.MultiTask
import app.datastore.ProgressState
import app.datastore.QueuedState
import app.datastore.TaskState

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl

import app.runnables.DeferredAction

import com.google.android.material.navigation.NavigationView
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.yandex.mobile.ads.R
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

import app.media.AssetFetcherFactory
import app.media.AssetLoader
import app.media.LoaderFactory
import app.media.LoaderRegistry
import app.media.ModelLoader
import app.media.UriFetcherFactory
import app.media.UriLoader

import app.chip.NavigationDrawerHost

import app.analytics.AnalyticsService
import app.analytics.NetworkCallback
import app.analytics.TaskRunnable

import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

import app.images.ImageLoadCallback

import app.flow.FlowFactory
import app.flow.MutableValueFlow

import app.util2.BundleWriterKt

import app.database.SqliteOpenHelper

import app.pdf.ui.ListenerRegistry

import app.json.DividerStyle
import app.json.Orientation

import app.views.DividerView
import app.views.LoadableImageView

import view.tree.InsetsListener
import view.tree.ViewInsets
import view.tree.WindowInsetsWrapper

import app.accessibility.ViewCommand
import app.activityresult.ActivityResultData
import app.activityresult.ResultCallback
import app.ads.InterstitialAdManager
import app.appcompat.ToolbarMenuCallback
import app.appset.AppSetClient
import app.cache.Cache
import app.cache.CacheOptions
import app.collection.SmallArrayMap
import app.defaults.DefaultProvider
import app.entries.RegistryEntry
import app.expression.EvalContext
import app.graphics.InsetValues
import app.imageviews.AsyncImageView
import app.imaging.ImageRequest
import app.menu.CascadingPopup
import app.menu.MenuCallback
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.ShownMenu
import app.observers.MultiObserver
import app.providers.EntryProvider
import app.recyclerdecor.MultiListener
import app.scanner.ScanResultProcessor
import app.sqladapter.OpenHelperConnection
import app.sqldriver.Connection
import app.sqldriver.ConnectionFactory
import app.tasks.SuccessListener
import app.tasks.TaskExecutors
import app.tasks.TaskSource
import app.text.TextViewHelper
import app.widget.HoverListener
import app.widget.ScrollListener
import app.widget.SelectionListener

import kotlin.reflect.KProperty

/**
 * Each instance serves one role, chosen by kind. That role's methods cast target to the type they
 * expect, so calling another role's method fails with a cast exception.
 */
open class CallbackHolder : ViewCommand, EntryProvider, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    InsetsListener, ConnectionFactory, HoverListener, MenuCallback, NetworkCallback, InterstitialAdLoadListener,
    ResultCallback, SuccessListener, SelectionListener, ScrollListener {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed start with a flow holding IdleState, and getState and setState cast
        // target to that flow.
        val initialTarget: Any? = when (kind) {
            3 -> WeakHashMap<Any, Any>()
            8 -> SmallArrayMap<String, Any?>(0)
            10 -> HashMap<Any, Any>()
            18 -> {
                val provider = DefaultProvider
                MultiCallback(22, provider)
            }
            29 -> null
            else -> FlowFactory.create(IdleState)
        }
        target = initialTarget
    }

    constructor(registry: ListenerRegistry, client: AppSetClient) : this(17, client) {
        registry.addListener(MultiObserver(1, this))
    }

    constructor(typefaceProvider: TypefaceProvider) {
        kind = 4
        target = typefaceProvider
    }

    constructor(openHelper: SqliteOpenHelper) {
        kind = 13
        target = openHelper
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        EntityAdapter(database, 3)
    }

    constructor(view: TextView) {
        kind = 24
        target = TextViewHelper(view)
    }

    constructor(cache: Cache, options: CacheOptions) {
        kind = 6
        target = cache
    }

    override fun open(fileName: String): Connection {
        // Every call wraps the helper's writable database, whatever fileName is.
        return OpenHelperConnection((target as SqliteOpenHelper).writableDatabase)
    }

    override fun onResult(o: Any?) {
        val result = o as ActivityResultData
        val activity = target as GmsDocumentScanningDelegateActivity
        val applicationContext: Context = activity.applicationContext
        val processor = ScanResultProcessor(applicationContext)
        val resultCode = result.resultCode
        val source = TaskSource()
        // The result is processed on the processor's executor, and success listeners run on the
        // main executor.
        ScanResultProcessor.EXECUTOR.execute(TaskRunnable(processor, resultCode, result.data, source, 2))
        val successListener = MultiListener(27, activity)
        val task = source.task
        task.addOnSuccessListener(TaskExecutors.MAIN, successListener)
        task.addOnFailureListener(MultiCallback(24, activity))
    }

    override fun perform(view: View): Boolean {
        // The current item is read from the view argument, but the pager held by target is the one
        // moved, with animation. At item 0 the position is -1.
        val position = (view as ViewPager2).getCurrentItem() - 1
        val pager = (target as PagerAccessibility).viewPager as ViewPager2
        if (pager.s) {
            pager.f(position, true)
        }
        return true
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun onStateChanged(state: Int) {
    }

    override fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: String): RegistryEntry? {
        return (target as SmallArrayMap<String, *>).get(key) as RegistryEntry?
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onResponse(name: String, status: Int, e: IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        (target as AnalyticsService).handleResponse(name, status, e, bytes, headers)
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val navigationView = target as NavigationView
        if (navigationView.c == null) {
            navigationView.c = Rect()
        }
        navigationView.c.set(insets.left(), insets.top(), insets.right(), insets.bottom())
        val drawerHost: NavigationDrawerHost = navigationView.j
        val top = insets.top()
        val currentTop = drawerHost.topInset
        // Top padding is recomputed only when the top inset changes, while bottom padding is
        // refreshed on every call.
        if (currentTop != top) {
            drawerHost.topInset = top
            // The menu gets no top padding when the header has children or applyTopInset is false;
            // otherwise it takes the top inset.
            val paddingTop = if (drawerHost.headerLayout.getChildCount() > 0 || !drawerHost.applyTopInset) {
                0
            } else {
                drawerHost.topInset
            }
            val menuView = drawerHost.menuView
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom())
        }
        val menuView = drawerHost.menuView
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.bottom())
        ViewInsets.dispatch(drawerHost.headerLayout, insets)
        val impl = insets.impl
        // Drawing is turned off when the insets are empty or b is null.
        navigationView.setWillNotDraw(impl.insets().equals(InsetValues.EMPTY) || navigationView.b == null)
        navigationView.postInvalidateOnAnimation()
        return impl.consumed()
    }

    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    override fun onSelected(position: Int) {
    }

    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token removes every pending callback on the handler, including actions posted for
        // other menus.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = -1
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            if (menu === (shownMenus.get(i) as ShownMenu).menu) {
                index = i
                break
            }
            i++
        }
        // Menus are matched by identity, and a menu that is not shown does nothing.
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        var nextMenu: ShownMenu? = null
        // nextMenu stays null when the menu is the last one shown.
        if (nextIndex < shownMenus.size) {
            nextMenu = shownMenus.get(nextIndex) as ShownMenu
        }
        val action = DeferredAction(this, nextMenu, item, menu, 12, false)
        // The action runs 200 ms later and is posted with menu as its token, so onItemHoverExit
        // for that menu can cancel it before it runs.
        val uptime = SystemClock.uptimeMillis() + 200
        val postHandler = popup.handler
        postHandler.postAtTime(action, menu, uptime)
    }

    override fun build(registry: LoaderRegistry): ModelLoader {
        return when (kind) {
            // Only kind 9 builds an asset loader; every other kind builds a Uri loader.
            9 -> AssetLoader(target as AssetManager, 0, this)
            else -> UriLoader(this)
        }
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val manager = target as InterstitialAdManager
        manager.isLoading = false
        manager.loadFailed = true
        Exception(error.description)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val manager = target as InterstitialAdManager
        manager.ad = interstitialAd
        manager.isLoading = false
        manager.loadFailed = false
        interstitialAd.setAdEventListener(MultiCallback(23, manager))
    }

    override fun onSuccess(o: Any?) {
        val result = o as Void?
        ((target as CallbackHolder).target as TaskSource).task.setEmptyResult()
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbarCallback = target as ToolbarMenuCallback
        val overflowShowing = toolbarCallback.toolbarHost.toolbar.isOverflowMenuShowing()
        val windowCallback = toolbarCallback.windowCallback
        // With the overflow showing the panel is closed; otherwise it opens only when
        // onPreparePanel accepts it.
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    fun loadImage(
        imageView: LoadableImageView,
        request: ImageRequest,
        url: String?,
        color: Int,
        synchronous: Boolean,
        callback1: (Drawable) -> Unit,
        callback2: (Drawable) -> Unit
    ) {
        // Without a url the color is delivered at once as a drawable through callback1, and no
        // load starts.
        if (url != null) {
            val loadCallback = ImageLoadCallback(request, callback1, this, color, callback2)
            val view = imageView as AsyncImageView
            val loadingTask = view.loadingTask
            // Any earlier load on the same view is cancelled before the new one starts.
            loadingTask?.cancel(true)
            val task = MultiTask(loadCallback, 6, view)
            val listener = androidx.lifecycle.c1_2(url, synchronous, task)
            var futureSubmit: Future<*>? = null
            // A synchronous load runs on the caller's thread and leaves the view tag unchanged. An
            // asynchronous one runs on the executor in target, and its future is stored in the
            // tag.
            if (synchronous) {
                listener.run()
            } else {
                futureSubmit = (target as ExecutorService).submit(listener)
            }
            if (futureSubmit != null) {
                view.setTag(R.id.bitmap_load_references_tag, futureSubmit)
            }
        } else {
            val colorDrawable = ColorDrawable(color)
            callback1.invoke(colorDrawable)
        }
    }

    fun getState(): TaskState {
        return (target as MutableValueFlow<*>).value as TaskState
    }

    fun getArgumentValue(thisRef: Any?, property: KProperty<*>): Any? {
        val fragment = thisRef as Fragment
        var args = fragment.getArguments()
        var key = property.name
        var obj = if (args == null) null else args.get(key)
        // A missing Bundle, a missing key, or a key stored with null all return target, which
        // serves as the default.
        return if (obj == null) target else obj
    }

    fun setArgumentValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        val fragment = thisRef as Fragment
        val key = property.name
        var args = fragment.getArguments()
        // The Bundle is created on the first write, so later reads find the stored value.
        if (args == null) {
            args = Bundle()
            fragment.arguments = args
        }
        BundleWriterKt.put(args, key, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun setState(newState: TaskState) {
        // This is a compare-and-set loop. If another writer changed the value between the read and
        // the write, the decision is recomputed from the newer value.
        while (true) {
            val flow = target as MutableValueFlow<TaskState>
            val old = flow.value
            val oldState: TaskState = old
            val new: TaskState
            // Queued and idle states accept any new state. Progress only moves forward: with old
            // progress 40, a new state at 30 is dropped, and one at 60 replaces it.
            if (oldState is QueuedState || oldState == IdleState) {
                new = newState
            } else if (oldState is ProgressState) {
                new = if (newState.progress > oldState.progress) newState else oldState
            } else if (oldState is FinishedState) {
                // A finished state is never replaced
                new = oldState
            } else {
                throw NoWhenBranchMatchedException()
            }
            if (flow.compareAndSet(old, new)) {
                break
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindDivider(divider: DividerView, style: DividerStyle?, resolver: EvalContext) {
            if (style == null) {
                // Without a style the divider gets a fixed default color and is horizontal.
                divider.setDividerColor(0x14000000)
                divider.setHorizontal(true)
            } else {
                val evaluate = style.color.evaluate(resolver) as Number
                val intEvaluate = evaluate.toInt()
                divider.setDividerColor(intEvaluate)
                val orientation = style.orientation.evaluate(resolver) as Orientation
                // Any orientation other than HORIZONTAL makes the divider vertical.
                val horizontal = orientation == Orientation.HORIZONTAL
                divider.setHorizontal(horizontal)
            }
        }
    }
}
