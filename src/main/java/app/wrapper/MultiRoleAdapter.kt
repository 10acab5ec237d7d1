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
import app.pdf.scan.Initializer
import bh.ArrayConfigValue
import bh.BooleanConfigValue
import bh.ColorConfigValue
import bh.DictConfigValue
import bh.IntegerConfigValue
import bh.NumberConfigValue
import bh.StringConfigValue
import bh.UrlConfigValue
import bh.ValueType
import c2.ProgressCallback
import app.util2.ColorParsing
import app.util2.ConfigValue
import app.util2.LazyFactory
import app.util2.LazyHolder
import app.util2.PdfCloser
import app.util2.PickerState
import app.util2.SerializerFactory
import ch.ApiService
import ch.Response
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.Splash
import com.easy.apps.pdfreader.activity.main.MainActivity
import fe.CosDictionary
import fe.CosName
import app.prefs.EventSink
import app.util3.Ligature
import he.StreamCacheOptions
import ie.MergeMode
import ie.MergerSettings
import ji.ContentInfoHolder
import k.ActionCallback
import k.ActionMode
import app.preferences.ObjectCloner
import k7.SettingsProvider
import l.MenuBuilder
import le.PageBox
import le.PdfDocument
import le.PdfPage
import nh.StringConverter
import ob.BreadcrumbSource
import org.json.JSONException
import org.json.JSONObject
import pb.BreadcrumbReceiver
import pb.BreadcrumbTask
import pb.CrashController
import pb.TaskUtils
import pb.UncaughtExceptionTask
import pd.AfmCharMetric
import pd.AfmFont
import qi.ValueProvider
import extras.CreationExtras
import view.tree.ContentInfoBuilder
import view.tree.ContentWrapper
import sb.BundleUtils
import app.pdf.ui2.DeferredAction
import app.pdf.ui2.ProviderCall
import w4.FontBBox
import w6.MergeFileItem
import xk.JsonCodec
import xk.JsonFormat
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
 * Each method casts delegate to the one type its role needs, so calling a method meant for another
 * role throws ClassCastException.
 */
