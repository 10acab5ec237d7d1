package app.foreground

import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import actionbar.ToolbarActionBarImpl
import adapters.ToolbarMenuClicker
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.d1_2
import app.json.ShadowModel
import app.pdf.ui2.PdfListFragment
import app.pdflist2.RecentPdfViewModel
import app.recyclerdecor.TokenReader
import asn1.DerStream
import asn1.DlStream
import asn1.Encodable
import asn1.Primitive
import bindings.MenuItemsHolder
import bindings.ToolbarMenuListener
import calls.ClientCall
import client.EventBatch
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.tools.merge.MergeActivity
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.material.appbar.AppBarLayout
import com.yandex.mobile.ads.R
import common.StreamUtils
import config.Options
import files.FileStore
import json.tree.CacheKey
import listeners.Listener
import menu.MenuBuilder
import menu.MenuCallback
import oids.Identifiers
import org.json.JSONArray
import org.json.JSONObject
import parcels.ParcelCodec
import serial.Descriptor
import tasks.CancelListener
import tasks.CompletionSource
import tasks.SuccessListener
import tasks.ValueCheck
import telemetry.TelemetryClient
import telemetry.TelemetryService
import values.ValueType
import view.tree.Insets
import view.tree.InsetsListener
import view.tree.ViewCompatCache
import views.ShadowView
import widget.QueryTextListener
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * What `object` holds depends on the constructor. Each method casts it to the type it needs, so
 * calling a method that does not match the constructor throws ClassCastException.
 */
