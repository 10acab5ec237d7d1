/*
 * Holds one untyped delegate and serves several unrelated roles by casting it to whatever type
 * each method needs, so the constructor or setter that filled it decides which methods work; the
 * others fail on the cast. One group reads Adobe Font Metrics text from a BufferedInputStream:
 * word and line readers feed a key-driven loop that fills a FontMetrics. Other methods blur
 * bitmaps with RenderScript, apply a splash theme, build a ContentInfo, forward DivKit function
 * lookups, drive a selection ActionMode, turn analytics events into Crashlytics breadcrumbs,
 * handle uncaught exceptions, serialize CropImage and merge PDFs. Companion helpers hold the
 * stateless parts.
 */
package app.wrapper

import app.task.Callback
import app.util.ViewUtils
import android.content.ClipData
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.MenuItem
import com.yandex.div.data.StoredValue
import com.yandex.div.data.StoredValue.ArrayStoredValue
import com.yandex.div.data.StoredValue.BooleanStoredValue
import com.yandex.div.data.StoredValue.ColorStoredValue
import com.yandex.div.data.StoredValue.DictStoredValue
import com.yandex.div.data.StoredValue.DoubleStoredValue
import com.yandex.div.data.StoredValue.IntegerStoredValue
import com.yandex.div.data.StoredValue.StringStoredValue
import com.yandex.div.data.StoredValue.UrlStoredValue
import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.FunctionProvider
import com.yandex.div.evaluable.types.Color
import com.yandex.div.evaluable.types.Url
import com.yandex.div.internal.parser.TypeHelper
import app.util2.ViewMeasureUtils
import app.util2.pickMode
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.Splash
import com.easy.apps.pdfreader.activity.main.MainActivity
import app.prefs.EventSink
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.ContentInfoCompat
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.UncaughtExceptionTask
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import android.view.Menu
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.viewmodel.CreationExtras
import com.tom_roush.fontbox.afm.CharMetric
import com.tom_roush.fontbox.afm.FontMetrics
import com.tom_roush.fontbox.afm.Ligature
import com.tom_roush.fontbox.util.BoundingBox
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.pdf.scan.PdfQueryLambda
import app.pdf.ui2.DeferredAction
import items.MergeFileItem
import app.selection.DeleteSelectedJob
import app.selection.FavoriteSelectedJob
import app.selection.SelectionPresenter
import app.serialization.CropImage
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

/**
 * The class implements every interface at once, but each override only works when delegate has the
 * type that override casts to.
 */