class MultiRoleAdapter : AnalyticsEventReceiver, BreadcrumbSource, StringConverter, ApiService, ContentInfoBuilder,
    EventSink, ActionCallback {

    @JvmField
    var delegate: Any? = null

    constructor()

    constructor(anotherDelegate: Any?) : this() {
        delegate = anotherDelegate
    }

    constructor(provider: ValueProvider) : this() {
        delegate = LazyFactory.create(ProviderCall(1, provider))
    }

    constructor(type: Int) : this() {
        // 9 yields a ConcurrentHashMap and 15 a lazy holder. Every other value yields Uri.EMPTY,
        // which typeDefault needs.
        delegate = if (type == 9) ConcurrentHashMap<Any, Any>()
        else if (type == 15) LazyHolder.of(Initializer(24))
        else Uri.EMPTY
    }

    constructor(clipData: ClipData, label: Int) : this() {
        delegate = ContentInfo.Builder(clipData, label)
    }

    /**
     * True only when delegate is null. A non-null delegate that is not a CreationExtras throws
     * ClassCastException.
     */
    fun isNull(): Boolean = (delegate as CreationExtras?) == null

    /**
     * Skips leading whitespace and stops at the next whitespace byte or end of stream, consuming
     * that byte. Each byte becomes one char.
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
     * Leading whitespace is skipped, so "FontName Helvetica" yields "Helvetica". Reading stops at
     * CR or LF, which is consumed.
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

    fun toAfmFont(): AfmFont {
        val font = AfmFont()
        var line = readWord()
        if ("StartFontMetrics" != line) {
            throw IOException("Error: The AFM file should start with StartFontMetrics and not '$line'")
        }
        // The version number after StartFontMetrics is read only to move past it.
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
                "FontBBox" == line -> font.fontBBox = FontBBox().apply {
                    llx = readFloat()
                    lly = readFloat()
                    urx = readFloat()
                    ury = readFloat()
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
                "Comment" == line -> font.comments.add(readLine())
                "UnderlinePosition" == line -> readFloat()
                "UnderlineThickness" == line -> readFloat()
                "ItalicAngle" == line -> font.italicAngle = readFloat()
                "CharWidth" == line -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedPitch" == line -> readWord().toBoolean()
                "StartCharMetrics" == line -> {
                    // Exactly this many metric lines are read. A smaller count makes the next word
                    // fail the EndCharMetrics check.
                    val charCount = readInt()
                    val charMetrics: MutableList<AfmCharMetric> = ArrayList(charCount)
                    repeat(charCount) {
                        val metric = AfmCharMetric()
                        metric.ligatures = mutableListOf()
                        // One metric per line, for example "C 32 ; WX 250 ; N space ;". Every
                        // value and semicolon must be its own whitespace-separated token.
                        val tokenizer = StringTokenizer(readLine())
                        try {
                            while (tokenizer.hasMoreTokens()) {
                                when (val charMetricAttr = tokenizer.nextToken()) {
                                    "C" -> {
                                        metric.characterCode = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }
                                    "CH" -> {
                                        // The code is parsed as hex, so "CH 1F" gives 31.
                                        metric.characterCode = tokenizer.nextToken().toInt(16)
                                        expectSemicolon(tokenizer)
                                    }
                                    "WX" -> {
                                        metric.wx = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W0X", "W1X", "WY", "W0Y", "W1Y" -> {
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
                                        val ligature = Ligature(14)
                                        // The two ligature names are consumed so the semicolon
                                        // check stays aligned; they are not stored.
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
                    line = readWord()
                    if ("EndCharMetrics" != line) {
                        throw IOException("Error: Expected 'EndCharMetrics' actual '$line'")
                    }
                    font.charMetrics = charMetrics
                    font.charMetricsMap = HashMap(font.charMetrics.size)
                    // Keyed by glyph name; when two metrics share a name, the later one wins.
                    for (metric in charMetrics) {
                        font.charMetricsMap.put(metric.name, metric)
                    }
                    charMetricsRead = true
                }
                else -> {
                    if (!charMetricsRead) {
                        throw IOException("Unknown AFM key '$line'")
                    }
                    return font
                }
            }
        }
    }

    fun blurBitmap(image: Bitmap, intensity: Int): Bitmap {
        // Returns the same instance, not a copy.
        if (intensity == 0) return image
        val blurRadius: Int
        val downScaleFactor: Float
        // ScriptIntrinsicBlur accepts radii up to 25, so stronger blur shrinks the image first.
        // For example, intensity 50 gives factor 2: a 1000x800 image becomes 500x400 blurred at
        // radius 25, and the smaller bitmap is returned.
        if (intensity > 25) {
            downScaleFactor = intensity * 1f / 25
            blurRadius = 25
        } else {
            downScaleFactor = 1f
            blurRadius = intensity
        }
        val outputBitmap = if (downScaleFactor == 1f) {
            image.copy(image.config, false)
        } else {
            val newWidth = (image.width / downScaleFactor).toInt()
            val newHeight = (image.height / downScaleFactor).toInt()
            Bitmap.createScaledBitmap(image, newWidth, newHeight, false)
        }

        val renderScript = delegate as RenderScript
        val inputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
        val outputAllocation = Allocation.createTyped(renderScript, inputAllocation.type)

        val intrinsicBlur =
            ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
                setRadius(blurRadius.toFloat())
                setInput(inputAllocation)
                forEach(outputAllocation)
            }
        outputAllocation.copyTo(outputBitmap)

        // The allocations and script are released here. The RenderScript context belongs to
        // delegate and stays open.
        inputAllocation.destroy()
        outputAllocation.destroy()
        intrinsicBlur.destroy()

        return outputBitmap
    }

    fun setupSplashScreen() {
        val typedValue = TypedValue()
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
            // A resourceId of 0 means the attribute did not point to a resource, so the theme is
            // left unchanged.
            if (postSplashScreenTheme != 0) {
                (delegate as Splash).setTheme(postSplashScreenTheme)
            }
        }
    }

    override fun build(): ContentWrapper =
        ContentWrapper(ContentInfoHolder((delegate as ContentInfo.Builder).build()))

    override fun getFunction(name: String, args: ArrayList<*>): Response =
        (delegate as ApiService).getFunction(name, args)

    override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        val presenter = delegate as SelectionPresenter
        when (itemId) {
            R.id.delete -> {
                val throttle = presenter.throttle
                val currentTimeMillis = System.currentTimeMillis()
                // The delete job runs only if more than intervalMs have passed since the last run.
                // lastRunAt is set before launching, so repeated taps in that window are dropped.
                if (currentTimeMillis - throttle.lastRunAt > throttle.intervalMs) {
                    throttle.lastRunAt = currentTimeMillis
                    ViewUtils.launch(presenter.activity, DeleteSelectedJob(presenter, null))
                }
            }
            R.id.fav -> ViewUtils.launch(presenter.activity, FavoriteSelectedJob(presenter, null))
            R.id.selectAll -> presenter.activity.supportFragmentManager
                .setFragmentResult(BundleUtils.newBundle(), "select_all")
            R.id.share -> presenter.throttle.run(DeferredAction(4, presenter))
        }
        // Always reports the click as handled, even for unknown item ids.
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: MenuBuilder): Boolean {
        // Failures while turning on optional icons are ignored, and the menu is still prepared.
        try {
            menu.optionalIconsVisible = true
        } catch (e: Exception) {
            // Best effort; failures are ignored
        }
        val presenter = delegate as SelectionPresenter
        val activity = presenter.activity as? MainActivity
        // -1 covers activities other than MainActivity and a missing binding, so Select all stays
        // hidden.
        val currentItem = activity?.binding?.viewPager?.currentItem ?: -1
        if (presenter.activity is FolderActivity || currentItem in 1..2) {
            menu.findItem(R.id.selectAll)?.isVisible = true
        }
        return false
    }

    override fun setExtras(extras: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Works only when delegate is a Uri or null; a map or holder from the Int constructor throws
     * ClassCastException.
     */
    override fun typeDefault(): Any? = delegate as Uri?

    override fun onEvent(parameters: Bundle, name: String) {
        val receiver = delegate as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                // The "$A$:" prefix tags the breadcrumb as an analytics event. The timestamp is
                // milliseconds since core.startTime.
                val eventJson = "\$A\$:" + toJson(parameters, name)
                val core = receiver.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(BreadcrumbTask(core, elapsed, eventJson, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onCreateActionMode(actionMode: ActionMode?, menu: MenuBuilder): Boolean {
        // Throws NullPointerException when no action mode is passed. Picker mode takes priority
        // over the presenter's own menu.
        val inflater = actionMode!!.menuInflater
        if (PickerState.isPickerMode) {
            inflater.inflate(R.menu.menu_picker_selection, menu)
        } else {
            inflater.inflate((delegate as SelectionPresenter).menuRes, menu)
        }
        return true
    }

    override fun registerBreadcrumbHandler(breadcrumbReceiver: BreadcrumbReceiver) {
        // Replaces whatever delegate was set, so this instance then serves only the breadcrumb
        // role. Level 3 is Log.DEBUG.
        delegate = breadcrumbReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun deserialize(json: String): Any {
        var cropImage: CropImage? = null
        try {
            val codec: JsonFormat = delegate as JsonCodec
            cropImage = codec.decode(json, SerializerFactory.nullable(CropImage.serializer()))
        } catch (e: Exception) {
            // Falls back to the default value below
        }
        // Any failure, including a null decode result or a wrong delegate type, yields the default
        // CropImage(null, 7) instead of throwing.
        return cropImage ?: CropImage(null, 7)
    }

    override fun serialize(obj: Any): String {
        // Anything other than a CropImage throws ClassCastException.
        val cropImage = obj as CropImage
        val codec: JsonFormat = delegate as JsonCodec
        return codec.encode(CropImage.serializer(), cropImage)
    }

    override fun getMethod(name: String, args: ArrayList<*>): Response =
        (delegate as ApiService).getMethod(name, args)

    override fun setLinkUri(linkUri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(linkUri)
    }

    override fun isTypeValid(value: Any): Boolean = value is Uri

    override fun onDestroyActionMode(actionMode: ActionMode) {
        val presenter = delegate as SelectionPresenter
        val controls = presenter.controls
        // Selection is only reset while controls are active. Clearing actionMode means the
        // presenter no longer holds the finished mode.
        if (controls.isActive) {
            controls.isSelectionEnabled = false
            controls.updateSelection(false)
        }
        presenter.actionMode = null
    }

    override fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    fun handleUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        ex: Throwable,
    ) {
        val controller = delegate as CrashController
        // Holding the controller lock serialises concurrent crashes from different threads.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val queue = controller.workers.common
            val task = UncaughtExceptionTask(controller, timestamp, ex, thread, settingsProvider)
            // The task is chained onto the queue tail under the queue lock, so it runs after the
            // work already queued.
            val next = synchronized(queue.lock) {
                queue.tail = queue.tail.continueWithTask(queue.executor, Callback(24, task))
                queue.tail
            }
            // Blocks the crashing thread until the report task finishes or times out.
            try {
                TaskUtils.await(next)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Reports progress with 1-based indexes, so three files give 1, 2, 3. Any merge mode other
     * than the two handled here writes no file.
     */
    fun saveDocument(mergeOutput: File, pageCountCallback: ProgressCallback) {
        mergeOutput.parentFile?.mkdirs()
        val settings = MergerSettings()
        (delegate as Collection<MergeFileItem>).forEachIndexed { index, item ->
            settings._sourceDocuments.add(item._sourceDocument)
            pageCountCallback.invoke(index + 1)
        }
        settings._destinationFileName = mergeOutput.absolutePath

        val options = StreamCacheOptions(false, true, 0L, -1L)
        val mergeMode = settings._mergeMode
        if (mergeMode == MergeMode.PDFBOX_LEGACY_MODE) {
            // With no sources, nothing is saved and no output file is created in this mode.
            if (settings._sourceDocuments.size > 0) {
                val sourcePDDocuments: MutableList<PdfDocument> =
                    ArrayList(settings._sourceDocuments.size)
                var destinationPDDocument: PdfDocument? = null
                try {
                    // The memory budget is split across every source plus the destination. For
                    // example, 3 sources and 1,000,000 bytes give 250,000 bytes each. Zero or
                    // negative limits are passed through unchanged.
                    val weight = settings._sourceDocuments.size + 1
                    val maxMainMemoryBytes = if (options._maxMainMemoryBytes > 0) {
                        options._maxMainMemoryBytes / weight
                    } else {
                        options._maxMainMemoryBytes
                    }
                    val maxScratchFileBytes = if (options._maxScratchFileBytes > 0) {
                        options._maxScratchFileBytes / weight
                    } else {
                        options._maxScratchFileBytes
                    }
                    val partMemoryOptions = StreamCacheOptions(
                        options._useGlyphCache,
                        true,
                        maxMainMemoryBytes,
                        maxScratchFileBytes,
                    )
                    destinationPDDocument = PdfDocument(partMemoryOptions)
                    // Source documents stay open until the destination is saved, because appended
                    // pages may still read from them. They are closed only in the finally block.
                    for (sourceObject in settings._sourceDocuments) {
                        // A source that is not a File must be an InputStream; any other type
                        // throws ClassCastException.
                        val sourcePDDocument: PdfDocument =
                            if (sourceObject is File) PdfDocument.loadFile(
                                sourceObject, "", partMemoryOptions
                            )
                            else PdfDocument.loadStream(sourceObject as InputStream, "", partMemoryOptions)
                        sourcePDDocuments.add(sourcePDDocument)
                        settings.append(destinationPDDocument, sourcePDDocument)
                    }
                    destinationPDDocument.save(File(settings._destinationFileName))
                } finally {
                    if (destinationPDDocument != null) {
                        PdfCloser.closeAndLog(destinationPDDocument, "PDDocument", null)
                    }
                    for (pdDocument in sourcePDDocuments) {
                        PdfCloser.closeAndLog(pdDocument, "PDDocument", null)
                    }
                }
            }
        } else if (mergeMode == MergeMode.OPTIMIZE_RESOURCES_MODE) {
            var destinationPDDocument: PdfDocument? = null
            try {
                destinationPDDocument = PdfDocument(options)
                val objectCloner = ObjectCloner(destinationPDDocument)
                val destPages = destinationPDDocument.pages
                // Each source is closed right after its pages are cloned into the destination.
                // With no sources, an empty destination document is still saved.
                for (sourceObject in settings._sourceDocuments) {
                    var srcDocument: PdfDocument? = null
                    try {
                        srcDocument = if (sourceObject is File) PdfDocument.loadFile(
                            sourceObject, "", options
                        )
                        else PdfDocument.loadStream(sourceObject as InputStream, "", options)
                        for (srcPage in srcDocument.pages) {
                            val clonedDictionary =
                                objectCloner.cloneForNewDocument(srcPage.cosObject) as CosDictionary
                            val clonedPage = PdfPage(clonedDictionary)
                            clonedPage.setCropBox(srcPage.getCropBox())
                            clonedPage.setMediaBox(srcPage.getMediaBox())
                            val rotation = srcPage.getRotation()
                            // Rotation is written straight into the cloned dictionary so the page
                            // keeps the source's orientation.
                            clonedDictionary.setInt(CosName.ROTATE, rotation)

                            val resources = srcPage.getResources()
                            // A page without resources gets an empty resource dictionary instead
                            // of none.
                            clonedPage.setResources(
                                if (resources != null) PageBox(
                                    objectCloner.cloneForNewDocument(resources) as CosDictionary
                                ) else PageBox()
                            )
                            destPages.add(clonedPage)
                        }
                    } finally {
                        PdfCloser.closeQuietly(srcDocument)
                    }
                }
                destinationPDDocument.save(File(settings._destinationFileName))
            } finally {
                PdfCloser.closeQuietly(destinationPDDocument)
            }
        }
    }

    companion object {

        @JvmStatic
        fun toJson(bundle: Bundle, name: String): String {
            val parameters = JSONObject()
            // Bundle values are stored as-is. For example, name "open" with key "k" set to 1 gives
            // {"name":"open","parameters":{"k":1}}.
            for (key in bundle.keySet()) parameters.put(key, bundle.get(key))
            return JSONObject().apply {
                put("name", name)
                put("parameters", parameters)
            }.toString()
        }

        @JvmStatic
        fun parseConfigValue(
            jsonValue: JSONObject,
            type: ValueType,
            key: String,
        ): ConfigValue {
            return when (type) {
                ValueType.STRING -> StringConfigValue(key, jsonValue.getString("value"))
                // Integers are read as Long. A missing or mistyped "value" throws JSONException.
                ValueType.INTEGER -> IntegerConfigValue(key, jsonValue.getLong("value"))
                ValueType.BOOLEAN -> BooleanConfigValue(key, jsonValue.getBoolean("value"))
                ValueType.NUMBER -> NumberConfigValue(key, jsonValue.getDouble("value"))
                ValueType.COLOR -> {
                    val colorString = jsonValue.getString("value")
                    ColorConfigValue(key, ColorParsing.parseColor(colorString))
                }
                ValueType.URL -> {
                    val urlString = jsonValue.getString("value")
                    try {
                        // The URL is only checked for syntax and is stored as the original string.
                        URL(urlString)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $urlString")
                    }
                    UrlConfigValue(key, urlString)
                }
                ValueType.ARRAY -> ArrayConfigValue(key, jsonValue.getJSONArray("value"))
                ValueType.DICT -> DictConfigValue(key, jsonValue.getJSONObject("value"))
            }
        }

        @JvmStatic
        fun expectSemicolon(tokenizer: StringTokenizer) {
            // Missing and wrong tokens are reported separately; both are IOExceptions.
            if (!tokenizer.hasMoreTokens()) throw IOException("CharMetrics is missing a semicolon after a command")
            val next = tokenizer.nextToken()
            if (";" != next) throw IOException("Error: Expected semicolon in stream actual='$next'")
        }

        @JvmStatic
        fun isWhitespace(character: Int): Boolean =
            character == 32 || character == 9 || character == 13 || character == 10

        @JvmStatic
        fun flipHorizontal(bitmap: Bitmap): Bitmap {
            // Scaling x by -1 mirrors the image left to right. The source bitmap is unchanged.
            val matrix = Matrix().apply { preScale(-1f, 1f) }
            val flippedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false,
            )
            // DENSITY_DEFAULT is 160 dpi, whatever the source bitmap's density was.
            flippedBitmap.density = DisplayMetrics.DENSITY_DEFAULT
            return flippedBitmap
        }
    }
}
