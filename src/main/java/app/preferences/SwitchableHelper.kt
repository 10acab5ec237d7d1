package app.preferences

import app.tasks.d0_2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.widget.EditText
import androidx.recyclerview.widget.q2_2
import androidx.work.impl.WorkDatabase_Impl
import c2.o0_2
import app.util2.bc
import app.util2.uc_2
import app.util2.vb_2
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.g20
import app.media.v_2
import app.media.w_2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.math.max
import app.json.em_2
import app.json.fm_2
import app.json.gm_2
import app.json.hm_2
import app.json.my
import app.json.ny
import app.json.nz
import app.json.ug
import app.json.ww
import app.recyclerdecor.b0_2
import qg.u_2
import qg.y_2

/**
 * One class serving many unrelated roles chosen by kind; primary and secondary hold role-specific
 * objects, so every method casts them and throws ClassCastException when called on a helper of the
 * wrong kind.
 */
open class SwitchableHelper : w_2, y3.m_2, j9.c_2, j9.f_2, zf.d_2 {
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Returns a copy of the shape scaled by f; a non-null integer replaces vb.a, and null
         * keeps it.
         */
        @JvmStatic
        fun adjustShape(vb: vb_2, f: Float, integer: Int?): vb_2 {
            return when (vb) {
                is uh.h -> {
                    val adjustedCornerRadius = integer ?: vb.a
                    val vb2 = vb.b

                    y4_2.z(
                        adjustedCornerRadius, vb2.i, vb2.j, vb2.k, f, vb.c, vb.d
                    )
                }

                is uh.g_2 -> {
                    val adjustedCornerRadius = integer ?: vb.a
                    val vb2 = vb.b

                    uh.g_2(
                        adjustedCornerRadius, uh.e_2(vb2.i * f)
                    )
                }
            }
        }

        @JvmStatic
        fun createRoundedRect(
            ww: ww,
            metrics: DisplayMetrics,
            resolver: ci.i,
            vb: ci.f_2,
            f: Float,
        ): uh.h {
            // The offset unit falls back to DP when ww.e or its c is absent.
            val optixOffsetUnit: nz = ww.e?.c?.a(resolver) ?: nz.DP

            // Stays null when ww.e or its d is absent, and is then passed on as a null radius.
            val vbRadius = ww.e?.d?.a(resolver)?.let { radius ->
                val widthUnit = optixOffsetUnit
                val radiusDouble = radius.toDouble()

                y4_2.o0(radiusDouble, metrics, widthUnit)
            }

            return y4_2.z(
                (ww.a ?: vb).a(resolver).toInt(),
                y4_2.j0(ww.d, metrics, resolver),
                y4_2.j0(ww.c, metrics, resolver),
                y4_2.j0(ww.b, metrics, resolver),
                f,
                vbRadius?.toFloat(),
                ww.e?.let { it.a.a(resolver) },
            )
        }