open class MultiRoleAdapter : AnalyticsEventReceiver, BreadcrumbSource, TypeHelper<Uri?>, FunctionProvider,
    EventSink, ActionMode.Callback {

    /**
     * Mutable and shared by all roles; registerBreadcrumbHandler overwrites it, which drops
     * whatever role the constructor set.
     */
    @JvmField
    var delegate: Any? = null

    constructor()

    constructor(anotherDelegate: Any?) : this() {
        delegate = anotherDelegate
    }

    /**
     * DoubleCheck.lazy wraps the provider so the first get() calls it and later calls return the
     * cached instance.
     */
    constructor(provider: Provider<*>) : this() {
        delegate = DoubleCheck.lazy(provider)
    }

    constructor(type: Int) : this() {
        // A type of 9 gives a ConcurrentHashMap and 15 gives a Json built on first access, which
        // serialize and deserialize need; any other value gives Uri.EMPTY, which typeDefault
        // returns.
        delegate = if (type == 9) ConcurrentHashMap<Any, Any>()
        else if (type == 15) lazy { Json { PdfQueryLambda(24)(this) } }
        else Uri.EMPTY
    }

    constructor(clipData: ClipData, label: Int) : this() {
        // The platform ContentInfo.Builder requires API 31; setFlags, setExtras and setLinkUri
        // change this builder, and build() reads it.
        delegate = ContentInfo.Builder(clipData, label)
    }

    fun isNull(): Boolean = (delegate as CreationExtras?) == null

    /**
     * Skips leading spaces, tabs, CRs and LFs, keeps the first other byte, then appends bytes
     * until whitespace or end of stream. For "  FontName Times" it returns "FontName" and consumes
     * the single space after it. Each byte becomes one char, so the input is read as a single-byte
     * text.
     */
    fun readWord(): String {
        val word = StringBuilder(24)
        val input: InputStream = delegate as BufferedInputStream
        var next: Int = input.read()
        while (isWhitespace(next)) next = input.read()
        word.append(next.toChar())
        next = input.read()
        while (next != -1 && !isWhitespace(next)) {
            word.append(next.toChar())
            next = input.read()
        }
        return word.toString()
    }

    /**
     * A NumberFormatException from toFloat is not wrapped here, unlike readInt.
     */
    fun readFloat(): Float =
        readWord().toFloat()

    fun readInt(): Int {
        val word = readWord()
        return try {
            word.toInt()
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    /**
     * Also skips leading whitespace, including blank lines, then reads up to CR or LF; the
     * terminator is consumed but not returned, and trailing spaces stay. After readWord returns
     * "FontName" from "FontName Times-Roman\n", this returns "Times-Roman".
     */
    fun readLine(): String {
        val line = StringBuilder(60)
        val input: InputStream = delegate as BufferedInputStream
        var next: Int = input.read()
        while (isWhitespace(next)) next = input.read()
        line.append(next.toChar())
        next = input.read()
        while (next != -1 && next != 0x0D && next != 0x0A) {
            line.append(next.toChar())
            next = input.read()
        }
        return line.toString()
    }

    /**
     * Requires the first word to be StartFontMetrics, then reads one key per loop pass and
     * dispatches on it. Keys that FontMetrics doesn't store are still parsed so the stream moves
     * past their values. The loop ends at EndFontMetrics or, after the character metrics, at the
     * first unknown key.
     */
    fun toAfmFont(): FontMetrics {
        val font = FontMetrics()
        var line = readWord()
        if ("StartFontMetrics" != line) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '$line'")
        }
        // Reads and drops the version number that follows StartFontMetrics.
        readFloat()
        // Once the character metrics are read, an unknown key ends parsing instead of failing
        var charMetricsRead = false
        while (true) {
            line = readWord()
            when {
                "EndFontMetrics" == line -> return font
                "FontName" == line -> font.fontName = readLine()
                "FullName" == line -> readLine()
                "FamilyName" == line -> font.familyName = readLine()
                "Weight" == line -> readLine()
                "FontBBox" == line -> font.fontBBox = BoundingBox().apply {
                    // The four values must appear in the order lower-left x, lower-left y,
                    // upper-right x, upper-right y.
                    lowerLeftX = readFloat()
                    lowerLeftY = readFloat()
                    upperRightX = readFloat()
                    upperRightY = readFloat()
                }
                "Version" == line -> readLine()
                "Notice" == line -> readLine()
                "EncodingScheme" == line -> font.encodingScheme = readLine()
                "MappingScheme" == line -> readInt()
                "EscChar" == line -> readInt()
                "CharacterSet" == line -> font.characterSet = readLine()
                "Characters" == line -> readInt()
                "IsBaseFont" == line -> readWord().toBoolean()
                "VVector" == line -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedV" == line -> readWord().toBoolean()
                "CapHeight" == line -> font.capHeight = readFloat()
                "XHeight" == line -> font.xHeight = readFloat()
                "Ascender" == line -> font.ascender = readFloat()
                "Descender" == line -> font.descender = readFloat()
                "StdHW" == line -> readFloat()
                "StdVW" == line -> readFloat()
                "Comment" == line -> font.addComment(readLine())
                "UnderlinePosition" == line -> readFloat()
                "UnderlineThickness" == line -> readFloat()
                "ItalicAngle" == line -> font.italicAngle = readFloat()
                "CharWidth" == line -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedPitch" == line -> readWord().toBoolean()
                "StartCharMetrics" == line -> {
                    // The count gives how many metric lines follow, one character per line.
                    val charCount = readInt()
                    val charMetrics: MutableList<CharMetric> = ArrayList(charCount)
                    repeat(charCount) {
                        val metric = CharMetric()
                        metric.ligatures = mutableListOf()
                        // StringTokenizer splits on whitespace only, so every semicolon must be
                        // its own token. "C 32 ; WX 250 ; N space ;" gives code 32, width 250 and
                        // name "space". "WX 250;" fails, because toFloat on "250;" throws and is
                        // rethrown as IOException.
                        val tokenizer = StringTokenizer(readLine())
                        try {
                            while (tokenizer.hasMoreTokens()) {
                                when (val charMetricAttr = tokenizer.nextToken()) {
                                    "C" -> {
                                        metric.characterCode = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }
                                    "CH" -> {
                                        // The code is parsed in base 16, so "41" gives 65.
                                        metric.characterCode = tokenizer.nextToken().toInt(16)
                                        expectSemicolon(tokenizer)
                                    }
                                    "WX" -> {
                                        metric.wx = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W0X", "W1X", "WY", "W0Y", "W1Y" -> {
                                        // These metrics aren't stored, but their numbers are still
                                        // parsed and the semicolon checked, so bad values still
                                        // fail.
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W", "W0", "W1", "VV" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "N" -> {
                                        metric.name = tokenizer.nextToken()
                                        expectSemicolon(tokenizer)
                                    }
                                    "B" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "L" -> {
                                        val ligature = Ligature()
                                        tokenizer.nextToken()
                                        tokenizer.nextToken()
                                        metric.ligatures.add(ligature)
                                        expectSemicolon(tokenizer)
                                    }
                                    else -> throw IOException("Unknown CharMetrics command '$charMetricAttr'")
                                }
                            }
                        } catch (e: NumberFormatException) {
                            throw IOException("Error: Corrupt AFM document:$e")
                        }
                        charMetrics.add(metric)
                    }
                    // If the count was smaller than the number of metric lines, the next metric
                    // line's first word appears here and parsing fails.
                    line = readWord()
                    if ("EndCharMetrics" != line) {
                        throw IOException("Error: Expected 'EndCharMetrics' actual '$line'")
                    }
                    font.charMetrics = charMetrics
                    charMetricsRead = true
                }
                else -> {
                    // An unknown key before StartCharMetrics is an error. Afterwards the font read
                    // so far is returned, and any later section goes unparsed.
                    if (!charMetricsRead) {
                        throw IOException("Unknown AFM key '$line'")
                    }
                    return font
                }
            }
        }
    }

    /**
     * Returns the input object itself for intensity 0. ScriptIntrinsicBlur accepts radii only up
     * to 25, so a stronger intensity shrinks the bitmap by intensity/25 and blurs it at radius 25.
     * Intensity 50 on a 1000x800 image gives factor 2, a 500x400 result at radius 25. Intensity 10
     * blurs a full-size copy at radius 10. The result is not scaled back up.
     */
    fun blurBitmap(image: Bitmap, intensity: Int): Bitmap {
        if (intensity == 0) return image
        val blurRadius: Int
        val downScaleFactor: Float
        if (intensity > 25) {
            downScaleFactor = intensity * 1f / 25
            blurRadius = 25
        } else {
            downScaleFactor = 1f
            blurRadius = intensity
        }
        val outputBitmap = if (downScaleFactor == 1f) {
            // Both branches produce a new bitmap, and the blur writes its result into it, so the
            // caller's bitmap is left untouched.
            image.copy(image.config, false)
        } else {
            val newWidth = (image.width / downScaleFactor).toInt()
            val newHeight = (image.height / downScaleFactor).toInt()
            Bitmap.createScaledBitmap(image, newWidth, newHeight, false)
        }

        // delegate must be a RenderScript context created by the caller.
        val renderScript = delegate as RenderScript
        val inputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
        // The output allocation takes the input's type, so it has the same size and pixel format
        // that copyTo writes back.
        val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)

        val intrinsicBlur =
            ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                setRadius(blurRadius.toFloat())
                setInput(inputAllocation)
                forEach(outputAllocation)
            }
        outputAllocation.copyTo(outputBitmap)

        // The native allocations and script are freed only after copyTo, because outputBitmap
        // already holds the pixels by then.
        inputAllocation.destroy()
        outputAllocation.destroy()
        intrinsicBlur.destroy()

        return outputBitmap
    }

    open fun setupSplashScreen() {
        val typedValue = TypedValue()
        // delegate must be the Splash activity; the theme attributes are resolved against its
        // current theme.
        val theme = (delegate as Splash).theme

        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)

        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }

        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)

        applySplashTheme(theme, typedValue)
    }

    /**
     * Applies the theme declared via 'postSplashScreenTheme' to the activity,
     * if it is present and not empty.
     */
    fun applySplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(
                R.attr.postSplashScreenTheme, typedValue,
                true
            )
        ) {
            val postSplashScreenTheme: Int = typedValue.resourceId
            // A resourceId of 0 means the attribute points at no resource, so the current theme
            // stays.
            if (postSplashScreenTheme != 0) {
                (delegate as Splash).setTheme(postSplashScreenTheme)
            }
        }
    }

    /**
     * Only the setter calls made before this one are reflected; the platform ContentInfo is
     * wrapped into its compat form.
     */
    fun build(): ContentInfoCompat =
        ContentInfoCompat.toContentInfoCompat((delegate as ContentInfo.Builder).build())

    /**
     * Function lookups are forwarded unchanged to the delegate FunctionProvider; getMethod does
     * the same.
     */
    override fun get(name: String, args: List<EvaluableType>): Function =
        (delegate as FunctionProvider).get(name, args)

    /**
     * Returns true for every item, including ids not listed, so the click always counts as
     * handled.
     */
    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        val presenter = delegate as SelectionPresenter
        when (itemId) {
            R.id.delete -> {
                val throttle = presenter.throttle
                val currentTimeMillis = System.currentTimeMillis()
                // The delete job runs only if more than intervalMillis have passed since the last
                // run. lastRunTime is set before launching, so repeated taps in that window are
                // dropped.
                if (currentTimeMillis - throttle.lastRunTime > throttle.intervalMillis) {
                    throttle.lastRunTime = currentTimeMillis
                    ViewUtils.launch(presenter.activity, DeleteSelectedJob(presenter))
                }
            }
            // Favorite launches immediately with no throttle check, unlike delete and share.
            R.id.fav -> ViewUtils.launch(presenter.activity, FavoriteSelectedJob(presenter))
            // Sends an empty-bundle result under "select_all"; whatever listener the activity's
            // fragment manager has for that key reacts to it.
            R.id.selectAll -> presenter.activity.supportFragmentManager
                .setFragmentResult("select_all", Bundle())
            // Share goes through the presenter's throttle helper instead of the inline time check
            // used for delete.
            R.id.share -> presenter.throttle.runIfDue { DeferredAction(4, presenter)() }
        }
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        // setOptionalIconsVisible exists only on MenuBuilder, so any other Menu implementation
        // makes the cast throw, and that is swallowed.
        try {
            (menu as MenuBuilder).setOptionalIconsVisible(true)
        } catch (e: Exception) {
            // Best effort; failures are ignored
        }
        val presenter = delegate as SelectionPresenter
        val activity = presenter.activity as? MainActivity
        // This is -1 when the host isn't MainActivity or the binding or pager is missing, which
        // keeps it outside 1..2.
        val currentItem = activity?.binding?.viewPager?.currentItem ?: -1
        // Select-all is shown in FolderActivity or on pager pages 1 and 2; otherwise its
        // visibility is left as the menu resource set it.
        if (presenter.activity is FolderActivity || currentItem in 1..2) {
            menu.findItem(R.id.selectAll)?.isVisible = true
        }
        return false
    }

    fun setExtras(extras: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * This is Uri.EMPTY after the Int constructor with a type other than 9 or 15, and null after
     * the no-argument constructor.
     */
    override val typeDefault: Uri? get() = delegate as Uri?

    override fun onEvent(name: String, parameters: Bundle) {
        // Without a registered handler the event is dropped silently.
        val receiver = delegate as BreadcrumbHandler?
        if (receiver != null) {
            try {
                // The "$A$:" prefix tags the breadcrumb as an analytics event.
                val eventJson = "\$A\$:" + toJson(parameters, name)
                receiver.handleBreadcrumb(eventJson)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        val inflater = actionMode.menuInflater
        // pickMode is a top-level flag; when it is set, the picker menu replaces the presenter's
        // own menu resource.
        if (pickMode) {
            inflater.inflate(R.menu.menu_picker_selection, menu)
        } else {
            inflater.inflate((delegate as SelectionPresenter).menuRes, menu)
        }
        // Returning true lets the action mode start.
        return true
    }

    override fun registerBreadcrumbHandler(breadcrumbReceiver: BreadcrumbHandler?) {
        // This replaces delegate entirely, so after registration this instance serves the
        // breadcrumb role only.
        delegate = breadcrumbReceiver
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun deserialize(json: String): Any {
        var cropImage: CropImage? = null
        try {
            // This expects the Lazy from the type 15 constructor; reading value builds the Json on
            // first use.
            val codec = (delegate as Lazy<*>).value as Json
            cropImage = codec.decodeFromString(CropImage.serializer().nullable, json)
        } catch (e: Exception) {
            // Falls back to the default value below
        }
        // Any failure, including a null decode result or a wrong delegate type, yields a default
        // CropImage() instead of throwing.
        return cropImage ?: CropImage()
    }

    /**
     * Unlike deserialize, this has no fallback: a non-CropImage argument or a wrong delegate type
     * throws.
     */
    override fun serialize(obj: Any): String {
        val cropImage = obj as CropImage
        val codec = (delegate as Lazy<*>).value as Json
        return codec.encodeToString(CropImage.serializer(), cropImage)
    }

    override fun getMethod(name: String, args: List<EvaluableType>): Function =
        (delegate as FunctionProvider).getMethod(name, args)

    fun setLinkUri(linkUri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(linkUri)
    }

    /**
     * The check depends only on the value, not on delegate.
     */
    override fun isTypeValid(value: Any): Boolean = value is Uri

    override fun onDestroyActionMode(actionMode: ActionMode) {
        val presenter = delegate as SelectionPresenter
        // The ActionMode is already ending here, so this only resets the presenter's selection
        // state.
        val controls = presenter.selectionTracker
        // Selection is only reset while selection mode is on. Clearing actionMode means the
        // presenter no longer holds the finished mode.
        if (controls.singleSelect) {
            controls.autoCheck = false
            controls.setSingleSelection(false)
        }
        presenter.actionMode = null
    }

    fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * delegate must be the CrashlyticsController. Locking on it means crashes from several threads
     * are handled one at a time.
     */
    fun handleUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        ex: Throwable,
    ) {
        val controller = delegate as CrashlyticsController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val queue = controller.workers.common
            val task = UncaughtExceptionTask(controller, timestamp, ex, thread, settingsProvider)
            // The task is chained onto the queue tail under its lock, so it runs after all earlier
            // work and later work runs after it.
            val next = synchronized(queue.lock) {
                queue.tail = queue.tail.continueWithTask(queue.executor, Callback(24, task))
                queue.tail
            }
            try {
                // Blocks the crashing thread, the main thread included, until the task finishes.
                // Timeouts and other failures are only logged, never rethrown.
                Utils.awaitEvenIfOnMainThread(next)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * delegate must be a collection of MergeFileItem, and each source must be a File or an
     * InputStream, or the cast throws. The callback gets the 1-based count of sources added, so
     * three items report 1, 2, 3, all before merging starts. The merge buffers in temporary files
     * rather than main memory.
     */
    fun saveDocument(mergeOutput: File, pageCountCallback: (Int) -> Unit) {
        // Creates missing parent directories so the destination path can be written; an existing
        // directory is left alone.
        mergeOutput.parentFile?.mkdirs()
        val merger = PDFMergerUtility()
        (delegate as Collection<MergeFileItem>).forEachIndexed { index, item ->
            val source = item._sourceDocument
            if (source is File) merger.addSource(source) else merger.addSource(source as InputStream)
            pageCountCallback.invoke(index + 1)
        }
        merger.destinationFileName = mergeOutput.absolutePath
        merger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly())
    }

    companion object {

        @JvmStatic
        fun toJson(bundle: Bundle, name: String): String {
            val parameters = JSONObject()
            // Bundle values go in as they are; on Android, JSONObject.put with a null value
            // removes the key, so null entries are left out.
            for (key in bundle.keySet()) parameters.put(key, bundle.get(key))
            return JSONObject().apply {
                put("name", name)
                put("parameters", parameters)
            }.toString()
        }

        @JvmStatic
        fun parseConfigValue(
            jsonValue: JSONObject,
            type: StoredValue.Type,
            key: String,
        ): StoredValue {
            return when (type) {
                StoredValue.Type.STRING -> StringStoredValue(key, jsonValue.getString("value"))
                StoredValue.Type.INTEGER -> IntegerStoredValue(key, jsonValue.getLong("value"))
                StoredValue.Type.BOOLEAN -> BooleanStoredValue(key, jsonValue.getBoolean("value"))
                StoredValue.Type.NUMBER -> DoubleStoredValue(key, jsonValue.getDouble("value"))
                StoredValue.Type.COLOR -> {
                    val colorString = jsonValue.getString("value")
                    ColorStoredValue(key, Color(ViewMeasureUtils.parseColorString(colorString)))
                }
                StoredValue.Type.URL -> {
                    val urlString = jsonValue.getString("value")
                    try {
                        // The URL constructor is used only as a check. A string without a scheme,
                        // such as "example", throws MalformedURLException and is rethrown as
                        // IllegalArgumentException.
                        URL(urlString)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $urlString")
                    }
                    UrlStoredValue(key, Url(urlString))
                }
                StoredValue.Type.ARRAY -> ArrayStoredValue(key, jsonValue.getJSONArray("value"))
                StoredValue.Type.DICT -> DictStoredValue(key, jsonValue.getJSONObject("value"))
            }
        }

        @JvmStatic
        fun expectSemicolon(tokenizer: StringTokenizer) {
            if (!tokenizer.hasMoreTokens()) throw IOException("CharMetrics is missing a semicolon after a command")
            val next = tokenizer.nextToken()
            if (";" != next) throw IOException("Error: Expected semicolon in stream actual='$next'")
        }

        @JvmStatic
        fun isWhitespace(character: Int): Boolean =
            character == 32 || character == 9 || character == 13 || character == 10

        @JvmStatic
        fun flipHorizontal(bitmap: Bitmap): Bitmap {
            val matrix = Matrix().apply { preScale(-1f, 1f) }
            val flippedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false,
            )
            flippedBitmap.density = DisplayMetrics.DENSITY_DEFAULT
            return flippedBitmap
        }
    }
}
