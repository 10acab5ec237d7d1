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
        // Kinds not listed start with a flow holding UnInitialized (DataStore's empty cache state),
        // and getState and setState cast target to that flow.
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
        // ML Kit processes the scanner's raw result on its own executor into this activity's
        // result and then finishes it; the scanner stand-in already gives the final result, so it
        // is passed on as it is.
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
    override fun get(templateId: String): JsonTemplate<*>? {
        return (target as SimpleArrayMap<String, *>).get(templateId) as JsonTemplate<*>?
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        // AppCompat's cascading popup drops the submenu opening still pending for this menu.
        (target as MenuItemHoverListener).onItemHoverExit(menu, item)
    }

    override fun onResponse(name: String, status: Int, e: IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        (target as AnalyticsService).handleResponse(name, status, e, bytes, headers)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Material's own listener for a navigation view: it keeps the insets, pads the menu (top
        // only when the top inset changed, and 0 when the header has children or applyTopInset is
        // false; bottom on every call), passes the insets on to the header, draws only over
        // non-empty insets with a scrim set, and returns the insets consumed.
        return (target as OnApplyWindowInsetsListener).onApplyWindowInsets(view, insets)
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<AssetFileDescriptor> {
        return FileDescriptorAssetPathFetcher(manager, path)
    }

    override fun onSelected(position: Int) {
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        // AppCompat's cascading popup drops every pending submenu opening, then, if menu is one it
        // shows (matched by identity), posts with menu as its token an action 200 ms later that
        // closes the next menu shown and opens item's submenu; onItemHoverExit for that menu can
        // cancel it before it runs.
        (target as MenuItemHoverListener).onItemHoverEnter(menu, item)
    }

    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Uri, AssetFileDescriptor> {
        return when (kind) {
            // Only kind 9 builds an asset loader; every other kind builds a Uri loader.
            9 -> AssetUriLoader(target as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    override fun teardown() {}

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val manager = target as InterstitialManager
        manager.loading = false
        manager.loadFailed = true
        Exception(error.description)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val manager = target as InterstitialManager
        manager.ad = interstitialAd
        manager.loading = false
        manager.loadFailed = false
        interstitialAd.setAdEventListener(MultiCallback(23, manager))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Void?) {
        ((target as CallbackHolder).target as TaskCompletionSource<Void?>).setResult(null)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // AppCompat's toolbar action bar: with the overflow showing the panel is closed; otherwise
        // it opens only when onPreparePanel accepts it.
        (target as MenuBuilder.Callback).onMenuModeChange(menu)
    }

    fun loadImage(
        imageView: LoadableImage,
        request: ErrorCollector,
        url: String?,
        color: Int,
        synchronous: Boolean,
        callback1: (Drawable) -> Unit,
        callback2: (Drawable) -> Unit
    ) {
        // Without a url the color is delivered at once as a drawable through callback1, and no
        // load starts.
        if (url != null) {
            // DivKit's placeholder loader cancels any earlier load on the same view and decodes url
            // as a base64 preview for callback2: on the caller's thread when synchronous, otherwise
            // on the executor in target, keeping the future on the view. A preview that does not
            // decode is reported to request and the color goes to callback1 instead.
            DivPlaceholderLoader(target as ExecutorService)
                .applyPlaceholder(imageView, request, url, color, synchronous, callback1, callback2)
        } else {
            val colorDrawable = ColorDrawable(color)
            callback1.invoke(colorDrawable)
        }
    }

    fun getState(): DataStoreState<*> {
        return (target as MutableStateFlow<*>).value as DataStoreState<*>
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
        args.putAll(bundleOf(key to value))
    }

    @Suppress("UNCHECKED_CAST")
    fun setState(newState: DataStoreState<Any?>) {
        // This is a compare-and-set loop. If another writer changed the value between the read and
        // the write, the decision is recomputed from the newer value.
        while (true) {
            val flow = target as MutableStateFlow<DataStoreState<Any?>>
            val old = flow.value
            val oldState: DataStoreState<Any?> = old
            val new: DataStoreState<Any?>
            // A read failure or an uninitialized cache accepts any new state. Data only moves
            // forward: with old version 40, a new state at 30 is dropped, and one at 60 replaces it.
            if (oldState is ReadException || oldState == UnInitialized) {
                new = newState
            } else if (oldState is Data) {
                new = if (newState.version > oldState.version) newState else oldState
            } else if (oldState is Final) {
                // A final state is never replaced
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
        fun bindDivider(divider: SeparatorView, style: DivSeparator.DelimiterStyle?, resolver: ExpressionResolver) {
            if (style == null) {
                // Without a style the divider gets a fixed default color and is horizontal.
                divider.dividerColor = 0x14000000
                divider.isHorizontal = true
            } else {
                val evaluate = style.color.evaluate(resolver) as Number
                val intEvaluate = evaluate.toInt()
                divider.dividerColor = intEvaluate
                val orientation = style.orientation.evaluate(resolver)
                // Any orientation other than HORIZONTAL makes the divider vertical.
                val horizontal = orientation == DivSeparator.DelimiterStyle.Orientation.HORIZONTAL
                divider.isHorizontal = horizontal
            }
        }
    }
}