open class DispatchHolder :
    MenuCallback,
    InsetsListener,
    Listener,
    ValueType,
    ClientCall,
    QueryTextListener,
    SuccessListener,
    ValueCheck,
    CancelListener {
    /**
     * Only the menu callbacks branch on this: 1 means an ActionMenuView, and any other value means
     * a Toolbar.
     */
    @JvmField
    val kind: Int

    @JvmField
    var `object`: Any? = null

    @Throws(EOFException::class)
    override fun getFragment(s: String) = (`object` as TokenReader).let {
        it.read(s)
    }

    override fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem): Boolean =
        when (kind) {
            1 -> {
                val listener = (`object` as ActionMenuView).B
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuListener).target as Toolbar
                    // The toolbar's own menu handler gets the item first. The click listener's
                    // window callback, with feature id 0, runs only if that handler declines.
                    val selected = if (toolbar.H.a(item)) {
                        true
                    } else {
                        val clickListener = toolbar.J
                        if (clickListener != null) {
                            ((clickListener as ToolbarMenuClicker).owner as ToolbarActionBarImpl)
                                .windowCallback.wrapped.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                handled
            }
            else -> {
                val callback = (`object` as Toolbar).P
                false
            }
        }

    /**
     * This is a two-level lookup: descriptor, then key. It returns null when the descriptor has no
     * map yet.
     */
    fun lookupCached(descriptor: Descriptor, key: CacheKey): Any? = (`object` as ConcurrentHashMap<*, *>).let {
        (it.get(descriptor) as Map<*, *>?).let {
            it?.get(key)
        }
    }

    open fun getStaticEntry(id: Int): NodeInfo? = null

    open fun getTableEntry(id: Int): NodeInfo? = null

    override val jsonArray: Any get() = `object` as JSONArray

    /**
     * Kind 13 creates a latch with a count of one. The first count down from any of these
     * callbacks releases waiters, and later ones have no further effect.
     */
    override fun countDownOnError(e: Exception) =
        (`object` as CountDownLatch).let {
            it.countDown()
        }

    /**
     * This returns false only when the tag resolves to something that is not a PdfListFragment.
     * When no fragment is found, it still reports true.
     */
    override fun updateSearchQuery(newText: String): Boolean {
        val manager = `object` as MergeActivity
        val fragName = { PdfListFragment::class.java.simpleName }()
        val frag = manager.supportFragmentManager.findFragmentByTag(fragName)
        if (frag != null) {
            if (frag !is PdfListFragment) return false
            // The query is stored statically as well as in the view model, and the model is
            // notified after the update.
            SearchActivity.searchQuery = newText
            val model = { frag.pdfListViewModel.value as RecentPdfViewModel }()
            model.query = newText
            model.notifyChanged()
        }
        return true
    }

    override fun onMenuPrepared(menuBuilder: MenuBuilder) {
        when (kind) {
            1 -> {
                (`object` as ActionMenuView).let {
                    it.w?.onMenuPrepared(menuBuilder)
                }
            }
            else -> {
                (`object` as Toolbar).let {
                    val presenter = it.b.u
                    // Menu providers are asked to prepare the menu only while the overflow menu is
                    // not showing. The P callback runs either way.
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        for (provider in it.H.b as CopyOnWriteArrayList<*>) {
                            (provider as d1_2).a.u(menuBuilder)
                        }
                    }
                    it.P?.let { callback ->
                        callback.onMenuPrepared(menuBuilder)
                    }
                }
            }
        }
    }

    open fun onActionPerformed(id: Int, action: Int, bundle: Bundle?): Boolean = false

    override fun writeToParcelAndTransact(client: Any, completion: Any) {
        val telemetryClient = client as TelemetryClient
        val source = completion as CompletionSource
        val service = telemetryClient.getService() as TelemetryService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelCodec.flag
        // The flag written before the batch is 0 for an absent batch and 1 for a present one, so
        // the receiving side knows whether a batch follows.
        val batch = `object` as EventBatch?
        if (batch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            batch.writeToParcel(parcel, 0)
        }
        try {
            // one-way call, no reply parcel
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws. In that case the completion source
            // is never given a result.
            parcel.recycle()
        }
        source.setResult(null)
    }

    override fun countDown2() =
        (`object` as CountDownLatch).let {
            it.countDown()
        }

    override fun onSuccess(t: Any?) {
        (`object` as CountDownLatch).let {
            it.countDown()
        }
    }

    override fun getJsonArray(value: Any) = value is JSONArray

    /**
     * A missing file, an unreadable file or bad JSON all yield null. Failures are logged, not
     * thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var fis: FileInputStream? = null
        try {
            val settingsFile = `object` as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                settings = null
            } else {
                fis = FileInputStream(settingsFile)
                settings = JSONObject(StreamUtils.readToString(fis))
            }
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
        } finally {
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
        return settings
    }

    constructor(bytes: ByteArray) {
        kind = 7
        Identifiers.ENCODING_ID
        `object` = bytes
    }

    constructor(listener: ToolbarMenuListener, options: Options) {
        kind = 10
        `object` = listener
    }

    constructor(store: FileStore) {
        kind = 19
        `object` = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    /**
     * Kind 13 gets a latch, 17 gets a node provider chosen by API level (26 and up), 18 leaves
     * `object` null, 21 gets a map, and every other kind gets an empty JSONArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> `object` = CountDownLatch(1)
            17 -> `object` = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderApi19(this)
            }
            18 -> {}
            21 -> `object` = ConcurrentHashMap<Any?, Any?>(16)
            else -> `object` = JSONArray()
        }
    }

    /**
     * The encoder writes into the same ByteArrayOutputStream. That stream must come from the
     * two-argument constructor.
     */
    fun newEncoder() = (`object` as ByteArrayOutputStream).let {
        DerStream(15, it)
    }

    @Throws(IOException::class)
    fun writeSingleHeader(primitive: Primitive) {
        primitive.encode(this, true)
    }

    @Throws(IOException::class)
    fun writeHeaderArray(primitives: Array<Primitive>) {
        primitives.forEach { it.encode(this, true) }
    }

    @Throws(IOException::class)
    fun writeByte(value: Int) =
        (`object` as ByteArrayOutputStream).let {
            it.write(value)
        }

    @Throws(IOException::class)
    fun writeBytes(array: ByteArray, offset: Int, count: Int) =
        (`object` as ByteArrayOutputStream).let {
            it.write(array, offset, count)
        }

    @Throws(IOException::class)
    fun writeOptionalPrefix(identifier: Int, withId: Boolean) {
        if (withId) {
            writeByte(identifier)
        }
    }

    // values from 128 up take the long form: 0x80 | byte count, then the bytes
    @Throws(IOException::class)
    fun writeVarInt(i: Int) {
        if (i >= 128) {
            // Five bytes hold up to four value bytes plus the count byte. For example, 300 is
            // written as 0x82 0x01 0x2C.
            val chars = ByteArray(5)
            var current = chars.size
            var value = i
            do {
                chars[--current] = value.toByte()
                value = value ushr 8
            } while (value != 0)
            val length = chars.size - current
            chars[--current] = (length or 0x80).toByte()
            writeBytes(
                chars,
                current,
                chars.size - current
            )
        } else {
            writeByte(i)
        }
    }

    @Throws(IOException::class)
    fun writeLiteral(array: ByteArray, identifier: Int, withId: Boolean) {
        writeOptionalPrefix(identifier, withId)
        writeVarInt(array.size)
        writeBytes(
            array,
            0,
            array.size
        )
    }

    @Throws(IOException::class)
    fun writeHeaders(withId: Boolean, identifier: Int, `array`: Array<Encodable>) {
        writeOptionalPrefix(identifier, withId)
        // 0x80 opens the indefinite-length form. The two zero bytes written after the list close
        // it as end-of-contents.
        writeByte(0x80)
        writeHeaderList(`array`)
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeHeaderList(`array`: Array<Encodable>) =
        `array`.forEach {
            it.toPrimitive().encode(this, true)
        }

    // numbers below 31 fit the first byte, larger ones follow in base-128 with continuation bits
    @Throws(IOException::class)
    fun encodeInteger(flags: Int, number: Int) {
        // For example, 200 with flags f is written as f|0x1F, 0x81, 0x48. Six bytes cover five
        // base-128 digits plus the lead byte.
        if (number < 31) {
            writeByte(flags or number)
        } else {
            val bytes = ByteArray(6)
            var pos = 5
            var value = number
            bytes[5] = (value and 0x7F).toByte()
            while (value > 127) {
                value = value ushr 7
                pos--
                bytes[pos] = (value and 0x7F or 0x80).toByte()
            }
            pos--
            bytes[pos] = (flags or 0x1F).toByte()
            writeBytes(bytes, pos, 6 - pos)
        }
    }

    fun newBuffer() = (`object` as ByteArrayOutputStream).let {
        DlStream(15, it)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: Insets): Insets =
        (`object` as AppBarLayout).let {
            ViewCompatCache.viewMap
            val newInsets = if (it.fitsSystemWindows) {
                windowInsets
            } else {
                null
            }
            // The insets are stored only when the layout fits system windows; otherwise null is
            // stored. Layout is requested only when the stored value changes. The insets are
            // returned unchanged.
            if (!Objects.equals(it.h_2, newInsets)) {
                it.h_2 = newInsets
                it.setWillNotDraw(!(it.v != null && it.topInset > 0))
                it.requestLayout()
            }
            windowInsets
        }

    companion object {
        @JvmStatic
        fun applyElevation(
            view: View,
            divView: MenuItemsHolder,
            ue: ShadowModel?
        ) {
            // A ShadowView applies its own shadow. Any other view has its elevation reset to 0
            // unless the shadow is enabled and no custom shadow is set.
            if (view is ShadowView) {
                view.applyShadow(view, divView, ue)
                return
            }

            var shadow = 0f

            if (ue != null && !y4_2.Q(ue)) {
                val div = divView
                val resolver = div.resolver
                val elevation = ue.enabled.evaluate(resolver) as Boolean
                if (elevation && ue.customShadow == null) {
                    shadow =
                        view.resources.getDimension(R.dimen.div_shadow_elevation)
                }
            }
            view.elevation = shadow
        }

        @JvmStatic
        fun prefixedSize(
            valueSize: Int,
            withPrefix: Boolean
        ): Int {
            val prefixLength = if (!withPrefix) {
                0
            } else {
                1
            }
            // This is the length-field size, plus one identifier byte when prefixed, plus the
            // content. For example, 300 bytes with a prefix gives 3 + 1 + 300 = 304, the same
            // count writeLiteral writes.
            return int32Size(valueSize) + prefixLength + valueSize
        }

        @JvmStatic
        fun int64Size(valueSize: Int): Int {

            // This matches what encodeInteger writes: one byte below 31, otherwise the lead byte
            // plus one byte per 7-bit group. For example, 200 gives 3.
            return (if (31 > valueSize) 1 else {
                var noZeros = valueSize
                var result = 1
                do {
                    ++result
                    noZeros = noZeros ushr 7
                } while (noZeros != 0)
                result
            })
        }

        @JvmStatic
        fun int32Size(valueSize: Int) = (
                if (128 > valueSize) 1
                else {
                    var result = 1
                    var noZeros = valueSize
                    do {
                        ++result
                        noZeros = noZeros ushr 8
                    } while (noZeros != 0)
                    result
                }
                )
    }

    constructor(kind: Int, wrapped: Any?) {
        this.kind = kind
        `object` = wrapped
    }
}