        /**
         * Builds the base, active and inactive indicator shapes plus the spacing, then applies
         * them to the view in one setStyle call.
         */
        @JvmStatic
        fun applyPagerIndicatorStyle(
            view: u_2,
            resolver: ci.i,
            style: fm_2,
        ) {
            val metrics = view.resources.displayMetrics

            val diff = style.c.a(resolver).toFloat()
            val vb = style.y.a(resolver).toFloat()
            val marginDiff = style.s

            // The base shape comes from u, then d, then t, each with its own scale; the first
            // non-null wins.
            var widthVb: vb_2? = with(style) {
                if (u != null) {
                    createRoundedRect(u, metrics, resolver, marginDiff, 1.0f)
                } else if (d != null) {
                    // Scaled by 1/diff, so with diff 2 the d shape is halved; diff 0 gives an
                    // infinite float scale rather than an exception.
                    createRoundedRect(d, metrics, resolver, marginDiff, 1 / diff)
                } else if (t != null) {
                    createRoundedRect(t, metrics, resolver, marginDiff, vb)
                } else {
                    null
                }
            }

            // Only when none of u, d or t is set does the base come from E.
            if (widthVb == null) {
                val vb = when (val vb = style.E) {
                    is ny -> {
                        createRoundedRect(
                            vb.b, metrics, resolver, marginDiff, 1.0f
                        )
                    }

                    is my -> {
                        val height = y4_2.j0(vb.b.b, metrics, resolver)

                        val adjustedCornerRadius = marginDiff.a(resolver).toInt()
                        // For this variant the corner radius equals the height at scale 1.
                        val vbRadius = uh.e_2(height * 1.0f)

                        uh.g_2(adjustedCornerRadius, vbRadius)
                    }
                }

                widthVb = vb
            }

            val activeItemWidthVb: vb_2 = with(style) {
                if (d != null) {
                    createRoundedRect(d, metrics, resolver, b, 1.0f)
                } else {
                    // Without d, the active shape is the base scaled by diff, with b overriding a.
                    adjustShape(widthVb, diff, b.a(resolver))
                }
            }

            val inactiveItemWidthVb: vb_2 = with(style) {
                if (t != null) {
                    createRoundedRect(t, metrics, resolver, marginDiff, 1.0f)
                } else {
                    // Without t, the inactive shape is the base scaled by vb, keeping its own a.
                    adjustShape(widthVb, vb, null)
                }
            }

            // Every value other than WORM and SLIDER maps to SCALE.
            val a = when (style.h.a(resolver)) {
                em_2.WORM -> uh.a_2.WORM
                em_2.SLIDER -> uh.a_2.SLIDER
                else -> uh.a_2.SCALE
            }

            // When v is absent the spacing is built from F, so the gm_2 branch below handles it.
            val b = (style.v ?: gm_2(
                ug(
                    style.F
                )
            ))

            val e = when (b) {
                is gm_2 -> {
                    val diff = y4_2.h0(
                        b.b.a, metrics, resolver
                    )

                    uh.b_2(diff)
                }

                is hm_2 -> {
                    val color = b.b.a
                    val diff = y4_2.h0(color, metrics, resolver)

                    val widthDiff = b.b.b.a(resolver).toLong()

                    // Saturate values outside the Int range
                    val highBits = widthDiff shr 31
                    // For example, 3_000_000_000 gives highBits 1, so widthInt becomes
                    // Int.MAX_VALUE; -5 gives highBits -1 and converts unchanged.
                    val widthInt =
                        if (highBits != 0L && highBits != -1L) {
                            if (widthDiff > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            widthDiff.toInt()
                        }

                    uh.c_2(widthInt, diff)
                }
            }

            view.setStyle(
                uh.i(
                    a, activeItemWidthVb, widthVb, inactiveItemWidthVb, e,
                )
            )
        }
    }

    /**
     * Only kind 21 builds the decoding tables used by decodeHex; every other kind starts with two
     * empty Rects.
     */
    constructor(kind: Int) {
        this.kind = kind

        if (kind != 21) {
            this.primary = Rect()
            this.secondary = Rect()
        } else {
            val hexDigits = byteArrayOf(
                0x30,
                0x31,
                0x32,
                0x33,
                0x34,
                0x35,
                0x36,
                0x37,
                0x38,
                0x39,
                0x61,
                0x62,
                0x63,
                0x64,
                0x65,
                0x66
            )

            this.primary = hexDigits
            // Covers character codes 0 to 127; -1 marks characters that are not digits, which
            // decodeHex detects as a negative result.
            val decodingTable = ByteArray(128)
            this.secondary = decodingTable

            for (index in decodingTable.indices) {
                decodingTable[index] = -1
            }

            // Each digit in primary maps back to its index in that array.
            for (index in hexDigits.indices) {
                decodingTable[hexDigits[index].toInt()] = index.toByte()
            }

            // Upper-case digits decode like their lower-case forms
            decodingTable['A'.code] = decodingTable['a'.code]
            decodingTable['B'.code] = decodingTable['b'.code]
            decodingTable['C'.code] = decodingTable['c'.code]
            decodingTable['D'.code] = decodingTable['d'.code]
            decodingTable['E'.code] = decodingTable['e'.code]
            decodingTable['F'.code] = decodingTable['f'.code]
        }
    }

