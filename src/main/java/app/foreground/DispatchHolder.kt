// DescriptorSchemaCache.Key is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.foreground

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import app.pdf.ui2.PdfListFragment
import app.pdflist2.RecentPdfViewModel
import app.recyclerdecor.TokenReader
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.tools.merge.MergeActivity
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.widgets.DivBorderSupports
import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div2.DivBorder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import listeners.Listener
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1OutputStream
import org.bouncycastle.asn1.ASN1Primitive
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Bundles unrelated callbacks and helpers in one class. Each of them casts the single untyped
 * object field to the type it needs, so a holder works only for the methods whose expected type
 * matches what its constructor stored. The constructors set kind and object: a byte array, a menu
 * click listener, a settings file from a file store, a latch, a concurrent map, an empty JSON
 * array, or any value passed with an explicit kind. The ASN.1 write helpers append to one shared
 * ByteArrayOutputStream in call order, and the companion size functions give the byte counts those
 * helpers produce.
 */
open class DispatchHolder :
    AccessibilityNodeProviderCompat,
    MenuBuilder.Callback,
    OnApplyWindowInsetsListener,
    Listener,
    TypeHelper<JSONArray>,
    RemoteCall<Any, Void?>,
    SearchView.OnQueryTextListener,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener {
    /**
     * Fixed by each constructor. Only the two menu callbacks read it: 1 means object is an
     * ActionMenuView, and any other value means a Toolbar in onMenuModeChange or an unhandled item
     * in onMenuItemSelected.
     */
    @JvmField
    val kind: Int

    /**
     * Every method reads this field. A method called on a holder whose object has another type
     * fails with a ClassCastException, and kind 18 leaves it null.
     */
    @JvmField
    var `object`: Any? = null

    /**
     * Hands the string to the stored TokenReader and returns what it reads, letting its
     * EOFException propagate.
     */
    @Throws(EOFException::class)
    override fun getFragment(s: String) = (`object` as TokenReader).let {
        it.read(s)
    }

    override fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem): Boolean =
        when (kind) {
            // Invoking the item hands it to the menu view's item-click listener: the toolbar's own
            // menu handler gets it first, and the action bar's window callback, with feature id 0,
            // runs only if that handler declines.
            1 -> (`object` as ActionMenuView).invokeItem(item as MenuItemImpl)
            // The toolbar's own menu callback (given to setMenuCallbacks) has no getter, so the item
            // is reported unhandled here.
            else -> false
        }

    /**
     * Two-level lookup: the outer map is keyed by descriptor, and its value, if present, is a map
     * keyed by the cache key. A missing descriptor or key yields null. Kind 21 creates the outer
     * map empty.
     */
    internal fun lookupCached(descriptor: SerialDescriptor, key: DescriptorSchemaCache.Key<*>): Any? = (`object` as ConcurrentHashMap<*, *>).let {
        (it.get(descriptor) as Map<*, *>?).let {
            it?.get(key)
        }
    }

    /**
     * There is no virtual node tree: no node info is built, no focus is reported, and
     * performAction below declines every action.
     */
    override fun createAccessibilityNodeInfo(id: Int): AccessibilityNodeInfoCompat? = null

    override fun findFocus(id: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Returns the stored array itself; the kind-only constructor stores a new empty JSONArray for
     * any kind it does not list.
     */
    override val typeDefault: JSONArray get() = `object` as JSONArray

    /**
     * With the one-count latch of kind 13, whichever of failure, cancel or success comes first
     * releases the waiter. Later countDown calls leave the count at zero.
     */
    override fun onFailure(e: Exception) =
        (`object` as CountDownLatch).let {
            it.countDown()
        }

    /**
     * Returns false only when the tag is held by a fragment of another type. With no fragment at
     * all, the query is dropped and true is still returned.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val manager = `object` as MergeActivity
        // The list fragment is looked up by a tag equal to its simple class name.
        val fragName = { PdfListFragment::class.java.simpleName }()
        val frag = manager.supportFragmentManager.findFragmentByTag(fragName)
        if (frag != null) {
            if (frag !is PdfListFragment) return false
            // The query is kept in the shared static field as well as in the view model, and
            // notifyChanged lets the list react to it.
            SearchActivity.searchQuery = newText
            val model = { frag.pdfListViewModel.value as RecentPdfViewModel }()
            model.query = newText
            model.notifyChanged()
        }
        return true
    }

    /**
     * Returning false lets the SearchView perform its default action on submit.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onMenuModeChange(menuBuilder: MenuBuilder) {
        when (kind) {
            // The menu's own callback (the menu view's) hands the mode change on to the callback
            // the menu view was given.
            1 -> {
                (`object` as ActionMenuView).let {
                    // Nothing happens when the menu view has no menu yet.
                    it.peekMenu()?.changeMenuMode()
                }
            }
            else -> {
                (`object` as Toolbar).let {
                    // Through the menu view, the toolbar's callback asks the menu providers to
                    // prepare the menu only while the overflow menu is not showing; the toolbar's
                    // own menu callback runs either way.
                    (it.menu as MenuBuilder).changeMenuMode()
                }
            }
        }
    }

    override fun performAction(id: Int, action: Int, bundle: Bundle?): Boolean = false

    /**
     * Sends the stored Parcelable, or a marker for its absence, to the client's service as a
     * one-way binder call with code 1, then completes the task with null. If transact throws, the
     * parcel is still recycled, but the exception propagates and the completion source is never
     * set.
     */
    override fun accept(client: Any, completion: TaskCompletionSource<Void?>) {
        val telemetryClient = client as BaseGmsClient<*>
        val source = completion
        val service = telemetryClient.getService() as IInterface
        val parcel = Parcel.obtain()
        // The interface token is written first so the receiving side can check the descriptor; the
        // double-bang throws if the binder has none.
        parcel.writeInterfaceToken(service.asBinder().interfaceDescriptor!!)
        val batch = `object` as Parcelable?
        if (batch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            batch.writeToParcel(parcel, 0)
        }
        try {
            // one-way call, no reply parcel
            service.asBinder().transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        // Reached only after transact returns; the one-way flag means the call does not wait for
        // the service to handle it.
        source.setResult(null)
    }

    override fun onCanceled() =
        (`object` as CountDownLatch).let {
            it.countDown()
        }

    override fun onSuccess(t: Any?) {
        (`object` as CountDownLatch).let {
            it.countDown()
        }
    }

    override fun isTypeValid(value: Any) = value is JSONArray

    /**
     * Returns null when the file is missing or when reading, parsing or the cast of object to File
     * fails. Failures are logged, not thrown.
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
                // The whole file is read into one string and parsed as a single JSON object.
                settings = JSONObject(CommonUtils.streamToString(fis))
            }
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
        } finally {
            // Runs on every path; fis is still null when the file was missing or could not be
            // opened.
            CommonUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
        return settings
    }

    constructor(bytes: ByteArray) {
        kind = 7
        `object` = bytes
    }

    // options only tells this constructor apart; it is not kept.
    constructor(listener: ActionMenuView.OnMenuItemClickListener, options: Any?) {
        kind = 10
        `object` = listener
    }

    /**
     * Kind 19 stores the settings file that readCachedSettings reads.
     */
    constructor(store: FileStore) {
        kind = 19
        `object` = store.getCommonFile("com.crashlytics.settings.json")
    }

    /**
     * Kind 13 gets a one-count latch for the task listeners, kind 21 an empty map for
     * lookupCached, and kind 18 no object. Any unlisted kind gets an empty JSONArray for
     * typeDefault.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> `object` = CountDownLatch(1)
            17 -> `object` = provider
            18 -> {}
            21 -> `object` = ConcurrentHashMap<Any?, Any?>(16)
            else -> `object` = JSONArray()
        }
    }

    /**
     * Both newEncoder (DER) and newBuffer (DL) wrap the same stored stream, so their output lands
     * after whatever the write helpers already appended.
     */
    fun newEncoder() = (`object` as ByteArrayOutputStream).let {
        ASN1OutputStream.create(it, ASN1Encoding.DER)
    }

    @Throws(IOException::class)
    fun writeSingleHeader(primitive: ASN1Primitive) {
        primitive.encodeTo(`object` as ByteArrayOutputStream)
    }

    @Throws(IOException::class)
    fun writeHeaderArray(primitives: Array<ASN1Primitive>) {
        primitives.forEach { it.encodeTo(`object` as ByteArrayOutputStream) }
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
        // Example: 300 (0x12C) stores 0x2C at index 4 and 0x01 at index 3, giving length 2. Index
        // 2 then gets 0x82, and the three bytes 0x82 0x01 0x2C are written. Five bytes hold the
        // count byte plus up to four value bytes of an Int.
        if (i >= 128) {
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

    /**
     * Tag, length, then content: for a 3-byte array with id 4 and withId set, the output is 0x04
     * 0x03 followed by the three bytes.
     */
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

    /**
     * Indefinite-length form: 0x80 stands in place of a length, followed by the encoded elements
     * and then two zero bytes that mark the end.
     */
    @Throws(IOException::class)
    fun writeHeaders(withId: Boolean, identifier: Int, `array`: Array<ASN1Encodable>) {
        writeOptionalPrefix(identifier, withId)
        writeByte(0x80)
        writeHeaderList(`array`)
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeHeaderList(`array`: Array<ASN1Encodable>) =
        `array`.forEach {
            it.toASN1Primitive().encodeTo(`object` as ByteArrayOutputStream)
        }

    // numbers below 31 fit the first byte, larger ones follow in base-128 with continuation bits
    @Throws(IOException::class)
    fun encodeInteger(flags: Int, number: Int) {
        // Example: flags 0xA0 with number 200 puts 0x48 at index 5, then 200 ushr 7 = 1 as 0x81 at
        // index 4, then flags or 0x1F at index 3, so the bytes written are 0xBF 0x81 0x48. Six
        // bytes fit the lead byte plus up to five 7-bit groups of an Int.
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
        ASN1OutputStream.create(it, ASN1Encoding.DL)
    }

    /**
     * Forwards the insets to the stored AppBarLayout, whichever view they arrived for.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat =
        (`object` as AppBarLayout).let {
            // The layout's own insets listener stores the insets only when the layout fits system
            // windows; otherwise null is stored. Layout is requested only when the stored value
            // changes. The insets are returned unchanged.
            ViewCompat.dispatchApplyWindowInsets(it, windowInsets)
            windowInsets
        }

    companion object {
        @JvmStatic
        fun applyElevation(
            view: View,
            divView: BindingContext,
            ue: DivBorder?
        ) {
            // A DivBorderSupports view applies its own shadow. Any other view has its elevation
            // reset to 0 unless the shadow is enabled and no custom shadow is set.
            if (view is DivBorderSupports) {
                view.setBorder(divView, ue, view)
                return
            }

            var shadow = 0f

            if (ue != null) {
                val div = divView
                val resolver = div.expressionResolver
                // hasShadow is an expression, resolved against the binding context on each call.
                val elevation = ue.hasShadow.evaluate(resolver)
                if (elevation && ue.shadow == null) {
                    shadow =
                        view.resources.getDimension(R.dimen.div_shadow_elevation)
                }
            }
            // Also reached when ue is null, which gives an elevation of 0.
            view.elevation = shadow
        }

        /**
         * Size of writeLiteral's output: a 200-byte value with its prefix takes int32Size(200) = 2
         * for the length, 1 for the id and 200 for the content, 203 in all.
         */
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
            return int32Size(valueSize) + prefixLength + valueSize
        }

        /**
         * Byte count written by encodeInteger: 1 below 31, otherwise a lead byte plus one byte per
         * 7-bit group. For 200 this gives 3, matching 0xBF 0x81 0x48.
         */
        @JvmStatic
        fun int64Size(valueSize: Int): Int {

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

        /**
         * Byte count written by writeVarInt: 1 below 128, otherwise a count byte plus one byte per
         * value byte. For 300 this gives 3.
         */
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

    /**
     * Takes any value, which must match the type cast by the methods that will be called, such as
     * an ActionMenuView for kind 1.
     */
    constructor(kind: Int, wrapped: Any?) {
        this.kind = kind
        `object` = wrapped
    }
}
