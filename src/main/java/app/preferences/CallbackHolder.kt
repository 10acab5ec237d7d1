// DataStore's in-memory cache states are internal to datastore-core
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.preferences

import app.datastore.MultiCallback

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.collection.SimpleArrayMap
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as DataStoreState
import androidx.datastore.core.UnInitialized
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.Fragment
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.PreferenceDao_Impl

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.measurement.internal.AnalyticsService
import com.google.android.gms.measurement.internal.NetworkCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.view2.DivPlaceholderLoader
import com.yandex.div.core.view2.divs.widgets.LoadableImage
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.internal.widget.SeparatorView
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.json.templates.TemplateProvider
import com.yandex.div2.DivSeparator
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

import ads.interstitial.InterstitialManager

import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.flow.MutableStateFlow

import app.pdf.ui.ListenerRegistry

import app.cache.Cache
import app.cache.CacheOptions
import app.defaults.DefaultProvider
import app.observers.MultiObserver
import app.widget.ScrollListener
import app.widget.SelectionListener

import kotlin.reflect.KProperty

/**
 * Each instance serves one role, chosen by kind. That role's methods cast target to the type they
 * expect, so calling another role's method fails with a cast exception. Library callbacks with no
 * public counterpart (AppCompat's menu hover and toolbar menu, Material's navigation insets) run
 * target as that callback itself.
 */
open class CallbackHolder : AccessibilityViewCommand, TemplateProvider<JsonTemplate<*>>,
    ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetUriLoader.AssetFetcherFactory<AssetFileDescriptor>,
    UriLoader.LocalUriFetcherFactory<AssetFileDescriptor>, OnApplyWindowInsetsListener, SQLiteDriver,
    MenuItemHoverListener, MenuBuilder.Callback, NetworkCallback, InterstitialAdLoadListener,
    ActivityResultCallback<ActivityResult>, OnSuccessListener<Void>, SelectionListener, ScrollListener {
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
            8 -> SimpleArrayMap<String, Any?>(0)
            10 -> HashMap<Any, Any>()
            18 -> {
                val provider = DefaultProvider
                MultiCallback(22, provider)
            }
            29 -> null
            else -> MutableStateFlow(UnInitialized)
        }
        target = initialTarget
    }

    constructor(registry: ListenerRegistry, client: AppSetIdClient) : this(17, client) {
        registry.addListener(MultiObserver(1, this))
    }

    constructor(typefaceProvider: DivTypefaceProvider) {
        kind = 4
        target = typefaceProvider
    }

    constructor(openHelper: SupportSQLiteOpenHelper) {
        kind = 13
        target = openHelper
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        // WorkManager's preference DAO, which builds its insert adapter over the database.
        PreferenceDao_Impl(database)
    }

    constructor(view: TextView) {
        kind = 24
        target = EmojiTextViewHelper(view)
    }

    constructor(cache: Cache, options: CacheOptions) {
        kind = 6
        target = cache
    }

    override fun open(fileName: String): SQLiteConnection {
        // Every call wraps the helper's writable database, whatever fileName is.
        return SupportSQLiteConnection((target as SupportSQLiteOpenHelper).writableDatabase)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as GmsDocumentScanningDelegateActivity
        // ML Kit turns the scanner's result into its GmsDocumentScanningResult off the main thread
        // and then hands it back as the activity's result (an error result if that fails); the
        // scanner stand-in gives that result already, so it is handed back as it is.
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The current item is read from the view argument, but the pager held by target is the one
        // moved, with animation. At item 0 the position is -1.
        val position = (view as ViewPager2).getCurrentItem() - 1
        val pager = target as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(position, true)
        }
        return true
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun onStateChanged(state: Int) {
    }

    override fun build(uri: Uri): DataFetcher<AssetFileDescriptor> {
        return AssetFileDescriptorLocalUriFetcher(target as ContentResolver, uri)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(key: String): JsonTemplate<*>? {
        return (target as SimpleArrayMap<String, *>).get(key) as JsonTemplate<*>?
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        // AppCompat's cascading popup drops the submenu opening still pending for this menu.
        (target as MenuItemHoverListener).onItemHoverExit(menu, item)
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
