package app.pdf.ui

import a2.DiagnosticsCallback

import app.tasks.Instance
import app.tasks.InstanceFactory

import app.ui.tasks.EmptyCallback

import app.task.NavItemSelectedListener

import ai.OnTabSelectedListener
import ai.Tab
import ai.TabsHost
import ai.TabsLayout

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

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import c0.CoordinatorLayoutParams

import c2.EventTask

import app.util2.AppOpenAdState
import app.util2.ViewVisibility

import ch.Evaluable
import ch.EvaluableFunction
import ch.EvaluableType

import com.bumptech.glide.load.data.DataFetcher
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.activity.select.FileSelectActivity
import com.easy.apps.pdfreader.databinding.ActivityMainBinding
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.w0_2
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yandex.div.evaluable.EvaluableException
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

import app.media.AssetFetcherFactory
import app.media.AssetUriLoader
import app.media.ModelLoader
import app.media.ModelLoaderFactory
import app.media.MultiModelLoaderFactory
import app.media.UriFetcherFactory
import app.media.UriLoader

import eh.Comparison
import eh.Greater
import eh.GreaterOrEqual
import eh.Less
import eh.LessOrEqual

import ei.Severity

import f2.RoomQuery

import f3.HandlerFactory

import app.main.HomeReselectListener

import f7.InstanceProvider

import g.ActivityDelegate

import app.util3.MeasurementCore
import app.util3.MeasurementLogger
import app.util3.MeasurementService

import gb.OnEventListener

import ge.CodeNode

import ads.interstitial.AppOpenAdManager
import ads.interstitial.NativeAdLoader

import j8.Store

import j9.TaskContinuation

import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import jh.Logger

import app.scanner.Options

import app.bookmarks.FileSelectFragment

import l.MenuBuilder
import l.MenuBuilderCallback
import l.MenuPresenterCallback

import m.QueryTextListener

import app.database.QueryProgram
import app.database.SupportQuery

import mf.DivActionHandler

import org.json.JSONArray
import org.json.JSONObject

import app.pdflist2.FileListViewModel

import pg.TabItem
import pg.TabsHolder

import app.json.DivAction

import view.tree.InsetsCompat
import view.tree.OnApplyInsetsListener

import sb.Bundles

import v4.ValueSource

import xd.TaskGroup

class StateHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) :
    DiagnosticsCallback,
    ValueSource,
    TabsHost,
    OnTabSelectedListener,
    OnApplyInsetsListener,
    InstanceProvider,
    ModelLoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    SupportQuery,
    MenuPresenterCallback,
    QueryTextListener,
    MenuBuilderCallback,
    AppOpenAdEventListener,
    NativeAdLoadListener,
    TaskContinuation
{

    companion object {
        @JvmField
        @Volatile
        var instance: StateHolder? = null

        // Long arguments are widened to Double where the function declares a NUMBER argument
        @JvmStatic
        fun coerceToTypes(function: EvaluableFunction, list: ArrayList<Any?>): ArrayList<Any?> {
            // Each argument is checked against the declared argument at the same index; once past
            // the last declared one, the last declaration is reused, so trailing extra arguments
            // share its type. For declared args (NUMBER) and values [1L, 2L], the result is [1.0,
            // 2.0].
            val args = function.getDeclaredArgs()
            return list.mapIndexedTo(ArrayList(list.size)) { i, value ->
                val expectedType = args[minOf(i, args.lastIndex)].type
                val actualType = when (value) {
                    is Long -> EvaluableType.INTEGER
                    is Double -> EvaluableType.NUMBER
                    is Boolean -> EvaluableType.BOOLEAN
                    is String -> EvaluableType.STRING
                    is fh.DateTime -> EvaluableType.DATETIME
                    is fh.Color -> EvaluableType.COLOR
                    is fh.Url -> EvaluableType.URL
                    is JSONObject -> EvaluableType.DICT
                    is JSONArray -> EvaluableType.ARRAY
                    // A null or unrecognised argument is rejected before any coercion, so one bad
                    // value fails the whole call.
                    null -> throw EvaluableException("Unable to find type for null", null)
                    else -> throw EvaluableException("Unable to find type for ${value::class.java.name}", null)
                }
                if (expectedType != actualType) {
                    // Only a Long going to a NUMBER slot is changed. Every other mismatch is
                    // passed through unchanged for the function to reject.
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
         * The when has no else branch, so every Comparison subtype must be listed here.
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

    constructor(tasks: List<*>) : this(28, tasks)
    constructor(viewGroup: ViewGroup) : this(13, viewGroup.overlay)

    constructor(kind: Int) : this(kind, null) {
        // The kind picks what value holds: 6 a main-looper Handler, 9 a HashMap, 22 an empty
        // CodeNode root, 25 nothing, and any other kind a HashSet.
        when (kind) {
            6 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 an async Handler can be created directly. Below that, the
                // three-argument constructor is reached by reflection, with true as the async
                // flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // If the constructor cannot be reached, a plain Handler on the main looper
                        // is used instead, so messages stay synchronous.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor is unwrapped. Unchecked ones
                        // are rethrown as they are, and checked ones are wrapped in a
                        // RuntimeException.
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

    // The buffer starts at position 0 and its limit is length, so remaining() equals length for
    // readShortAt.
    constructor(length: Int, bytes: ByteArray) : this(
        23,
        (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(length) as ByteBuffer
    )

    override fun get(): Any? {
        val factory = value as InstanceFactory
        return Instance(factory.first as Store, factory.second as Options)
    }

    fun evaluate(expr: Evaluable): Any? {
        return try {
            expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw EvaluableException(e.message ?: "", e)
        }
    }

    override fun then(task: Task<*>): Any? {
        // The result depends only on the task list held in value. It is copied into a new
        // ArrayList before being handed to whenAll.
        val tasks: List<*> = value as List<*>
        val array: ArrayList<Any?> = ArrayList()
        array.addAll(tasks)
        return TaskGroup.whenAll(array)
    }

    override fun onTabReselected(tab: Tab) {
        val layout = value as TabsLayout
        // A tab layout with no controller ignores reselection.
        if (layout.controller == null) return
        val position = tab.position
        val items = layout.tabItems
        if (items != null) {
            val tabItem = items.get(position) as TabItem?
            val action: DivAction? = tabItem?.let { it.data.action }
            if (action != null) {
                val binder = ((layout.controller as StateHolder).value as TabsHolder).actionBinder
                if (action.extra != null) {
                    Logger.isEnabled(Severity.WARNING)
                }
                val context = binder.context
                val divView = context.divView
                val actionHandler: DivActionHandler? = divView?.actionHandler
                // The tab's action is dispatched as a "click", using the handler of the current
                // div view if there is one.
                binder.dispatcher.handleAction(divView, context.resolver, action, "click", null, actionHandler)
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val delegate = value as ActivityDelegate
        delegate.closeActionMenu(menu)
    }

    override fun onTabSelected(tab: Tab) {
        val controller = (value as TabsLayout).controller ?: return
        val position = tab.position
        ((controller as StateHolder).value as TabsHolder).pager.setCurrentItem(position)
    }

    override fun onMenuItemSelected(builder: MenuBuilder, item: MenuItem): Boolean {
        val nav = value as BottomNavigationView
        // Reselecting the current item consumes the event and does not move the pager. Only the
        // home item posts the "home_page_reselect" result.
        if (nav.reselectedListener != null && item.itemId == nav.selectedItemId) {
            val listener = nav.reselectedListener as HomeReselectListener
            if (item.itemId == R.id.home) {
                listener.activity.supportFragmentManager.c0(Bundles.empty(), "home_page_reselect")
            }
            return true
        }
        val selectedListener = nav.selectedListener
        if (selectedListener != null) {
            val listener = selectedListener as NavItemSelectedListener
            // Item ids map to pager pages, and any unknown id falls back to page 0.
            val index: Int = when (item.itemId) {
                R.id.home -> 0
                R.id.folders -> 1
                R.id.tools -> 2
                else -> 0
            }

            // do nothing if the page is already selected
            val pagerView = listener.pager as ViewPager2
            if (pagerView.currentItem != index)
                pagerView.e(index, false)
            val bottomNavView = ((listener.activity as MainActivity).binding as ActivityMainBinding).bottomNavView
            // All three icons are reset to their outline form first, so that only the selected
            // item ends up with the filled icon.
            val menu: Menu = bottomNavView.menu
            menu.getItem(0)?.setIcon(R.drawable.ic_home)
            menu.getItem(1)?.setIcon(R.drawable.ic_folder_outline)
            menu.getItem(2)?.setIcon(R.drawable.ic_tools_outline)
            when (index) {
                0 -> menu.getItem(0)?.setIcon(R.drawable.ic_home_selected)
                1 -> menu.getItem(1)?.setIcon(R.drawable.ic_folder_selected)
                2 -> menu.getItem(2)?.setIcon(R.drawable.ic_tools_selected)
            }
        }
        // Returning false leaves the menu to carry out its default handling of the selection.
        return false
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        // Kind 11 holds an AssetManager and loads asset URIs. Every other kind builds a loader
        // around this object as its fetcher factory.
        return when (kind) {
            11 -> {
                AssetUriLoader((value as AssetManager), 0, this)
            }
            else -> {
                UriLoader(this)
            }
        }
    }

    override fun build(uri: Uri): DataFetcher {
        return com.bumptech.glide.load.data.n_2(1, uri, (value as ContentResolver))
    }

    override fun getSql(): String {
        return (value as RoomQuery).sql
    }

    override fun bindTo(program: QueryProgram) {
        val query = value as RoomQuery
        val length = query.bindingTypes.size
        // Binding indexes are 1-based, so slot 0 of the binding arrays is never bound. Type codes
        // other than 1 to 5 bind nothing.
        for (i in 1 until length) {
            when (query.bindingTypes[i]) {
                1 -> program.bindLong(i, query.longBindings[i])
                2 -> program.bindDouble(i, query.doubleBindings[i])
                3 -> program.bindString(i, query.stringBindings[i]!!)
                4 -> program.bindBlob(i, query.blobBindings[i]!!)
                5 -> program.bindNull(i)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val layout = value as CoordinatorLayout
        // Work is done only when the insets actually change. Each change ends in requestLayout.
        if (!Objects.equals(layout.o, insets)) {
            layout.o = insets
            val hasTopInset = insets.getSystemWindowInsetTop() > 0
            layout.p = hasTopInset
            // The layout draws only when there is a top inset to paint behind or when it has a
            // background of its own.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val fragmentManager = (value as FileSelectActivity).supportFragmentManager
        // The result is true when no fragment has this tag or when it is the file list. A
        // different fragment under the tag gives false.
        val fragment = fragmentManager.E("file_select_fragment")
        if (fragment != null) {
            if (fragment is FileSelectFragment) {
                // The query is also kept in SearchActivity.searchQuery, so it outlives this
                // screen.
                SearchActivity.searchQuery = newText
                val viewModel: FileListViewModel = fragment.viewModel()
                // save query and reload the list
                viewModel.query = newText
                viewModel.reload()
            } else {
                return false
            }
        }
        return true
    }

    override fun onResultReceived(code: Int, serializable: Serializable?) {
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
            // Codes 6 to 8 are failures and are logged with the throwable. Only on these codes is
            // the extra cast to Throwable, and unlisted codes log an empty message.
            6, 7, 8 -> {
                Log.e("ProfileInstaller", str, serializable as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", str)
            }
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher {
        return com.bumptech.glide.load.data.k_2(manager, path, 1);
    }

    override fun onAdShown() {}
    override fun onAdDismissed() {
        val manager = (value as AppOpenAdManager)
        // The stored callback runs once and is then replaced with an empty one. The listener is
        // detached and the ad dropped, so this ad cannot fire again.
        manager.onDismissed.invoke()
        AppOpenAdState.lastDismissedAt = System.currentTimeMillis()
        manager.onDismissed = EmptyCallback(0)
        manager.appOpenAd?.setAdEventListener(null)
        manager.appOpenAd = null
    }
    override fun onAdClicked() {}
    override fun onAdFailedToLoad(error: AdRequestError) {}
    override fun onAdFailedToShow(adError: AdError) {
        // A failed show is handled like a dismissal, so the waiting callback still runs.
        onAdDismissed()
    }
    override fun onAdImpression(data: ImpressionData?) {}

    override fun onAdLoaded(nativeAd: NativeAd) {
        (value as NativeAdLoader).let {
            // The shimmer placeholder is swapped for the loaded ad.
            ViewVisibility.hide(it.binding.placeShimmer)
            ViewVisibility.show(it.binding.nativeAd)
            it.binding.nativeAd.setAd(nativeAd)
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // 108: support action bar window feature
        (value as ActivityDelegate).window.callback?.onMenuOpened(108, menu)
        return true
    }

    fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        when (kind) {
            20 -> {
                // Kind 20 only accepts an empty appId, which it records as an "_err" event from
                // "auto"; any other appId throws.
                if (TextUtils.isEmpty(appId))
                    (value as MeasurementLogger).logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
                else
                    throw IllegalStateException("Unexpected call on client side")
            }
            else -> {
                // Without an appId the event is dropped after a warning.
                if (TextUtils.isEmpty(appId)) {
                    (value as MeasurementService).core?.let { core ->
                        val log = core.log
                        MeasurementCore.checkInitialized(log)
                        log.warn.record(name, "AppId not known when logging event")
                    }
                    return
                }
                (value as MeasurementService).worker().schedule(EventTask(this, appId, name, bundle, 10, false))
            }
        }
    }

    fun registerEventListener(listener: OnEventListener) {
        val service: j1_2 = value as j1_2
        val listeners = service.e
        // The duplicate check and the insert share one lock, so a listener is added at most once.
        // Registration happens outside the lock.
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
        // If direct registration throws any of the listed exceptions, the code falls through to
        // the retry below.
        if (service.h != null) {
            try {
                service.h.registerOnMeasurementEventListener(wrapper)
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
            Log.w(service.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
        }
        service.b(w0_2(service, wrapper, 3))
    }

    @Throws(IOException::class)
    fun insertBitPath(bitSize: Int, innerPath: Int, nodeNum: Int) {
        // Bits are read from the most significant one, with 0 going left and 1 going right. With
        // bitSize 3 and innerPath 0b101 the walk is right, left, right, and the node reached last
        // stores nodeNum.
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
                if(innerPath == 0)
                    // Every node created on the all-zero path is flagged.
                    down.zeroCode = true

                if (bit == 0) {
                    node.left = down
                } else {
                    node.right = down
                }
            } else {
                // check if there are no other nodes after current node
                if (down.leaf) {
                    // A path that runs through an existing leaf means one code is a prefix of
                    // another, so it is rejected.
                    throw IOException("node is leaf, no other following")
                }
            }

            node = down
        }
    }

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
                // After the fixed 12 bits, the caller's own leaf object is hung at the end instead
                // of a new node.
                down = if (i == 12 - 1) leaf else CodeNode()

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

    fun readShortAt(offset : Int): Short {
        val buffer = value as ByteBuffer
        // position counts the bytes from offset to the limit, and a short needs two of them. With
        // length 10, offset 8 reads bytes 8 and 9, while offset 9 returns -1.
        val position = buffer.remaining() - offset
        val b: Short = if (position >= 2)
            buffer.getShort(offset)
        else
            -1
        return b
    }

}