    constructor(kind: Int, secondary: Any?) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * flag only selects this overload; primary and secondary stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(editText: EditText) {
        this.kind = 10
        this.primary = editText
        val watcher = k1.i(editText)

        this.secondary = watcher
        editText.addTextChangedListener(watcher)

        // Double-checked locking, so the factory is created once and shared by every EditText.
        if (k1.a_2.b == null) {
            synchronized(k1.a_2.a) {
                if (k1.a_2.b == null) {
                    val factory: android.text.Editable.Factory = k1.a_2()

                    try {
                        // initialize is false, so the class's static initializers do not run. If
                        // the lookup fails the error is swallowed and the factory is still
                        // installed.
                        k1.a_2.c = Class
                            .forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                k1.a_2::class.java.classLoader,
                            )
                    } catch (e: Throwable) {
                    }

                    k1.a_2.b = factory
                }
            }
        }

        editText.setEditableFactory(k1.a_2.b)
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind

        if (kind != 14) {
            // -1 means nothing has been logged yet; logModelEvent treats it as "log now".
            this.secondary = AtomicLong(-1)

            this.primary = p8.b_2(
                context, p8.b_2.i, n8.p("mlkit:vision"), k8.d_2.b
            )
        } else {
            n8.a0_2.g(context)

            val resources = context.resources
            // getString later resolves names in this package.
            this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)

