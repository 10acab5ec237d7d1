/*
 * Adapts many library callback interfaces to one class: each instance stores an integer kind and a
 * value, and every callback casts that value to the type it needs, then forwards to it or acts on
 * it. The secondary constructors choose the kind and build the value (task list, view overlay,
 * main-thread Handler, map, set, CodeNode root, bounded byte buffer). A caller must only invoke
 * methods that match what the instance was built with, or the cast throws ClassCastException. The
 * companion adds argument coercion and comparison helpers for DivKit expressions. insertBitPath
 * and insertLeafPath grow a binary tree from the CodeNode held in value, and readShortAt reads
 * from the wrapped buffer.
 */
package app.pdf.ui

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

import app.actions.ImagePathsSaveTask
import app.bookmarks.PdfListFragment
import app.util2.AppOpenAdState
import app.util2.ViewVisibility

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.activity.select.FileSelectActivity
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.w0_2
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.div.evaluable.Evaluable
import com.yandex.div.evaluable.EvaluableException
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.internal.Token.Operator.Binary.Comparison
import com.yandex.div.evaluable.internal.Token.Operator.Binary.Comparison.Greater
import com.yandex.div.evaluable.internal.Token.Operator.Binary.Comparison.GreaterOrEqual
import com.yandex.div.evaluable.internal.Token.Operator.Binary.Comparison.Less
import com.yandex.div.evaluable.internal.Token.Operator.Binary.Comparison.LessOrEqual
import com.yandex.div.evaluable.types.Color
import com.yandex.div.evaluable.types.DateTime
import com.yandex.div.evaluable.types.Url
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

import ads.interstitial.AppOpenAdManager
import ads.interstitial.NativeAdLoader

import ge.CodeNode

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.inject.Provider

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.launch

/**
 * Library callbacks with no public counterpart (Dagger/Firebase providers, DivKit tabs, AppCompat's
 * menu presenter) run [value] as that callback itself.
 */
class StateHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) :
    ProfileInstaller.DiagnosticsCallback,
    Provider<Any?>,
    TabLayout.OnTabSelectedListener,
    OnApplyWindowInsetsListener,
    ModelLoaderFactory<Uri, InputStream>,
    AssetUriLoader.AssetFetcherFactory<InputStream>,
    UriLoader.LocalUriFetcherFactory<InputStream>,
    SupportSQLiteQuery,
    MenuPresenter.Callback,
    SearchView.OnQueryTextListener,
    MenuBuilder.Callback,
    AppOpenAdEventListener,
    NativeAdLoadListener,
    Continuation<Any?, Any?>,
    OnItemDragListener<Any?>
{

    companion object {
        @JvmField
        @Volatile
        var instance: StateHolder? = null

        // Long arguments are widened to Double where the function declares a NUMBER argument
        @JvmStatic
        fun coerceToTypes(function: Function, list: ArrayList<Any?>): ArrayList<Any?> {
            val args = function.declaredArgs
            // Returns a new list of the same size and leaves the input list unchanged. Position i
            // is checked against declared argument i, or against the last declared argument once i
            // runs past the end, so trailing variadic values all use the final declaration.
            // Example: declared (STRING, NUMBER) and values ("a", 1L, 2L) give ("a", 1.0, 2.0).
            return list.mapIndexedTo(ArrayList(list.size)) { i, value ->
                val expectedType = args[minOf(i, args.lastIndex)].type
                // Classifies the runtime value. A value outside these nine classes, including
                // null, throws EvaluableException, so the whole coercion fails rather than
                // returning an untyped argument.
                val actualType = when (value) {
                    is Long -> EvaluableType.INTEGER
                    is Double -> EvaluableType.NUMBER
                    is Boolean -> EvaluableType.BOOLEAN
                    is String -> EvaluableType.STRING
                    is DateTime -> EvaluableType.DATETIME
                    is Color -> EvaluableType.COLOR
                    is Url -> EvaluableType.URL
                    is JSONObject -> EvaluableType.DICT
                    is JSONArray -> EvaluableType.ARRAY
                    null -> throw EvaluableException("Unable to find type for null", null)
                    else -> throw EvaluableException("Unable to find type for ${value::class.java.name}", null)
                }
                // Only a Long meeting a NUMBER slot is changed. Every other mismatch, such as a
                // String in a NUMBER slot or 3L in a STRING slot, is returned unchanged.
                if (expectedType != actualType) {
                    if (value is Long) {
                        when (expectedType) {
                            EvaluableType.NUMBER -> value.toDouble()
                            else -> value
                        }
                    } else {
                        value
                    }
                } else {
                    value
                }
            }
        }

        /**
         * Each case is decided by left.compareTo(right), so both operands must be comparable with
         * each other. Example: 2 and 2 give true for LessOrEqual and false for Less. The when
         * needs no else because it covers all four Comparison subtypes.
         */
        @JvmStatic
        fun compareWithOperator(operator: Comparison, left: Comparable<Any?>, right: Comparable<Any?>): Boolean =
            when (operator) {
                is Less -> left < right
                is LessOrEqual -> left <= right
                is GreaterOrEqual -> left >= right
                is Greater -> left > right
            }
    }

    /**
     * Kind 28: the list is read back by then(), and every element must be a Task.
     */
    constructor(tasks: List<*>) : this(28, tasks)
    /**
     * Kind 13 keeps the group's ViewGroupOverlay, not the group itself.
     */
    constructor(viewGroup: ViewGroup) : this(13, viewGroup.overlay)

    /**
     * The value starts as null and is then replaced according to the kind. Kind 25 keeps null, and
     * any kind not listed gets an empty HashSet.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            6 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28, Handler.createAsync returns a main-looper handler whose messages
                // are asynchronous. On older versions the same effect is sought through the hidden
                // (Looper, Callback, boolean) constructor, called with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // If the hidden constructor is missing, inaccessible or cannot be
                        // instantiated, the code falls back to a plain synchronous Handler on the
                        // main looper instead of failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // InvocationTargetException means the constructor itself threw.
                        // RuntimeExceptions and Errors are rethrown unchanged, and any checked
                        // cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                value = handler
            }
            9 -> value = HashMap<Any?, Any?>()
            22 -> value = CodeNode()
            25 -> {}
            else -> value = HashSet<Any?>()
        }
    }

    /**
     * Kind 23: wraps the array without copying it, sets big-endian order and sets the limit to
     * length. Reads past length therefore fail, and a length outside 0..bytes.size makes limit
     * throw IllegalArgumentException.
     */
    constructor(length: Int, bytes: ByteArray) : this(
        23,
        (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    )

    /**
     * The value must be a Provider. Each call delegates to it, so any caching or scoping is the
     * wrapped provider's.
     */
    override fun get(): Any? = (value as Provider<*>).get()

    /**
     * Evaluates the expression with this instance as its evaluator. An EvaluableException passes
     * through unchanged, and any other Exception is wrapped with its message (empty if it has
     * none) and kept as the cause, so callers only need to catch EvaluableException.
     */
    fun evaluate(expr: Evaluable): Any? {
        return try {
            expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw EvaluableException(e.message ?: "", e)
        }
    }

    /**
     * Ignores the incoming task. It copies the kind-28 list into a fresh ArrayList and returns
     * Tasks.whenAll over it, a task that completes once every listed task has completed and fails
     * if any of them fails.
     */
    override fun then(task: Task<Any?>): Any? {
        val tasks: List<*> = value as List<*>
        val array: ArrayList<Any?> = ArrayList()
        array.addAll(tasks)
        return Tasks.whenAll(array as Collection<Task<*>>)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // The tab's click action was dispatched by DivKit's own tab layout.
        (value as TabLayout.OnTabSelectedListener).onTabReselected(tab)
    }

    /**
     * Unselection is dropped; only selection and reselection reach the wrapped listener.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (value as MenuPresenter.Callback).onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        (value as TabLayout.OnTabSelectedListener).onTabSelected(tab)
    }

    /**
     * The value must be the BottomNavigationView. A reselected item returns true; a newly chosen
     * item moves the pager and returns false. Example: tapping Folders while Home is selected
     * gives index 1, the pager jumps to page 1, all three icons reset, and only item 1 gets
     * ic_folder_selected.
     */
    override fun onMenuItemSelected(builder: MenuBuilder, item: MenuItem): Boolean {
        val nav = value as BottomNavigationView
        // The navigation view's listeners are MainActivity's: its context.
        val activity = nav.context as MainActivity
        // On reselection only Home does anything: it posts an empty Bundle under
        // "home_page_reselect" to the activity's fragment manager. The other tabs simply return
        // true.
        if (item.itemId == nav.selectedItemId) {
            if (item.itemId == R.id.home) {
                activity.supportFragmentManager.setFragmentResult("home_page_reselect", Bundle())
            }
            return true
        }
        run {
            // Any id outside the three known ones maps to page 0.
            val index: Int = when (item.itemId) {
                R.id.home -> 0
                R.id.folders -> 1
                R.id.tools -> 2
                else -> 0
            }

            // do nothing if the page is already selected
            val pagerView = activity.binding.viewPager
            if (pagerView.currentItem != index)
                // false turns off smooth scrolling, so the page switches at once.
                pagerView.setCurrentItem(index, false)
            val bottomNavView = activity.binding.bottomNavView
            val menu: Menu = bottomNavView.menu
            // All three icons are reset to their outline state first, so after the when below
            // exactly one item shows its selected icon.
            menu.getItem(0)?.setIcon(R.drawable.ic_home)
            menu.getItem(1)?.setIcon(R.drawable.ic_folder_outline)
            menu.getItem(2)?.setIcon(R.drawable.ic_tools_outline)
            when (index) {
                0 -> menu.getItem(0)?.setIcon(R.drawable.ic_home_selected)
                1 -> menu.getItem(1)?.setIcon(R.drawable.ic_folder_selected)
                2 -> menu.getItem(2)?.setIcon(R.drawable.ic_tools_selected)
            }
        }
        return false
    }

    /**
     * The factory argument is unused. Kind 11 expects an AssetManager in value and passes this as
     * the fetcher factory, which leads to buildFetcher. Every other kind builds a UriLoader whose
     * fetchers come from build(uri), so value must then be a ContentResolver.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return when (kind) {
            11 -> {
                AssetUriLoader((value as AssetManager), this)
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    /**
     * Nothing to release: the factory holds no resources beyond value.
     */
    override fun teardown() {}

    override fun build(uri: Uri): DataFetcher<InputStream> {
        // Each Uri gets its own fetcher, which reads the stream through the stored
        // ContentResolver.
        return StreamLocalUriFetcher((value as ContentResolver), uri)
    }

    // The query is Room's: it binds its own arguments.
    override val sql: String
        get() = (value as SupportSQLiteQuery).sql

    /**
     * Argument count and binding are both delegated, so they always match the wrapped query's SQL.
     */
    override val argCount: Int
        get() = (value as SupportSQLiteQuery).argCount

    override fun bindTo(statement: SupportSQLiteProgram) {
        (value as SupportSQLiteQuery).bindTo(statement)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = value as CoordinatorLayout
        // CoordinatorLayout keeps the last insets and its status-bar flag to itself; the rest of
        // its inset step follows. Each call ends in requestLayout.
        val hasTopInset = insets.systemWindowInsetTop > 0
        // Drawing is skipped only when there is no top inset and no background, since nothing
        // would then need to be painted.
        layout.setWillNotDraw(!hasTopInset && layout.background == null)
        var result = insets
        // Once insets are consumed, no child behavior sees them.
        if (!result.isConsumed) {
            val childCount = layout.childCount
            // Children are visited in index order, and only those that fit system windows and have
            // a Behavior take part. Each behavior receives whatever the previous one returned, and
            // the first consume stops the loop. Example: if child 0 consumes, child 1's behavior
            // is never called.
            for (i in 0 until childCount) {
                val child = layout.getChildAt(i)
                @Suppress("UNCHECKED_CAST")
                val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                if (child.fitsSystemWindows && behavior != null) {
                    result = behavior.onApplyWindowInsets(layout, child, result)
                    if (result.isConsumed) {
                        break
                    }
                }
            }
        }
        layout.requestLayout()
        return result
    }

    /**
     * The value must be the FileSelectActivity. This returns true when no fragment has the tag or
     * when it is a PdfListFragment, and false only when the tag belongs to another fragment type.
     * Every keystroke also writes the text to SearchActivity.searchQuery.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val fragmentManager = (value as FileSelectActivity).supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("file_select_fragment")
        if (fragment != null) {
            if (fragment is PdfListFragment<*>) {
                SearchActivity.searchQuery = newText
                val viewModel = fragment.createViewModel()
                // save query and reload the list
                viewModel.query = newText
                viewModel.delayUpdate()
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Submitting does nothing here; the list already follows each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    /**
     * Unlisted codes, such as 9, map to an empty string. Codes 6 to 8 are logged as errors with
     * the data cast to Throwable, so for them the data must be a Throwable or null. The code is
     * then handed to the ProfileInstallReceiver held in value, whatever it was.
     */
    override fun onResultReceived(code: Int, serializable: Any?) {
        val str = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", str, serializable as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", str)
            }
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Only the compressed-profile diagnostic is logged; every other diagnostic code is ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) {
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    /**
     * Used by the kind-11 AssetUriLoader built above; the fetcher opens the given path from the
     * manager.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<InputStream> {
        return StreamAssetPathFetcher(manager, path)
    }

    override fun onAdShown() {}
    /**
     * The order matters. The stored callback runs first, then the time is recorded, then the
     * callback is replaced by a no-op so a second dismissal cannot run it again. Finally the
     * listener is detached and the ad reference cleared, so the same ad is not shown again.
     */
    override fun onAdDismissed() {
        val manager = (value as AppOpenAdManager)
        manager.onDismissed.invoke()
        AppOpenAdState.lastDismissedAt = System.currentTimeMillis()
        manager.onDismissed = {}
        manager.appOpenAd?.setAdEventListener(null)
        manager.appOpenAd = null
    }
    override fun onAdClicked() {}
    override fun onAdFailedToLoad(error: AdRequestError) {}
    /**
     * A failure to show is handled as a dismissal, so the caller's callback still runs and the ad
     * state is cleared.
     */
    override fun onAdFailedToShow(adError: AdError) {
        onAdDismissed()
    }
    override fun onAdImpression(data: ImpressionData?) {}

    /**
     * The shimmer placeholder is hidden and the ad view shown before the ad is bound into it.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        (value as NativeAdLoader).let {
            ViewVisibility.hide(it.binding.placeShimmer)
            ViewVisibility.show(it.binding.nativeAd)
            it.binding.nativeAd.setAd(nativeAd)
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Returns true even when the window has no callback, in which case nothing is forwarded.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // 108: support action bar window feature
        (value as android.app.Activity).window.callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Intermediate moves are ignored; saving happens only on drop.
     */
    override fun onItemDragged(previousPosition: Int, newPosition: Int, item: Any?) {}

    /** Kind 10: a dropped image keeps its new place in the prepared list. */
    override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: Any?) {
        // The save runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        val activity = value as ImagePrepareActivity
        activity.lifecycleScope.launch { ImagePathsSaveTask(activity).run() }
    }

    fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        when (kind) {
            20 -> {
                // Kind 20 only accepts an empty appId, which it records as an "_err" event; any
                // other appId throws.
                if (TextUtils.isEmpty(appId))
                    (value as FirebaseAnalytics).logEvent("_err", bundle)
                else
                    throw IllegalStateException("Unexpected call on client side")
            }
            else -> {
                // An empty or null appId only logs a warning, and a null name is dropped silently.
                // Example: appId "x" with name null logs nothing.
                if (TextUtils.isEmpty(appId)) {
                    Log.w("FA", "AppId not known when logging event $name")
                    return
                }
                (value as FirebaseAnalytics).logEvent(name ?: return, bundle)
            }
        }
    }

    /**
     * The value must be a j1_2. Under a lock on its list e, a listener that is already present (by
     * equals on the Pair's first) is warned about and skipped. Otherwise it is wrapped in a g1_2
     * and stored as Pair(listener, wrapper). The wrapper is then registered directly through h
     * when h is set, falling back to service.b.
     */
    fun registerEventListener(listener: OnEventListener) {
        val service: j1_2 = value as j1_2
        val listeners = service.e
        // The check and the add share one lock, so two concurrent calls with the same listener
        // cannot both add it. The lock is released before any registration call.
        val wrapper: g1_2 = synchronized(listeners) {
            for (i in listeners.indices) {
                if (listener == (listeners[i] as Pair<*, *>).first) {
                    Log.w(service.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = g1_2(listener)
            listeners.add(Pair(listener, created))
            created
        }
        if (service.h != null) {
            try {
                service.h.registerOnMeasurementEventListener(wrapper)
                // A successful direct registration returns here and skips the fallback.
                return
            } catch (e: RemoteException) {
            } catch (e2: BadParcelableException) {
            } catch (e2: IllegalArgumentException) {
            } catch (e2: IllegalStateException) {
            } catch (e2: NetworkOnMainThreadException) {
            } catch (e2: NullPointerException) {
            } catch (e2: SecurityException) {
            } catch (e2: UnsupportedOperationException) {
            }
            // Any of the exceptions caught above leads here, and registration falls through to the
            // fallback below.
            Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
        }
        // Reached when h is null or when direct registration threw; a w0_2 built from the service,
        // the wrapper and 3 is passed to service.b.
        service.b(w0_2(service, wrapper, 3))
    }

    /**
     * Walks bitSize bits of innerPath from the CodeNode in value, most significant bit first: 0
     * goes left and 1 goes right. Missing nodes are created, and the node created at the last bit
     * becomes a leaf holding nodeNum. Example: bitSize 3, innerPath 0b101, nodeNum 7 goes right,
     * left, right to a leaf valued 7. Adding 0b1011 with bitSize 4 later throws IOException at the
     * third step, because that node is a leaf.
     */
    @Throws(IOException::class)
    fun insertBitPath(bitSize: Int, innerPath: Int, nodeNum: Int) {
        var node = value as CodeNode
        for (i in 0 until bitSize) {
            // take bit (bitSize - i - 1) of the path
            val bit = innerPath shr(bitSize - i - 1) and 1

            // create left or right down if needed
            var down = if (bit == 1) node.right else node.left
            if (down == null) {
                down = CodeNode()

                // last bit: store the value in a leaf
                if (i == bitSize - 1) {
                    down.value = nodeNum
                    down.leaf = true
                }
                // Every node created on an all-zero path is flagged zeroCode. Example: innerPath 0
                // with bitSize 3 flags three new left nodes.
                if(innerPath == 0)
                    down.zeroCode = true

                if (bit == 0) {
                    node.left = down
                } else {
                    node.right = down
                }
            } else {
                // check if there are no other nodes after current node
                if (down.leaf) {
                    // A code must not extend another code, so passing through an existing leaf is
                    // an error.
                    throw IOException("node is leaf, no other following")
                }
            }

            node = down
        }
    }

    /**
     * Works like insertBitPath but always walks exactly 12 bits, so any higher bits of innerPath
     * are ignored. Example: 0x1005 follows the same path as 0x005. The final slot receives the
     * caller's own leaf object rather than a new node, and its leaf and value fields are left as
     * the caller set them.
     */
    @Throws(IOException::class)
    fun insertLeafPath(innerPath: Int, leaf: CodeNode) {
        // start node
        var node = value as CodeNode

        // walk the 12 bits from the most significant one, left down bit = 0, right down bit = 1
        for (i in 0 until 12) {
            // take bit (11 - i) of the path
            val bit = innerPath shr(12 - 1 - i) and 1

            // create left or right down if needed
            var down = if (bit == 1) node.right else node.left
            if (down == null) {
                // Only at the twelfth step is the supplied leaf attached; earlier missing steps
                // get fresh nodes.
                down = if (i == 12 - 1) leaf else CodeNode()

                // On the all-zero path this flag is also set on the supplied leaf object itself.
                if(innerPath == 0)
                    down.zeroCode = true

                if (bit == 0) {
                    node.left = down
                } else {
                    node.right = down
                }
            } else {
                // check if there are no other nodes after current node
                if (down.leaf) {
                    throw IOException("node is leaf, no other following")
                }
            }

            node = down
        }
    }

    /**
     * The read is absolute, so the buffer position does not move. The short is read big-endian
     * when at least two bytes remain before the limit, counted as remaining() minus offset, and -1
     * is returned otherwise. Example: length 10, offset 8 reads bytes 8 and 9; offset 9 returns
     * -1.
     */
    fun readShortAt(offset : Int): Short {
        val buffer = value as ByteBuffer
        val position = buffer.remaining() - offset
        val b: Short = if (position >= 2)
            buffer.getShort(offset)
        else
            -1
        return b
    }

}
