/*
 * Packs many unrelated roles into one class: each constructor stores a kind number and fills the
 * untyped primary and secondary fields, and most instance methods cast those fields back to the
 * types their role needs, so calling a method on an instance built for another role generally
 * fails at a cast. The roles range from Glide and DivKit image handling and Firebase plumbing to
 * WorkManager preference storage, hex decoding and rate-limited telemetry. One group of methods
 * keeps an int array of positions in primary and a list of StaggeredGridLayoutManager full-span
 * items in secondary, and shifts both as ranges are inserted or removed. The companion functions
 * need no instance: they turn a DivKit indicator description into pager indicator shapes and apply
 * them to a view.
 */
package app.preferences

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.graphics.Insets
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import app.prefs.GlideFileKeyStore
import app.thumbnail.PdfThumbnailLoader
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding
import com.google.android.gms.common.api.internal.PendingTaskRegistry
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLogging
import com.google.android.gms.common.internal.TelemetryLoggingClient
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentDiscovery
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.inject.Provider
import com.yandex.div.core.image.DivImageAssetUrlModifier
import com.yandex.div.core.image.DivImageUrlModifier
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference
import com.yandex.div.core.view2.divs.createRoundedRectangle
import com.yandex.div.core.view2.divs.pager.DivPagerAdapter
import com.yandex.div.core.view2.divs.pager.DivPagerPaddingsHolder
import com.yandex.div.core.view2.divs.pager.FixedPageSizeProvider
import com.yandex.div.core.view2.divs.toPx
import com.yandex.div.core.view2.divs.toPxF
import com.yandex.div.core.view2.divs.unitToPx
import com.yandex.div.core.view2.divs.widgets.DivPagerIndicatorView
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.indicator.IndicatorParams
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.svg.SvgLoadWrapper
import com.yandex.div2.DivDefaultIndicatorItemPlacement
import com.yandex.div2.DivIndicator
import com.yandex.div2.DivIndicatorItemPlacement
import com.yandex.div2.DivRoundedRectangleShape
import com.yandex.div2.DivShape
import com.yandex.div2.DivSizeUnit
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.math.max