            this.primary = resources
        }
    }

    constructor(
        parent: y_2,
        viewportSize: Int,
        spacing: Float,
        pageSizeProvider: og.n_2,
        paddings: og.d_2,
        disableCallback: Boolean,
        pageHandler: og.b_2,
    ) {
        this.kind = 15
        this.primary = parent
        this.secondary = pageHandler

        // A zero page size skips all paging setup.
        if (pageSizeProvider.k() != 0.0f) {
            val viewPager = parent.viewPager
            // For example, viewport 1000, page 300 and spacing 20 give 1000 / 320 = 3.125 visible
            // pages.
            val visiblePages = viewportSize / (pageSizeProvider.k() + spacing)

            // For 3.125 visible pages this caches ceil(3.125) + 2 = 6 item views.
            parent.recyclerView?.setItemViewCacheSize(ceil(visiblePages).toInt() + 2)

            val limitByVisiblePages = when (pageSizeProvider.d) {
                0 -> pageSizeProvider.g
                else -> pageSizeProvider.g
            }

            if (limitByVisiblePages) {
                // ceil(3.125 - 1) = 3; the limit never drops below 1.
                viewPager.offscreenPageLimit = max(ceil(visiblePages - 1).toInt(), 1)
            } else {
                val pageSize = pageSizeProvider.l()

                if (pageSize > spacing) {
                    viewPager.offscreenPageLimit = 1
                } else if (!disableCallback && (paddings.g < pageSize || paddings.h < pageSize)) {
                    // Fires once for the current page, then is registered to run on later page
                    // changes.
                    val onPageChanged = a1.o0_2(18, this)
                    onPageChanged.invoke(viewPager.currentItem)
                    parent.`setChangePageCallbackForOffScreenPages$div_release`(og.l_2(0, onPageChanged))
                } else {
                    viewPager.offscreenPageLimit = -1
                }
            }
        }
    }

    constructor(providedImageLoader: g20) {
        this.kind = 23
        this.primary = b0_2(providedImageLoader)
        // resolveAssetUrl casts this to a List of providers.
        this.secondary = bc.d(yf.a_2())
    }

    constructor(context: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = context
        this.secondary = InsertAdapter(context, 1)
    }

    constructor(activity: PdfActivity) {
        this.kind = 5
        this.secondary = activity

        // Throws ClassCastException if the activity's binding is not an ActivityPdfBinding.
        val pdfTouchInterceptor =
            (activity.binding as ActivityPdfBinding).interceptor

        this.primary = pdfTouchInterceptor
    }

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary first, unlike the four-argument form; both orders store the same fields.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    override fun toString(): String {
        return when (kind) {
            18 -> {
                buildString {
                    append("Bounds{lower=")
                    append(primary as i0.c_2)
                    append(" upper=")
                    append(secondary as i0.c_2)
                    append("}")
                }
            }

            19 -> {
                val scriptTag = primary as String
                "ScriptRecord[scriptTag=$scriptTag]"
            }

            else -> super.toString()
        }
    }

    /**
     * value must be a Boolean. With false, cached reports and the three file-store directories are
     * deleted. With true, b.f is signalled and primary continues on the controller's executor.
     */
    override fun o(value: Any?): j9.n_2 {
        val dataCollectionToken = value as Boolean

        val controller = secondary as pb.n_2
        val taskFromResult = if (!dataCollectionToken) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }

            val reportFiles = vb.c_2.f((controller.g.c as File).listFiles(pb.n_2.r)) as List<File>

            for (file in reportFiles) {
                file.delete()
            }

            val fileStore = (controller.m_3.b as vb.a_2).b

            vb.a_2.a(vb.c_2.f((fileStore.e as File).listFiles()))
            vb.a_2.a(vb.c_2.f((fileStore.f as File).listFiles()))
            vb.a_2.a(vb.c_2.f((fileStore.g as File).listFiles()))

            controller.q.d(null)
            xd.a_2.f(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }

            val b = controller.b

            if (!dataCollectionToken) {
                throw IllegalStateException("An invalid data collection token was used.")
            }

            (b.f as j9.g_2).d(null)

            val executor = controller.e.a
            val requestTimeout = jg.e_2(10, this)

            (primary as j9.n_2).k(executor, requestTimeout)
        }

        return taskFromResult
    }

    /**
     * Task listeners fire on success, failure and cancellation alike, so the entry is always
     * removed from the pending map.
     */
    override fun onComplete(task: Task<*>) {
        ((secondary as PendingTaskRegistry).pendingTasks as MutableMap<Any?, Any?>).remove(this.primary as j9.g_2)
    }

    override fun f(data: Any, file: File, options: y3.j_2): Boolean {
        // data must be a d0_2 holding a BitmapDrawable; encoding to the file is delegated to
        // secondary.
        data as d0_2

        val bitmapResource =
            h4.d_2((data.get() as BitmapDrawable).bitmap, primary as b4.b_2)

        return (secondary as h4.b_2).f(bitmapResource, file, options)
    }

    /**
     * Returns TRANSFORMED whatever the options.
     */
    override fun b(options: y3.j_2): y3.c_2 = y3.c_2.TRANSFORMED

    override fun n(multiFactory: e4.b0_2): v_2 {
        return f5.k_2(
            primary as Context, secondary as g5.d_2
        )
    }

    /**
     * Reads the meta-data of the registrar service component. Lookup failures are logged and
     * produce an empty list instead of an exception.
     */
    fun discoverRegistrars(): ArrayList<Any> {
        val registrarClassName = secondary as pc.c_2

        val result = ArrayList<Any>()

        val metadataHolder =
            primary as Context

        val registrarClass =
            registrarClassName.c as Class<*>

        var metadata: BaseBundle? = null

        try {
            val packageManager = metadataHolder.packageManager

            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val componentInfo = packageManager.getServiceInfo(
                    ComponentName(metadataHolder, registrarClass), PackageManager.GET_META_DATA
                )

                if (componentInfo == null) {
                    Log.w("ComponentDiscovery", "$registrarClass has no service info.")
                } else {
                    metadata = componentInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        val registrars = if (metadata == null) {
            Log.w(
                "ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars.",
            )

            Collections.emptyList<String>()
        } else {
            val bundle: BaseBundle = metadata
            // A key counts only when it has the prefix and its value is the registrar marker. The
            // prefix is 31 characters, so "com.google.firebase.components:x.Y" yields "x.Y".
            val list = bundle.keySet().filter {
                "com.google.firebase.components.ComponentRegistrar" == bundle.get(it) &&
                    it.startsWith("com.google.firebase.components:")
            }.map {
                // Drop the "com.google.firebase.components:" prefix
                it.substring(31)
            }

            list
        }

        for (className in registrars) {
            result.add(jb.d_2(0, className))
        }

        return result
    }

    fun resolveAssetUrl(url: String): String {
        val providers = this.secondary as List<yf.a_2>
        var u = url

        // Each provider maps "divkit-asset" URLs onto the bundled assets folder
        for (provider in providers) {
            if (ek.r_2.s(u, "divkit-asset", false)) {
                u = "file:///android_asset/divkit/" + ek.j_2.H(u, "divkit-asset://")
            }
        }

        return u
    }

    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources

        val identifier = resources.getIdentifier(name, "string", packageName)

        // getIdentifier returns 0 for an unknown name; this returns null rather than letting
        // getString throw.
        if (identifier == 0) {
            return null
        }

        return resources.getString(identifier)
    }

    override fun loadImage(imageUrl: String, callback: zf.c_2): zf.e_2 {
        return (primary as b0_2).loadImage(
            resolveAssetUrl(imageUrl), callback
        )
    }

    override fun loadImageBytes(imageUrl: String, callback: zf.c_2): zf.e_2 {
        return (primary as b0_2).loadImageBytes(
            resolveAssetUrl(imageUrl), callback
        )
    }

    /**
     * Stores the padding in e, then applies it added to d's offsets; for example, left 4 with
     * d.left 2 gives 6.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val paddingDrawable = secondary as r.a_2

        paddingDrawable.e.set(
            left, top, right, bottom
        )

        val rect = paddingDrawable.d

        r.a_2.a(
            paddingDrawable, left + rect.left,
            top + rect.top,
            right + rect.right,
            bottom + rect.bottom
        )
    }

    /**
     * Unused slots always hold -1.
     */
    fun ensureCapacity(i: Int) {
        val prev = primary as IntArray?

        if (prev == null) {
            // The first allocation holds at least 11 slots: i = 3 gives 11, i = 20 gives 21.
            val arr = IntArray(
                max(i, 10) + 1
            )

            primary = arr
            Arrays.fill(arr, -1)
        } else if (i >= prev.size) {
            var size = prev.size

            // Double the size until the index fits
            while (size <= i) {
                // For example, with size 11 and i = 30 the size grows to 22, then 44.
                size *= 2
            }

            val arr = IntArray(size)
            System.arraycopy(prev, 0, arr, 0, prev.size)

            primary = arr
            // Only the new tail is filled; the old values are copied across first.
            Arrays.fill(arr, prev.size, arr.size, -1)
        }
    }

    fun removeRange(start: Int, count: Int) {
        // Does nothing until the array exists, or when start lies past its end.
        if (primary == null || start >= (primary as IntArray).size) {
            return
        }

        val end = start + count
        // Grows the array so that end is a valid index for the copy below.
        ensureCapacity(end)

        val positions = primary as IntArray

        System.arraycopy(
            positions, end, positions, start, positions.size - start - count
        )

        // Vacated tail slots are reset to -1.
        Arrays.fill(positions, positions.size - count, positions.size, -1)

        val items = secondary as ArrayList<q2_2>?

        if (items != null) {
            // Iterates backwards so removeAt does not skip the next item. Items in [start, end)
            // are dropped and later ones shift down by count.
            for (index in items.indices.reversed()) {
                val item = (secondary as ArrayList<q2_2>)[index]
                val position = item.b

                if (position >= start) {
                    if (position < end) {
                        (secondary as ArrayList<q2_2>).removeAt(index)
                    } else {
                        item.b = position - count
                    }
                }
            }
        }
    }

    fun insertGap(start: Int, count: Int) {
        if (primary == null || start >= (primary as IntArray).size) {
            return
        }

        val end = start + count
        ensureCapacity(end)

        val positions = primary as IntArray
        // Shifts values right by count; values pushed past the end are lost.
        System.arraycopy(positions, start, positions, end, positions.size - start - count)

        Arrays.fill(primary as IntArray, start, end, -1)
        val items = secondary as ArrayList<q2_2>?

        if (items != null) {
            for (index in items.indices.reversed()) {
                val item = (secondary as ArrayList<q2_2>)[index]
                val position = item.b

                // Items at or after start move up by count.
                if (position >= start) {
                    item.b = position + count
                }
            }
        }
    }

    /**
     * Keeps the array's size and clears every slot to -1.
     */
    fun reset() {
        val intArray = primary as IntArray?

        if (intArray != null) {
            Arrays.fill(intArray, -1)
        }

        secondary = null
    }

    fun insertPreference(preference: Preference2) {
        val database = (this.primary as WorkDatabase_Impl)

        database.b()
        database.c()

        // r runs only when f returns normally; n always runs, so a throwing insert skips r.
        try {
            (this.secondary as InsertAdapter).f(preference)
            database.r()
        } finally {
            database.n()
        }
    }

    @Throws(IOException::class)
    fun decodeHex(offset: Int, length: Int, str: String): ByteArray {
        // Written as a subtraction so that offset + length cannot overflow Int.
        if (offset < 0 || length < 0 || offset > str.length - length) {
            throw IndexOutOfBoundsException(
                "invalid offset and/or length specified"
            )
        }

        // If our original text was encoded properly, it'll have an even number of digit characters.
        if (length and 1 != 0) {
            throw IOException(
                "a hexadecimal encoding must have an even number of characters"
            )
        }

        // Two characters per byte, so a length of 4 gives 2 bytes.
        val byteArray = ByteArray(length ushr 1)
        var position = offset

        for (index in byteArray.indices) {
            // Any -1 from the table makes the combined value negative, whether it came from the
            // high digit or the low one.
            val decoded = ((secondary as ByteArray)[str[position].code].toInt() shl 4) or (secondary as ByteArray)[str[position + 1].code].toInt()
            position += 2

            if (decoded < 0) {
                throw IOException(
                    "invalid characters encountered in Hex string"
                )
            }

            byteArray[index] = decoded.toByte()
        }

        return byteArray
    }

    fun getLongValue(str: String?): Long? {
        val acquire = o0_2.a(
            1, "SELECT long_value FROM Preference where `key`=?"
        )

        // Binds str to the single ? in the query.
        acquire.o(1, str)

        val database = (primary as WorkDatabase_Impl)
        database.b()

        val queryResult = uc_2.f(database, acquire)

        // Returns null both for a missing row and for a NULL column; the cursor and statement are
        // released either way.
        try {
            return if (queryResult.moveToFirst()) {
                if (queryResult.isNull(0)) {
                    null
                } else {
                    queryResult.getLong(0)
                }
            } else {
                null
            }
        } finally {
            queryResult.close()
            acquire.e()
        }
    }

    @Synchronized
    fun logModelEvent(
        resultCode: Int,
        durationMs: Long,
        errorCode: Long,
    ) {
        val lastLoggedElapsedTime = secondary as AtomicLong

        val now = SystemClock.elapsedRealtime()

        // Log at most once every 30 minutes
        if (lastLoggedElapsedTime.get() != (-1).toLong() && now - lastLoggedElapsedTime.get() <= TimeUnit.MINUTES.toMillis(
                30
            )) {
            // For example, with the last log at 1_000_000 ms and now at 2_500_000 ms, the gap of
            // 1_500_000 is within 1_800_000, so nothing is logged.
            return
        }

        (primary as p8.b_2).c(
            n8.o_2(
                0,
                Arrays.asList(
                    n8.l_2(
                        24335,
                        resultCode,
                        0,
                        durationMs,
                        errorCode,
                        null,
                        null,
                        0,
                        -1,
                    ),
                ),
            )
        ).h(
            androidx.recyclerview.widget.j_2(
                1,
                now,
                this,
            ),
        )
    }
}