open class SwitchableHelper : ModelLoaderFactory<String, Bitmap>, ResourceEncoder<BitmapDrawable>,
    SuccessContinuation<Boolean, Void>, OnCompleteListener<Any?>, DivImageLoader {
    /**
     * Set by every constructor; only toString reads it, to choose a text form for kinds 18 and 19.
     */
    @JvmField
    val kind: Int

    /**
     * Role-specific object, such as a Rect, digit bytes, an EditText, a client, a database, a
     * Context or an int array of positions, cast back by the method that uses it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Partner of primary for the same role, such as a DAO, a decoding table, a timestamp holder or
     * a list of full-span items; reset sets it to null.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        // The items are StaggeredGridLayoutManager's full-span items, whose class and position
        // field are package-private to RecyclerView.
        private val fullSpanPosition by lazy {
            // Looked up by reflection on first access; by lazy in its default synchronized mode
            // does not cache a thrown exception, so if the class or field is missing, the lookup
            // is tried again on the next access.
            Class.forName("androidx.recyclerview.widget.StaggeredGridLayoutManager\$LazySpanLookup\$FullSpanItem")
                .getDeclaredField("mPosition").apply { isAccessible = true }
        }

        /**
         * Returns a copy of the shape scaled by f; a non-null integer replaces its color, and null
         * keeps it.
         */
        @JvmStatic
        fun adjustShape(vb: IndicatorParams.Shape, f: Float, integer: Int?): IndicatorParams.Shape {
            // The circle branch multiplies the radius by f, so radius 8 with f 2.5 gives 20; the
            // rounded-rectangle branch hands f to createRoundedRectangle with the unchanged width,
            // height, corner radius and stroke.
            return when (vb) {
                is IndicatorParams.Shape.RoundedRect -> {
                    val adjustedCornerRadius = integer ?: vb.color
                    val vb2 = vb.itemSize

                    createRoundedRectangle(
                        adjustedCornerRadius, vb2.itemWidth, vb2.itemHeight, vb2.cornerRadius, f, vb.strokeWidth, vb.strokeColor
                    )
                }

                is IndicatorParams.Shape.Circle -> {
                    val adjustedCornerRadius = integer ?: vb.color
                    val vb2 = vb.itemSize

                    IndicatorParams.Shape.Circle(
                        adjustedCornerRadius, IndicatorParams.ItemSize.Circle(vb2.radius * f)
                    )
                }
            }
        }

        /**
         * Every expression of the shape is evaluated with resolver and every size is converted to
         * pixels with metrics before f is passed on; the fill color falls back to vb when the
         * shape has no background color, and the stroke color is null when there is no stroke.
         */
        @JvmStatic
        fun createRoundedRect(
            ww: DivRoundedRectangleShape,
            metrics: DisplayMetrics,
            resolver: ExpressionResolver,
            vb: Expression<Int>,
            f: Float,
        ): IndicatorParams.Shape {
            // The stroke unit falls back to DP when the stroke or its unit is absent.
            val optixOffsetUnit: DivSizeUnit = ww.stroke?.unit?.evaluate(resolver) ?: DivSizeUnit.DP

            // Stays null when the stroke or its width is absent, and is then passed on as a null
            // stroke width.
            val vbRadius = ww.stroke?.width?.evaluate(resolver)?.let { radius ->
                val widthUnit = optixOffsetUnit

                radius.unitToPx(metrics, widthUnit)
            }

            return createRoundedRectangle(
                (ww.backgroundColor ?: vb).evaluate(resolver).toInt(),
                ww.itemWidth.toPxF(metrics, resolver),
                ww.itemHeight.toPxF(metrics, resolver),
                ww.cornerRadius.toPxF(metrics, resolver),
                f,
                vbRadius?.toFloat(),
                ww.stroke?.let { it.color.evaluate(resolver) },
            )
        }

        /**
         * Builds a base shape, an active shape and a minimum shape, then passes them to the view's
         * style together with the animation and item placement; where the active or minimum
         * description is absent, that shape is derived from the base.
         */
        @JvmStatic
        fun applyPagerIndicatorStyle(
            view: DivPagerIndicatorView,
            resolver: ExpressionResolver,
            style: DivIndicator,
        ) {
            val metrics = view.resources.displayMetrics

            // diff is the active item scale and vb the minimum item scale; both scale the base
            // shape below, and their inverses are used when the base is rebuilt from the active or
            // minimum description.
            val diff = style.activeItemSize.evaluate(resolver).toFloat()
            val vb = style.minimumItemSize.evaluate(resolver).toFloat()
            // The inactive color expression, used as the fallback color of the base and minimum
            // shapes.
            val marginDiff = style.inactiveItemColor

            // The base shape comes from the inactive shape, then the active one, then the minimum
            // one, each with its own scale; the first non-null wins.
            var widthVb: IndicatorParams.Shape? = with(style) {
                if (inactiveShape != null) {
                    createRoundedRect(inactiveShape, metrics, resolver, marginDiff, 1.0f)
                } else if (activeShape != null) {
                    // Scaled by 1/diff, so with diff 2 the active shape is halved; diff 0 gives an
                    // infinite float scale rather than an exception.
                    createRoundedRect(activeShape, metrics, resolver, marginDiff, 1 / diff)
                } else if (inactiveMinimumShape != null) {
                    // The minimum description is taken at scale 1/vb, so a minimum scale of 0.5
                    // builds the base at scale 2.
                    createRoundedRect(inactiveMinimumShape, metrics, resolver, marginDiff, 1 / vb)
                } else {
                    null
                }
            }

            // Only when none of those three is set does the base come from shape.
            if (widthVb == null) {
                // Only a rounded rectangle or a circle can occur, since this when has no else
                // branch; the circle's radius is converted to pixels and its color comes from
                // marginDiff.
                val vb = when (val vb = style.shape) {
                    is DivShape.RoundedRectangle -> {
                        createRoundedRect(
                            vb.value, metrics, resolver, marginDiff, 1.0f
                        )
                    }

                    is DivShape.Circle -> {
                        val height = vb.value.radius.toPxF(metrics, resolver)

                        val adjustedCornerRadius = marginDiff.evaluate(resolver).toInt()
                        val vbRadius = IndicatorParams.ItemSize.Circle(height * 1.0f)

                        IndicatorParams.Shape.Circle(adjustedCornerRadius, vbRadius)
                    }
                }

                widthVb = vb
            }

            // An explicit active shape is taken at scale 1 with activeItemColor as its fallback
            // color. In the derived case a circular base of radius 10 px with diff 1.5 gives an
            // active circle of radius 15 px.
            val activeItemWidthVb: IndicatorParams.Shape = with(style) {
                if (activeShape != null) {
                    createRoundedRect(activeShape, metrics, resolver, activeItemColor, 1.0f)
                } else {
                    // Without an active shape, it is the base scaled by diff, in the active color.
                    adjustShape(widthVb, diff, activeItemColor.evaluate(resolver))
                }
            }

            // An explicit minimum shape is taken at scale 1. In the derived case a circular base
            // of radius 10 px with vb 0.5 gives a minimum circle of radius 5 px.
            val inactiveItemWidthVb: IndicatorParams.Shape = with(style) {
                if (inactiveMinimumShape != null) {
                    createRoundedRect(inactiveMinimumShape, metrics, resolver, marginDiff, 1.0f)
                } else {
                    // Without a minimum shape, it is the base scaled by vb, keeping its own color.
                    adjustShape(widthVb, vb, null)
                }
            }

            // Any animation other than WORM or SLIDER falls back to SCALE.
            val a = when (style.animation.evaluate(resolver)) {
                DivIndicator.Animation.WORM -> IndicatorParams.Animation.WORM
                DivIndicator.Animation.SLIDER -> IndicatorParams.Animation.SLIDER
                else -> IndicatorParams.Animation.SCALE
            }

            // When itemsPlacement is absent the spacing is built from spaceBetweenCenters, so the
            // Default branch below handles it.
            val b = (style.itemsPlacement ?: DivIndicatorItemPlacement.Default(
                DivDefaultIndicatorItemPlacement(
                    style.spaceBetweenCenters
                )
            ))

            // Both branches convert their spacing to pixels with toPx and pass it on as a Float;
            // only Stretch also carries a maximum visible item count.
            val e = when (b) {
                is DivIndicatorItemPlacement.Default -> {
                    val diff = b.value.spaceBetweenCenters.toPx(
                        metrics, resolver
                    )

                    IndicatorParams.ItemPlacement.Default(diff.toFloat())
                }

                is DivIndicatorItemPlacement.Stretch -> {
                    val color = b.value.itemSpacing
                    val diff = color.toPx(metrics, resolver)

                    val widthDiff = b.value.maxVisibleItems.evaluate(resolver).toLong()

                    // Saturate values outside the Int range
                    val highBits = widthDiff shr 31
                    // Example: 3,000,000,000 shifted right by 31 is 1, neither 0 nor -1, so the
                    // count becomes Int.MAX_VALUE; -5 shifted by 31 is -1, so it stays -5.
                    val widthInt =
                        if (highBits != 0L && highBits != -1L) {
                            if (widthDiff > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            widthDiff.toInt()
                        }

                    IndicatorParams.ItemPlacement.Stretch(itemSpacing = diff.toFloat(), maxVisibleItems = widthInt)
                }
            }

            // Arguments go in the order animation, active shape, base shape, minimum shape,
            // placement.
            view.setStyle(
                IndicatorParams.Style(
                    a, activeItemWidthVb, widthVb, inactiveItemWidthVb, e,
                )
            )
        }
    }

    /**
     * Any kind but 21 gets two empty Rects. Kind 21 builds lookup tables: primary holds 16 digit
     * bytes and secondary a 128-entry table holding each digit byte's position at that byte's
     * index and -1 everywhere else, the marker decodeHex checks for.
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
            val decodingTable = ByteArray(128)
            this.secondary = decodingTable

            // Filled with -1 first so any code not set below reads as invalid.
            for (index in decodingTable.indices) {
                decodingTable[index] = -1
            }

            for (index in hexDigits.indices) {
                // Each digit byte indexes the slot that stores its position, 0 to 15, in primary.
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

    /**
     * primary stays null until a method such as ensureCapacity assigns it.
     */
    constructor(kind: Int, secondary: Any?) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * flag is not read; primary and secondary both start null, which the position methods treat as
     * an empty state.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(editText: EditText) {
        this.kind = 10
        this.primary = editText
        // EmojiCompat's helper adds its text watcher to the EditText and installs its editable
        // factory, created once (double-checked) and shared by every EditText; both classes are
        // package-private to emoji2.
        this.secondary = EmojiEditTextHelper(editText)
    }

    /**
     * Any kind but 14 prepares telemetry: secondary starts at -1, meaning no failed log yet, and
     * primary is a telemetry client for the mlkit:vision API. Kind 14 keeps the context's
     * Resources and a package name for getString.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind

        if (kind != 14) {
            this.secondary = AtomicLong(-1)

            this.primary = TelemetryLogging.getClient(
                context, TelemetryLoggingOptions.builder().setApi("mlkit:vision").build()
            )
        } else {
            // Throws NullPointerException for a null context before any resource is read.
            Preconditions.checkNotNull(context)

            val resources = context.resources
            // The package owning this Play services string is the one getString searches by name.
            this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)

            this.primary = resources
        }
    }

    /**
     * Sizes the RecyclerView view cache and the ViewPager2 offscreen page limit from how many
     * pages fit in the viewport. Example: viewport 1000, item size 300 and spacing 20 fit 1000 /
     * 320 = 3.125 pages, so 6 views are cached (ceil 4 plus 2) and, with offscreen pages, the
     * limit is max(ceil(2.125), 1) = 3.
     */
    constructor(
        parent: DivPagerView,
        viewportSize: Int,
        spacing: Float,
        pageSizeProvider: FixedPageSizeProvider,
        paddings: DivPagerPaddingsHolder,
        disableCallback: Boolean,
        pageHandler: DivPagerAdapter<*>,
    ) {
        this.kind = 15
        this.primary = parent
        this.secondary = pageHandler

        // A zero item size leaves the pager untouched.
        if (pageSizeProvider.itemSize != 0.0f) {
            val viewPager = parent.viewPager
            val visiblePages = viewportSize / (pageSizeProvider.itemSize + spacing)

            parent.recyclerView?.setItemViewCacheSize(ceil(visiblePages).toInt() + 2)

            val limitByVisiblePages = pageSizeProvider.hasOffScreenPages

            if (limitByVisiblePages) {
                viewPager.offscreenPageLimit = max(ceil(visiblePages - 1).toInt(), 1)
            } else {
                val pageSize = pageSizeProvider.neighbourSize

                // A neighbouring page wider than the spacing keeps one page retained on each side.
                if (pageSize > spacing) {
                    viewPager.offscreenPageLimit = 1
                } else if (!disableCallback && (paddings.start < pageSize || paddings.end < pageSize)) {
                    // Fires once for the current page, then is registered to run on later page
                    // changes. Only the first and last pages keep one page off screen.
                    val onPageChanged = { position: Int ->
                        viewPager.offscreenPageLimit =
                            if (position == 0 || position == pageHandler.itemCount - 1) 1 else -1
                    }
                    onPageChanged.invoke(viewPager.currentItem)
                    parent.changePageCallbackForOffScreenPages = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) = onPageChanged(position)
                    }
                } else {
                    // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention
                    // to the RecyclerView.
                    viewPager.offscreenPageLimit = -1
                }
            }
        }
    }

    /**
     * secondary holds one DivImageAssetUrlModifier; resolveAssetUrl walks this list, and both load
     * methods pass their URL through it before reaching the wrapper.
     */
    constructor(providedImageLoader: DivImageLoader) {
        this.kind = 23
        this.primary = SvgLoadWrapper(providedImageLoader)
        this.secondary = listOf(DivImageAssetUrlModifier())
    }

    /**
     * The DAO is built over the same database, so insertPreference and getLongValue work on one
     * store.
     */
    constructor(context: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = context
        this.secondary = PreferenceDao_Impl(context)
    }

    /**
     * The binding cast throws ClassCastException when the activity's binding is not an
     * ActivityPdfBinding.
     */
    constructor(activity: PdfActivity) {
        this.kind = 5
        this.secondary = activity

        val pdfTouchInterceptor =
            (activity.binding as ActivityPdfBinding).interceptor

        this.primary = pdfTouchInterceptor
    }

    /**
     * Stores both objects as given; flag is not read.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same as the four-argument form, with the arguments in a different order and no flag.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 18 casts both fields to Insets and kind 19 casts primary to String, so those instances
     * must hold them; all other kinds print the default Object form. Example for 18:
     * Bounds{lower=<lower insets> upper=<upper insets>}.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> {
                buildString {
                    append("Bounds{lower=")
                    append(primary as Insets)
                    append(" upper=")
                    append(secondary as Insets)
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
     * deleted. With true, data collection is granted and primary continues on the controller's
     * executor.
     */
    override fun then(value: Boolean?): Task<Void> {
        // A null value fails this cast and throws before any report is touched.
        val dataCollectionToken = value as Boolean

        val controller = secondary as CrashlyticsController
        val taskFromResult = if (!dataCollectionToken) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }

            // Marker files are deleted one by one, and the result of each delete is ignored.
            val reportFiles = controller.listAppExceptionMarkerFiles()

            for (file in reportFiles) {
                file.delete()
            }

            // Deletes the files of the reports, priority-reports and native-reports folders.
            controller.reportingCoordinator.removeAllReports()

            // trySetResult returns false instead of throwing when the task is already complete.
            controller.unsentReportsHandled.trySetResult(null)
            Tasks.forResult<Void>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }

            // Throws IllegalStateException for a false token.
            controller.dataCollectionArbiter.grantDataCollectionPermission(dataCollectionToken)

            // The settings continuation and the report sending both run on this executor; if the
            // primary task fails, the continuation is skipped and the returned task fails the same
            // way.
            val executor = controller.backgroundWorker.executor

            // Once the settings task succeeds, the cached reports are sent on the same executor.
            (primary as Task<Any?>).onSuccessTask(executor) { settings ->
                if (settings == null) {
                    // Ends with a null result without sending reports and without completing
                    // unsentReportsHandled.
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    return@onSuccessTask Tasks.forResult<Void>(null)
                }
                controller.reportingCoordinator.sendReports(executor)
                controller.unsentReportsHandled.trySetResult(null)
                Tasks.forResult<Void>(null)
            }
        }

        // Both branches give a Task; the one from the false branch is already complete.
        return taskFromResult
    }

    /**
     * Runs on success, failure or cancellation alike, so the completion source in primary leaves
     * the registry whatever the outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (secondary as PendingTaskRegistry).pendingTasks.remove(this.primary as TaskCompletionSource<*>)
    }

    /**
     * primary must be the BitmapPool the wrapping BitmapResource is tied to; the result is
     * whatever secondary's encode returns.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        // Encoding the drawable's bitmap to the file is delegated to secondary.
        val bitmapResource =
            BitmapResource(data.get().bitmap, primary as BitmapPool)

        return (secondary as ResourceEncoder<Bitmap>).encode(bitmapResource, file, options)
    }

    /**
     * Tells Glide this encoder writes the transformed resource, whatever the options.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    /**
     * A new PdfThumbnailLoader is built on each call from primary's Context and secondary's key
     * store; multiFactory is not used.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> {
        return PdfThumbnailLoader(
            primary as Context, secondary as GlideFileKeyStore
        )
    }

    /**
     * Nothing to release, since the factory keeps no loaders.
     */
    override fun teardown() {}

    /**
     * Reads the registrar service's manifest metadata and returns one provider per
     * ComponentRegistrar entry; the list is empty when the package manager, the service info or
     * its metadata is missing, or the name is not found. Each provider calls instantiate only when
     * get is called, so any failure there surfaces at get, not here.
     */
    fun discoverRegistrars(): ArrayList<Any> {
        val registrarClassName = secondary as ComponentDiscovery.MetadataRegistrarNameRetriever

        val result = ArrayList<Any>()

        val metadataHolder =
            primary as Context

        val registrarClass =
            registrarClassName.discoveryService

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
            // Example: the key com.google.firebase.components:a.b.FooRegistrar with the value
            // com.google.firebase.components.ComponentRegistrar yields a.b.FooRegistrar; keys with
            // any other value or prefix are skipped.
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
            result.add(Provider { ComponentDiscovery.instantiate(className) })
        }

        return result
    }

    fun resolveAssetUrl(url: String): String {
        val providers = this.secondary as List<DivImageUrlModifier>
        var u = url

        // Each provider maps "divkit-asset" URLs onto the bundled assets folder
        for (provider in providers) {
            if (u.startsWith("divkit-asset")) {
                u = "file:///android_asset/divkit/" + u.removePrefix("divkit-asset://")
            }
        }

        return u
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the stored package, which
     * becomes null here instead of a Resources.NotFoundException.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources

        val identifier = resources.getIdentifier(name, "string", packageName)

        if (identifier == 0) {
            return null
        }

        return resources.getString(identifier)
    }

    /**
     * The URL is rewritten before the SVG wrapper sees it, and the wrapper's reference is returned
     * as is.
     */
    override fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        return (primary as SvgLoadWrapper).loadImage(
            resolveAssetUrl(imageUrl), callback
        )
    }

    /**
     * Same rewrite as loadImage, for the byte-level load.
     */
    override fun loadImageBytes(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        return (primary as SvgLoadWrapper).loadImageBytes(
            resolveAssetUrl(imageUrl), callback
        )
    }

    /**
     * CardView's shadow padding step: the card's padding becomes the shadow padding added to its
     * content padding.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val paddingDrawable = secondary as CardView

        // CardView keeps its shadow bounds and its own View padding package-private; its public
        // setContentPadding runs this same step with the shadow padding the card works out.
        paddingDrawable.setContentPadding(
            paddingDrawable.contentPaddingLeft,
            paddingDrawable.contentPaddingTop,
            paddingDrawable.contentPaddingRight,
            paddingDrawable.contentPaddingBottom
        )
    }

    /**
     * Grows primary so that index i is valid, filling every new slot with -1. Example: from null
     * with i 4 the array gets max(4, 10) + 1 = 11 slots; with 11 slots and i 30 the size doubles
     * to 22, then 44, the first 11 values are copied and slots 11 to 43 become -1.
     */
    fun ensureCapacity(i: Int) {
        val prev = primary as IntArray?

        if (prev == null) {
            val arr = IntArray(
                max(i, 10) + 1
            )

            primary = arr
            Arrays.fill(arr, -1)
        } else if (i >= prev.size) {
            var size = prev.size

            // Double the size until the index fits
            while (size <= i) {
                size *= 2
            }

            val arr = IntArray(size)
            System.arraycopy(prev, 0, arr, 0, prev.size)

            primary = arr
            Arrays.fill(arr, prev.size, arr.size, -1)
        }
    }

    /**
     * Deletes count positions from start: later entries move down, the freed tail becomes -1,
     * full-span items inside the range are dropped and later ones move down by count. Example with
     * 11 slots, start 2, count 3: slots 5 to 10 move to 2 to 7 and slots 8 to 10 become -1; an
     * item at 3 is removed, one at 7 becomes 4, one at 1 stays.
     */
    fun removeRange(start: Int, count: Int) {
        // No positions are stored yet, or the range starts past the array, so there is nothing to
        // shift.
        if (primary == null || start >= (primary as IntArray).size) {
            return
        }

        val end = start + count
        // Grows the array when end is not yet a valid index, so the copy below stays within it.
        ensureCapacity(end)

        val positions = primary as IntArray

        System.arraycopy(
            positions, end, positions, start, positions.size - start - count
        )

        Arrays.fill(positions, positions.size - count, positions.size, -1)

        val items = secondary as ArrayList<*>?

        if (items != null) {
            // Walked from the end so removeAt does not shift items still to be visited.
            for (index in items.indices.reversed()) {
                val item = (secondary as ArrayList<*>)[index]
                val position = fullSpanPosition.getInt(item)

                if (position >= start) {
                    if (position < end) {
                        (secondary as ArrayList<*>).removeAt(index)
                    } else {
                        fullSpanPosition.setInt(item, position - count)
                    }
                }
            }
        }
    }

    /**
     * Opens count slots at start: entries from start move up by count, the opened slots become -1
     * and full-span items at or after start move up by count. Example with 11 slots, start 2,
     * count 3: slots 2 to 7 move to 5 to 10, the old values of 8 to 10 are overwritten, and slots
     * 2 to 4 become -1.
     */
    fun insertGap(start: Int, count: Int) {
        if (primary == null || start >= (primary as IntArray).size) {
            return
        }

        val end = start + count
        ensureCapacity(end)

        val positions = primary as IntArray
        System.arraycopy(positions, start, positions, end, positions.size - start - count)

        Arrays.fill(primary as IntArray, start, end, -1)
        val items = secondary as ArrayList<*>?

        if (items != null) {
            for (index in items.indices.reversed()) {
                val item = (secondary as ArrayList<*>)[index]
                val position = fullSpanPosition.getInt(item)

                if (position >= start) {
                    fullSpanPosition.setInt(item, position + count)
                }
            }
        }
    }

    /**
     * Clears positions to -1 without shrinking the array and drops the full-span item list.
     */
    fun reset() {
        val intArray = primary as IntArray?

        if (intArray != null) {
            Arrays.fill(intArray, -1)
        }

        secondary = null
    }

    fun insertPreference(preference: Preference) {
        val database = (this.primary as WorkDatabase_Impl)

        database.assertNotSuspendingTransaction()
        database.beginTransaction()

        // The transaction is marked successful only when the insert returns normally; it always
        // ends, so a throwing insert rolls it back.
        try {
            (this.secondary as PreferenceDao_Impl).insertPreference(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Throws(IOException::class)
    fun decodeHex(offset: Int, length: Int, str: String): ByteArray {
        // Written as offset greater than the string length minus length, so offset plus length is
        // never computed. Example: for a 10-character string, offset 4 with length 6 passes, while
        // length 7 throws.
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

        // Two characters per byte, so 6 characters give 3 bytes.
        val byteArray = ByteArray(length ushr 1)
        var position = offset

        for (index in byteArray.indices) {
            // Both characters are looked up in the table built by the kind-21 constructor, and the
            // first is shifted left by 4. Example: entries 10 and 3 give 163, stored as byte -93.
            val decoded = ((secondary as ByteArray)[str[position].code].toInt() shl 4) or (secondary as ByteArray)[str[position + 1].code].toInt()
            position += 2

            // Any -1 entry makes the value negative: -1 shifted by 4 is -16, and an OR with -1
            // gives -1, so one invalid character is enough to throw.
            if (decoded < 0) {
                throw IOException(
                    "invalid characters encountered in Hex string"
                )
            }

            byteArray[index] = decoded.toByte()
        }

        return byteArray
    }

    /**
     * Returns long_value from the first row for the key, and null both when no row matches and
     * when the column is SQL NULL, so callers cannot tell the two cases apart.
     */
    fun getLongValue(str: String): Long? {
        val acquire = RoomSQLiteQuery.acquire(
            "SELECT long_value FROM Preference where `key`=?", 1
        )

        acquire.bindString(1, str)

        val database = (primary as WorkDatabase_Impl)
        database.assertNotSuspendingTransaction()

        val queryResult = query(database, acquire, false)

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
            // Runs on every path: the cursor is closed and the statement goes back to Room's
            // shared query pool, so it must not be used afterwards.
            queryResult.close()
            acquire.release()
        }
    }

    /**
     * Calls are serialized on this instance.
     */
    @Synchronized
    fun logModelEvent(
        resultCode: Int,
        durationMs: Long,
        errorCode: Long,
    ) {
        // Only the failure listener below writes this timestamp, so successful logs never delay
        // the next one; -1 means no failed log so far.
        val lastLoggedElapsedTime = secondary as AtomicLong

        // Example: after a failure stamped at 5,000,000 ms, calls up to 6,800,000 ms, exactly 30
        // minutes later, are skipped, and a call at 6,800,001 ms logs again.
        val now = SystemClock.elapsedRealtime()

        // Log at most once every 30 minutes
        if (lastLoggedElapsedTime.get() != (-1).toLong() && now - lastLoggedElapsedTime.get() <= TimeUnit.MINUTES.toMillis(
                30
            )) {
            return
        }

        (primary as TelemetryLoggingClient).log(
            TelemetryData(
                0,
                Arrays.asList(
                    MethodInvocation(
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
        ).addOnFailureListener {
            // A failed log starts the 30-minute wait.
            lastLoggedElapsedTime.set(now)
        }
    }
}
