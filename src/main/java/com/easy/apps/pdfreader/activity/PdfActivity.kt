/*
 * Opens the PDF named by the intent's uri, shows it in a PDFView set up from preferences, and
 * hosts an edit mode whose selection and ink tools draw over the pages. onCreate reads the uri,
 * the optional path and password and the remembered page, wires listeners and fragment results,
 * and makes the window edge-to-edge once the lifecycle reaches CREATED. loadDocument builds the
 * viewer from the shared fields scrollMode, password and savedPage, and runs again whenever the
 * view mode changes. The edit state lives in editMode and toolsVisible: updateEditMode, showBars,
 * hideBars and clearSelection keep the bars, the tool box and the done button in step with it. The
 * scroll offset properties turn the viewer's whole-document offsets into offsets within the
 * current page, and showTextPopup uses them to place the copy popup over a finished selection.
 */
package com.easy.apps.pdfreader.activity

import actions.ActionRunnable
import ads.interstitial.InterstitialManager
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.net.toFile
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import app.pdf.ByteCount
import app.pdf.ByteSize
import com.easy.apps.pdfreader.App
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding
import com.easy.apps.pdfreader.databinding.PopupTextCopyBinding
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.textview.MaterialTextView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.ViewerHost
import app.appset.EventBusObserver
import app.pdf.fastscroll.ScrollHandler
import gestures.TouchTracker
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pdf.actions.ObserverAdapter
import app.pdf.actions.ViewClickListener
import app.popup.TextSelectionPopup
import popupwindow.PopupDismissListener
import popupwindow.PopupLayoutListener
import app.prefs.AppStatePreferences
import app.prefs.GlideFileKeyStore
import app.prefs.PdfLastPageStore
import app.prefs.ViewMode
import app.pdf.archive.pageLoadTask
import app.pdf.selection.SelectionState
import app.pdf.archive.PasswordTextReader
import app.pdf.scan.FileScanner
import selection.DrawState
import app.pdf.selection.PdfInkHandler
import app.pdf.selection.SelectionHandler
import app.pdf.selection.SelectionHost
import app.pdf.selection.TextSelectionHandler
import app.pdf.open.fileNameOf
import app.pdf.open.WindowBars
import app.ui.tasks.SwitchSupplier
import app.os.UiHandler
import ads.interstitial.BannerAdController
import app.util2.AppCacheUtils
import app.util2.AppContext
import app.util2.justPickFile
import util.readPath
import app.util2.ToastUtils
import app.util2.colorStateListOf
import app.util2.hide
import app.util2.show
import app.actions.BannerClickObserver
import app.actions.ColorToolSizeListener
import app.actions.CopyButtonStateUpdater
import app.actions.InvokeRunnable
import app.actions.PdfActivityCallbacks
import app.actions.PdfActivityHandler
import app.actions.PdfActivityProvider
import app.actions.PdfActivityToggleCoroutine
import app.actions.PdfClickListener
import app.actions.PdfInsetsHandler
import app.actions.PdfTouchDelayTask
import app.actions.PdfTouchListener
import app.actions.ToolClickListener
import pdf.loader.PdfLoadTask

@AndroidEntryPoint
class PdfActivity :
    Hilt_PdfActivity<ActivityPdfBinding>(), ViewerHost, SelectionHost {

    /**
     * Keyed by the uri string. Each page change writes the page shown, and onCreate reads it back
     * only when isRememberLastPdfPage is on.
     */
    @Inject
    lateinit var prefPdfLastPage: PdfLastPageStore

    /**
     * onCreate adds one to openCount on every creation and reads firstOpenTime to decide whether
     * an interstitial may load.
     */
    @Inject
    lateinit var prefApp: AppStatePreferences

    /**
     * loadAd is called only on a calendar day later than the first open day.
     */
    @Inject
    lateinit var interstitialLoader: InterstitialManager

    @Inject
    lateinit var docFileSource: FileScanner

    /**
     * Stays null until assigned. While it is null, finishEditing returns at once and showTextPopup
     * shows nothing.
     */
    var selection: TextSelectionHandler? = null
    /**
     * True while the edit tools are out. A long press sets it, and updateEditMode turns it into
     * bar, button and label states.
     */
    var editMode = false
    /**
     * Read from settings in onCreate and in onScrollModeChange. It picks the swipe direction,
     * turns centered snapping on or off, and decides which axis the scroll offsets correct per
     * page.
     */
    var scrollMode = ViewMode.VerticalInfinity
    /**
     * The page the viewer opens on. onPageChange keeps it current, so a reload in loadDocument
     * returns to the page being read.
     */
    var savedPage = 0
    var textRepository: PasswordTextReader? = null
    var selectedColorId = R.id.color6
    var popupHolder: TextSelectionPopup? = null
    /**
     * Zero until assigned. showFileInfo prints it and scrollToPage uses it as its bound.
     */
    var pageCount = 0
    var pendingZoom = 0f
    var loadJob: Job? = null
    var selectionJob: Job? = null

    /**
     * Empty unless the intent carries a "password" extra. It is passed to the viewer on every
     * load.
     */
    var password = ""
    var pendingRequestCode: Int = 0
    var hasPendingSave: Boolean = false
    var orientationChangedByUser = false
    /**
     * Set in onCreate from the intent data and replaced on rename. Reading it before onCreate
     * assigns it throws.
     */
    lateinit var uri: Uri
    /**
     * Comes from readPath over the intent extras and may be null. The path callbacks compare
     * against it to tell whether they concern the open file.
     */
    var documentPath: String? = null
    /**
     * Created on the first read of value. It is handed to the viewer as its scroll handle, and its
     * layout is set up again on each configuration change.
     */
    val pageDecoration = lazy { PdfActivityProvider(this, 0)() as ScrollHandler }
    /**
     * showBars sets it and hideBars clears it. It decides whether the fab comes back after editing
     * and how low the copy popup may sit.
     */
    var toolsVisible: Boolean = true
    /**
     * Set to true on every configuration change.
     */
    var needsRelayout = true
    /**
     * Created on first use, which is when onCreate adds it to the interceptor's tools. The draw
     * tool turns it on.
     */
    val textSelectionHelper by lazy { PdfActivityProvider(this, 1)() as PdfInkHandler }
    val fileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PdfActivityCallbacks(this, 7))
    /**
     * Keeps the down point and the moved flag from one dispatchTouchEvent call to the next.
     */
    val touchTracker = TouchTracker()

    /** The key store whose per-path keys make Glide reload a thumbnail after the file is saved. */
    val glideMetaKeys: GlideFileKeyStore
        get() = (application as App).appSettings

    /**
     * Does nothing once the activity is destroyed. Otherwise it builds and starts a fresh load
     * with the current fields. Only FileNotFoundException is caught, and it shows a toast.
     */
    fun loadDocument() {
        if (isDestroyed) {
            return
        }

        try {
            val pdfView = binding.pdfView
            // Zoom can reach 10×, and 2× is the middle step.
            pdfView.maxZoom = 10f
            pdfView.midZoom = 2.0f
            pdfView.useBestQuality(true)
            // PDFView reads the content through the uri, so `uri` must be set before this runs.
            val loadTask = PdfLoadTask(pdfView)
            val configurator = pdfView.fromUri(uri)
                .onLoad(loadTask)
                .onError(loadTask)
                // The page shown is kept, so the bookmarks dialog and the next open start there.
                .onPageChange { page, _ ->
                    savedPage = page
                    prefPdfLastPage.sharedPreferences.edit { putInt(uri.toString(), page) }
                }
                .spacing(8)
                .fitEachPage(true)
                .password(password)
                .defaultPage(savedPage)
                .pageFitPolicy(FitPolicy.BOTH)
                .nightMode(prefSettings.pdfBackColor == 2)
                .swipeHorizontal(scrollMode == ViewMode.HorizontalPage || scrollMode == ViewMode.HorizontalInfinity)
                // Centered modes turn on auto spacing and page snapping and flinging together; the
                // other modes turn all three off.
                .autoSpacing(scrollMode.isCentered())
                .pageSnap(scrollMode.isCentered())
                .pageFling(scrollMode.isCentered())
                .scrollHandle(pageDecoration.value)
                .enableAntialiasing(true)
                // The toggle is dispatched, so it runs after the link check of the same tap, which
                // may set hasPendingSave.
                .onTap {
                    lifecycleScope.launch(Dispatchers.Main) { PdfActivityToggleCoroutine(this@PdfActivity, null).invokeSuspend(Unit) }
                    // Returning true marks the tap as handled.
                    true
                }
                // The edit tools draw their strokes and selection over every rendered page.
                .onDrawAll { canvas, _, _, page ->
                    for (tool in binding.interceptor.tools) {
                        // Each tool draws its own marks on the page. Selection handlers then draw
                        // their highlight after the marks, in the same pass.
                        tool.drawPage(canvas, page)
                        if (tool is SelectionHandler) tool.drawSelection(canvas, page)
                    }
                }
                // A long press selects the word under the finger when the setting allows it.
                .onLongPress { event ->
                    if (prefSettings.isLongClickToCopyText && !editMode) {
                        // editMode is set before updateEditMode runs, so the bars show and the
                        // done button appears. The pressed event is then handed to
                        // PdfTouchDelayTask in a coroutine.
                        editMode = true
                        updateEditMode()
                        lifecycleScope.launch { PdfTouchDelayTask(this@PdfActivity, event).run() }
                    }
                }
                .linkHandler(PdfActivityCallbacks(this, 8))

            // Starts the load; the options menu is rebuilt right after.
            configurator.load()
            invalidateOptionsMenu()
        } catch (e: FileNotFoundException) {
            ToastUtils.makeText(this, R.string.file_not_found).show()
        }
    }

    /**
     * Acts only when pageIndex is below pageCount - 1, so the last page and any index past it are
     * ignored. It takes the page's zoomed height, and if that is less than the view's height, it
     * adds half the spare room to the current Y offset and animates there. With a view 2000 tall
     * and a page 800 tall at zoom 1.5, the page fills 1200, so 400 is added. A page taller than
     * the view adds 0.
     */
    fun scrollToPage(pageIndex: Int) {
        val pdfView = binding.pdfView
        if (pageIndex < this.pageCount - 1) {
            val b1 = pdfView.getPageSize(pageIndex).height
            val height = binding.pdfView.zoom * b1

            val newOffset = max(
                0.0f,
                (pdfView.height - height)
            ) / 2.0f + pdfView.currentYOffset

            pdfView.moveTo(pdfView.currentXOffset, newOffset, true)
        }
    }

    /**
     * Only 0, 1 and 2 change anything; any other value just requests a layout. Sepia lowers the
     * viewer's alpha to 0.7 so the interceptor's sepia background shows through the page.
     */
    fun applyColorMode() {
        val currentMode = prefSettings.pdfBackColor

        when (currentMode) {
            0 -> { //white
                binding.pdfView.alpha = 0.99f
                binding.interceptor.setBackgroundResource(R.color.white)
                binding.pdfView.setNightMode(false)
            }

            1 -> { //sepia
                binding.pdfView.alpha = 0.7f
                binding.interceptor.setBackgroundResource(R.color.sepia)
                binding.pdfView.setNightMode(false)
            }

            2 -> { //black
                binding.pdfView.setNightMode(true)
                binding.pdfView.alpha = 1.0f
                binding.interceptor.background = null
            }
        }
        binding.pdfView.requestLayout()
    }

    override val currentPage: Int
        get() = binding.pdfView.currentPage

    override val zoom: Float
        get() = binding.pdfView.zoom


    /**
     * In horizontal modes this gives the x offset inside the current page. The width of all
     * earlier pages is taken away from the absolute offset. In vertical modes it is just the
     * absolute x offset.
     */
    override val scrollOffsetX: Int
        get() {
            val pdfView = binding.pdfView
            val currentOffset = abs(pdfView.currentXOffset)

            if (scrollMode != ViewMode.VerticalPage && scrollMode != ViewMode.VerticalInfinity) {
                val zoom = this.zoom
                val page = this.currentPage
                val viewWidth = pdfView.width * zoom
                val pageWidth = pdfView.getPageSize(page).width * zoom

                val pdfView1 = binding.pdfView
                var offset = 0.0

                // In centered modes each earlier page takes at least the view's width plus spacing.
                // With a view 1080 wide, pages 800 wide and spacing 8, page 2 starts at 2 × 1088 =
                // 2176 before zoom, or 3264 at zoom 1.5. Other modes sum the real page widths.
                for (i in 0 until page) {
                    var width = pdfView1.getPageSize(i).width
                    if (scrollMode.isCentered()) {
                        width = max(width, pdfView1.width.toFloat())
                    }
                    offset += (width + pdfView1.spacingPx).toDouble()
                }

                // The earlier pages' width is scaled by zoom before it is subtracted, and it never
                // counts below 0.
                val x = currentOffset - max(0.0f, this.zoom * offset.toFloat())

                // Centered modes also take away the margin a narrow page leaves on each side. A
                // view 1080 wide and a page 800 wide at zoom 1.5 span 1620 and 1200, so 210 is
                // subtracted.
                return (if (scrollMode.isCentered()) x + -max(0.0f, (viewWidth - pageWidth) / 2.0f) else x).toInt()
            }

            return currentOffset.toInt()
        }

    /**
     * The vertical counterpart of scrollOffsetX. It also subtracts the interceptor's translationY,
     * which showBars and hideBars animate, so the offset stays tied to what is on screen.
     */
    override val scrollOffsetY: Int
        get() {
            val pdfView = binding.pdfView
            val interceptorTranslation = binding.interceptor.translationY
            val currentOffset = binding.pdfView.currentYOffset

            if (scrollMode != ViewMode.HorizontalPage && scrollMode != ViewMode.HorizontalInfinity) {
                val zoom = this.zoom
                val page = this.currentPage
                val viewHeight = pdfView.height * zoom
                val pageHeight = pdfView.getPageSize(page).height * zoom

                val pdfView1 = binding.pdfView
                var offset = 0.0

                // As on the x axis, each earlier page counts its height plus spacing. In centered
                // modes a page counts at least the view's height.
                for (i in 0 until page) {
                    var height = pdfView1.getPageSize(i).height
                    if (scrollMode.isCentered()) {
                        height = max(height, pdfView1.height.toFloat())
                    }
                    offset += (height + pdfView1.spacingPx).toDouble()
                }

                val pagesOffset = max(0.0f, this.zoom * offset.toFloat())
                val y = abs(currentOffset) - pagesOffset

                // A view 2000 tall and a page 1400 tall at zoom 1 give a 300 margin in centered
                // modes. That margin is subtracted first, then the interceptor translation.
                return ((if (scrollMode.isCentered()) y + -max(0.0f, (viewHeight - pageHeight) / 2.0f) else y) - interceptorTranslation).toInt()
            }

            // In horizontal modes the raw y offset is returned with its sign flipped, after the
            // translation is added.
            return -(currentOffset + interceptorTranslation).toInt()
        }

    /**
     * clearSelection runs first, so every tool is reset before the clicked one is tinted with the
     * accent color. Copy turns on text selection and turns off swiping, so a drag selects text
     * instead of turning pages. Draw turns on the ink helper and slides the color strip into view.
     */
    fun onToolClicked(toolView: MaterialTextView) {
        clearSelection()
        toolView.setTextColor(toolView.context.getColor(R.color.color_accent))
        toolView.setCompoundDrawableTintList(
            toolView.context.colorStateListOf(R.color.color_accent)
        )

        when (toolView.id) {
            R.id.copy -> {
                val selectionHandler = selection
                selectionHandler?.setSelectionEnabled(true)

                binding.pdfView.setSwipeEnabled(false)
            }

            R.id.draw -> {
                textSelectionHelper.enabled = true
                binding.toolBox.colorLayout.root.animate().translationY(0f).start()
                animateColorSelection()
            }
        }
    }

    /**
     * For content uris it reads the display name and size from the resolver. Any exception there
     * is swallowed, including a null cursor hitting !! and a missing column, and the title is then
     * left as it was. For file uris it reads the File directly. Any other scheme changes nothing.
     */
    fun loadFileInfo() {
        if (uri.scheme == "content") {
            try {
                contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
                    val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)

                    if (cursor.moveToFirst()) {
                        val displayName = cursor.getString(nameIndex)
                        val fileSize = cursor.getLong(sizeIndex)
                        showFileInfo(fileSize, displayName!!)
                    } else {
                        // No row came back, so the title falls back to the last part of the uri
                        // path and the info line is hidden.
                        binding.title.text = uri.path?.fileNameOf()
                        binding.objectInfo.hide()
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        } else if (uri.scheme == "file") {
            val file = uri.toFile()
            val name = file.name

            showFileInfo(file.length(), name)
        }
    }

    /**
     * Sets the title and an info line of the form "12 pages – 1.4 MB", with the size formatted by
     * ByteSize.
     */
    fun showFileInfo(fileLength: Long, name: String?) {
        binding.title.text = name
        binding.objectInfo.show()

        var optionalText = resources.getString(R.string.pages)
        val countryCode = AppContext.get().resources.configuration.locales[0].language
            .lowercase(Locale.ROOT)
        // Russian locales pick the plural form from the count's last two digits: 1, 21, ... use
        // the singular, endings 2 to 4 (not 12 to 14) keep the string resource, the rest use the
        // genitive plural.
        if (countryCode.startsWith("ru")) {
            // With 21 pages the last digit is 1 and the last two are 21, so the singular is used.
            // With 12, lastTwo 12 picks the genitive plural. With 3 the resource text stays.
            val last = this.pageCount % 10
            val lastTwo = this.pageCount % 100
            if (last == 1 && lastTwo != 11) {
                optionalText = "Страница"
            } else if (last !in 2..4 || lastTwo in 12..14) {
                optionalText = "Страниц"
            }
        }

        binding.objectInfo.text = StringBuilder().append(this.pageCount)
            .append(" ")
            .append(optionalText)
            .append(" – ")
            .append(ByteSize.format(ByteCount(fileLength).toByteSize(2)))
    }

    /**
     * Slides the app bar and the brightness box back to 0. The interceptor moves down by half of
     * the app bar height minus the brightness box height; with heights 160 and 60 that is 50. The
     * fab returns only outside edit mode, and the system bars are shown through WindowBars.
     */
    fun showBars() {
        toolsVisible = true

        val brightnessBox = binding.brightnessBox
        val appBarLayout = binding.appBarLayout
        appBarLayout
            .animate()
            .translationY(0f)
            .start()

        val value = (appBarLayout.height - brightnessBox.height) / 2.0f
        binding.interceptor.animate().translationY(value).start()
        brightnessBox
            .animate()
            .translationY(0f)
            .setDuration(250L)
            .withEndAction(ActionRunnable(11, this))
            .start()

        if (!editMode) {
            binding.fab.show()
        }

        WindowBars.controller.showSystemBars(window, binding.root)
    }

    /**
     * Any popup already shown is dismissed first, so at most one is open. Nothing new appears
     * while done is disabled or the selection is empty.
     */
    fun showTextPopup(rect: RectF) {
        popupHolder?.dismiss()

        if (!binding.done.isEnabled) return
        val selectionHandler = selection
        if (selectionHandler == null || selectionHandler.getSelectedText().isEmpty()) return

        val popupBinding = PopupTextCopyBinding.inflate(layoutInflater)
        popupBinding.selectAll.setOnClickListener(PdfClickListener(this, 6))
        popupBinding.copy.setOnClickListener(PdfClickListener(this, 9))
        popupBinding.share.setOnClickListener(PdfClickListener(this, 10))

        val pageSize = binding.pdfView.getPageSize(this.currentPage)
        val pageWidth = pageSize.width
        val screenWidth = binding.root.width
        val screenHeight = binding.root.height.toFloat()
        val topBarHeight = binding.appBarLayout.height.toFloat()
        val pageHeight = pageSize.height
        // pageHeight cancels out, leaving screenHeight - rect.top + scrollOffsetY. A screen 2000
        // tall, rect.top 500 and an offset of 100 give 1600.
        val adjustedY = pageHeight - rect.top + (screenHeight - pageHeight) + this.scrollOffsetY
        // The middle of the selection, shifted by half the width difference between the page and
        // the screen, less the x offset. A page 800 wide on a screen 1080 wide gives -140, and a
        // rect from 100 with width 200 adds 200, so the result is 60 at offset 0.
        val adjustedX =
            (pageWidth - screenWidth) / 2.0f + (rect.width() / 2.0f + rect.left) - this.scrollOffsetX

        // This is the lowest the popup may go, and it is 0 while the bars are hidden. The highest
        // is the screen height less the top bar and 50dp: 2000 - 160 - 150 = 1690 at density 3. A
        // y of 1600 lies inside both bounds and stays.
        val toolFrameHeight = if (toolsVisible) {
            binding.toolBox.toolFrame.height + binding.brightnessBox.height
        } else 0

        // Keep the popup between the tool box and the top bar
        val targetY = max(
            toolFrameHeight.toFloat(),
            min(
                screenHeight - topBarHeight - (50 * resources.displayMetrics.density).toInt(),
                adjustedY
            )
        )
        val parentView = binding.root
        val buttonsView: View = popupBinding.root

        val dismissClick = SwitchSupplier(0)
        val holder = TextSelectionPopup()
        holder.active = true
        buttonsView.setOnClickListener(ViewClickListener(holder, 14, dismissClick))

        // The content starts invisible. adjustedX and targetY go to PopupLayoutListener, which
        // runs once just before the content's first draw, when its size is known.
        buttonsView.visibility = View.INVISIBLE
        val popup =
            PopupWindow(buttonsView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        popup.setOnDismissListener(PopupDismissListener(holder))
        // The popup neither takes focus nor watches outside touches, and its background is
        // transparent, so touches around it still reach the page.
        popup.isFocusable = false
        popup.animationStyle = android.R.style.Animation
        popup.isOutsideTouchable = false
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        holder.popupWindow = popup

        // The popup is first shown against the root, 200dp above its bottom edge; the decor view's
        // overlay is then cleared.
        popup.showAsDropDown(parentView, 0, -(200 * resources.displayMetrics.density).toInt())
        window.decorView.rootView.overlay.clear()

        val shownPopup = holder.popupWindow

        if (shownPopup != null) {
            val contentView = shownPopup.contentView
            OneShotPreDrawListener.add(
                contentView,
                PopupLayoutListener(
                    contentView,
                    shownPopup,
                    parentView,
                    adjustedX,
                    targetY,
                    holder
                )
            )
        }

        // Kept so the next popup, a moving gesture or clearSelection can dismiss it.
        this.popupHolder = holder
    }

    /**
     * The selected swatch grows to 36dp with the selected frame, and the others shrink to 28dp; at
     * density 3 that is 108 and 84 pixels. A swatch is animated over 200ms only when its width
     * differs from its target. It starts from the mean of its width and height.
     */
    fun animateColorSelection() {
        val colorBox = binding.toolBox.colorLayout.colorBox

        for (child in colorBox.children.filter { view -> view is FrameLayout }) {
            val colorView = child as FrameLayout
            val targetSize: Int
            val foregroundRes: Int
            if (colorView.id == selectedColorId) {
                targetSize = (36 * resources.displayMetrics.density).toInt()
                foregroundRes = R.drawable.bg_color_selected
            } else {
                targetSize = (28 * resources.displayMetrics.density).toInt()
                foregroundRes = R.drawable.bg_color
            }

            colorView.foreground = getDrawable(foregroundRes)

            if (colorView.width != targetSize) {
                val interpolator = DecelerateInterpolator()
                val animator =
                    ValueAnimator.ofInt((colorView.width + colorView.height) / 2, targetSize)
                animator.duration = 200L
                animator.interpolator = interpolator
                animator.addUpdateListener {
                    val size = it.animatedValue as Int
                    colorView.updateLayoutParams { width = size; height = size }
                }
                animator.start()
            }
        }
    }

    /**
     * Entering edit mode calls showBars first; it leaves the fab alone because editMode is already
     * true, and the fab is then hidden. Done starts enabled only when the interceptor has
     * confirmed changes. Leaving clears the selection, hides the tool box, and shows the fab only
     * if the bars are visible.
     */
    fun updateEditMode() {
        val inEdit = editMode
        if (inEdit) {
            showBars()
            binding.fab.hide()
            binding.home.setImageResource(R.drawable.ic_clear)
            binding.done.show()
            binding.done.isEnabled = binding.interceptor.hasConfirmedChanges
        } else {
            binding.home.setImageResource(R.drawable.ic_home_back)
            binding.done.hide()
            clearSelection()
            hideToolBox()
            if (toolsVisible) {
                binding.fab.show()
            }
        }

        // Title and info turn INVISIBLE, keeping their space, while the menu box is GONE.
        binding.pageLabel.visibility = if (inEdit) View.VISIBLE else View.GONE
        binding.objectInfo.visibility = if (inEdit) View.INVISIBLE else View.VISIBLE
        binding.title.visibility = if (!inEdit) View.VISIBLE else View.INVISIBLE
        binding.menuBox.visibility = if (!inEdit) View.VISIBLE else View.GONE
        binding.pdfView.invalidate()
    }

    /**
     * Cancels any pending redraw and schedules a new one 100ms later, so a burst of calls within
     * that time ends in a single refreshPdfView.
     */
    fun resetSelectionJob() {
        selectionJob?.cancel(null)
        selectionJob = lifecycleScope.launch {
            delay(100)
            refreshPdfView()
        }
    }

    /**
     * wasMoved is taken before the flag is reset, so the UP or CANCEL that ends a drag still sees
     * the move. The flag is then set only by a MOVE that leaves the radius: from a down at
     * (100,100), a move to (103,106) has dy 6 and counts. Every event is still passed to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val tracker = touchTracker
        val wasMoved = tracker.moved
        var moved = false
        if (event != null) {
            // A gesture counts as a move once it leaves a 5px radius around the down point
            tracker.moved = false
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                tracker.startX = event.x
                tracker.startY = event.y
            } else if (action == MotionEvent.ACTION_MOVE) {
                val dx = abs(event.x - tracker.startX)
                val dy = abs(event.y - tracker.startY)
                if (dx >= 5.0f || dy >= 5.0f) {
                    tracker.moved = true
                }
            }
            moved = tracker.moved
        }

        if (moved) {
            popupHolder?.dismiss()
        }

        val action = event?.action
        // A gesture that ended after moving schedules a redraw through resetSelectionJob.
        if ((action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) && wasMoved) {
            resetSelectionJob()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Turns swiping back on, turns off selection in every interceptor tool, and gives all five
     * tool labels their neutral colors. The color strip slides down by its own height and the
     * popup is dismissed.
     */
    fun clearSelection() {
        binding.pdfView.setSwipeEnabled(true)

        for (toolButton in binding.interceptor.tools) {
            toolButton.setSelectionEnabled(false)
        }

        val toolBox = binding.toolBox
        val toolViews = listOf<MaterialTextView>(
            toolBox.copy,
            toolBox.marker,
            toolBox.strike,
            toolBox.underline,
            toolBox.draw
        )

        for (toolView in toolViews) {
            toolView.setTextColor(toolView.context.getColor(R.color.text_color_secondary))
            toolView.setCompoundDrawableTintList(
                toolView.context.colorStateListOf(R.color.icon_tint)
            )
        }

        binding.toolBox.colorLayout.root.animate()
            .translationY(binding.toolBox.colorLayout.root.height.toFloat())
            .start()

        popupHolder?.dismiss()
    }

    override fun onDrawStateChanged(drawState: DrawState) {
        when (drawState) {
            DrawState.START_DRAW, DrawState.DRAW_PROGRESS -> {
            }

            // Only a finished stroke enables done; the start and progress stages change nothing.
            DrawState.END_DRAW -> binding.done.isEnabled = true
        }
    }

    // Edge-to-edge window setup, deferred until the activity is created
    fun runWhenResumed(action: () -> Unit) {
        // action is wrapped in PdfInsetsHandler, which is later called with the top and bottom
        // system bar insets. Each call sets up the window again, in onCreate and in each
        // configuration change.
        val insetsHandler = PdfInsetsHandler(this, 0, action)
        // The window is set up once the lifecycle is at least CREATED: at once when it already
        // is, otherwise when it gets there.
        lifecycleScope.launch {
            lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
                window.setFlags(512, 512)
                // From API 28, content may draw into a display cutout on the short edges.
                if (Build.VERSION.SDK_INT >= 28) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // With this off, the window no longer pads for the system bars, so the insets
                // listener below receives them.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val activityWindow = window
                if (activityWindow != null) {
                    val decorView = activityWindow.decorView
                    if (decorView != null) {
                        // The status bar height is handed on once, from the first insets.
                        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                            ViewCompat.setOnApplyWindowInsetsListener(view, null)
                            // Only the system bars' insets are read.
                            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            insetsHandler(bars.top, bars.bottom)
                            // The insets are returned as they came, so child views still receive
                            // them.
                            insets
                        }
                        // Asks for an insets pass now, so the one-shot listener fires without
                        // waiting for another layout change.
                        ViewCompat.requestApplyInsets(decorView)
                    }
                }
            }
        }
    }

    /**
     * Selecting the path of the open document closes the viewer; other paths are ignored.
     */
    override fun onPathSelected(path: String) {
        if (documentPath == path) {
            finish()
        }
    }

    /**
     * Ignored unless the old path is the open document. The uri, the path, the intent data and the
     * "path" extra are all moved to the new file, and loadFileInfo then reads the title again
     * through the file scheme.
     */
    override fun onPathRenamed(oldPath: String, newPath: String?) {
        if (documentPath != oldPath) return

        val newUri = Uri.fromFile(File(newPath))

        uri = newUri
        documentPath = newPath
        intent.data = newUri
        intent.putExtra("path", newPath)
        loadFileInfo()
    }

    /**
     * The scroll handle is laid out again for the new size, and the bars are hidden once the
     * window setup runs. super is called last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        needsRelayout = true

        val handle = pageDecoration.value
        val pdfView = binding.pdfView
        handle.setupLayout(pdfView)
        runWhenResumed(this::hideBars)

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Setup order matters here. The uri, the password, the saved page and the scroll mode are set
     * before any load starts, and the method either returns with the uri set or throws.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PDFBox resources are set up here, before any PDFBox work.
        PDFBoxResourceLoader.init(applicationContext)
        prefApp.openCount += 1

        // If firstOpenTime is 0 or less, the calendar stays at now, which counts as the first day,
        // so no ad loads. With a first open on day 100, day 101 loads one, and so does any day of
        // a later year.
        val firstOpenTime = prefApp.firstOpenTime
        val firstOpenCalendar = Calendar.getInstance().apply {
            if (firstOpenTime > 0L) timeInMillis = firstOpenTime
        }
        val firstOpenDay = firstOpenCalendar.get(Calendar.DAY_OF_YEAR)
        val firstOpenYear = firstOpenCalendar.get(Calendar.YEAR)
        val nowCalendar = Calendar.getInstance()
        val nowYear = nowCalendar.get(Calendar.YEAR)
        // Interstitials load only on a day later than the first open day.
        if (nowYear > firstOpenYear ||
            (nowYear == firstOpenYear && nowCalendar.get(Calendar.DAY_OF_YEAR) > firstOpenDay)
        ) {
            interstitialLoader.loadAd(lifecycleScope)
        }
        // The banner is bound to this lifecycle, and its remove-ads event is watched while the
        // activity is alive.
        val banner = BannerAdController(lifecycle, binding.banner, 64, false)
        banner.removeAdsEvent.observe(
            this,
            ObserverAdapter(
                3,
                PdfActivityHandler(this, 1)
            )
        )
        banner.observeLoadState(
            this,
            BannerClickObserver(3)
        )

        // Which start event is logged depends on justPickFile.
        if (justPickFile) {
            AppCacheUtils.logEvent("start_pdf_app")
        } else {
            AppCacheUtils.logEvent("start_pdf_outside")
        }

        val intentData = intent
        if (intentData != null) {
            val data = intentData.data
            if (data != null) {
                uri = data

                documentPath = intent?.let { readPath(it.extras) }
                val passwordFromIntent = intent.getStringExtra("password")
                // An intent password replaces the current one only when the extra is present.
                password = passwordFromIntent ?: password

                // Pages are remembered per uri string; a uri never seen starts at 0.
                if (prefSettings.isRememberLastPdfPage) {
                    val pageUri = uri.toString()
                    savedPage = prefPdfLastPage.sharedPreferences.getInt(pageUri, 0)
                }

                loadFileInfo()

                scrollMode = prefSettings.scrollMode

                // Listens for "notify_all" events for as long as the activity lifecycle lasts.
                EventBusObserver(
                    this.lifecycle,
                    arrayOf("notify_all"),
                    PdfActivityHandler(this, 0)
                )

                // Each key has its own handler. Because the listeners are bound to this activity,
                // results arrive only while it is started, and the listeners go away when it is
                // destroyed.
                supportFragmentManager.setFragmentResultListener(
                    "enter_pass",
                    this,
                    PdfActivityCallbacks(this, 0)
                )
                supportFragmentManager.setFragmentResultListener(
                    "password_cancel",
                    this,
                    PdfActivityCallbacks(this, 1)
                )
                supportFragmentManager.setFragmentResultListener(
                    "set_password",
                    this,
                    PdfActivityCallbacks(this, 2)
                )
                supportFragmentManager.setFragmentResultListener(
                    "unlock_pdf",
                    this,
                    PdfActivityCallbacks(this, 3)
                )
                supportFragmentManager.setFragmentResultListener(
                    "scroll_to_page",
                    this,
                    PdfActivityCallbacks(this, 4)
                )
                supportFragmentManager.setFragmentResultListener(
                    "discard_changes",
                    this,
                    PdfActivityCallbacks(this, 5)
                )
                supportFragmentManager.setFragmentResultListener(
                    "save_changes",
                    this,
                    PdfActivityCallbacks(this, 6)
                )

                // Back presses go to PdfActivityHandler together with the callback itself.
                onBackPressedDispatcher.addCallback(this) { PdfActivityHandler(this@PdfActivity, 2)(this) }

                binding.home.setOnClickListener(PdfClickListener(this, 1))
                binding.more.setOnClickListener(PdfClickListener(this, 2))
                binding.tables.setOnClickListener(PdfClickListener(this, 3))
                binding.jump.setOnClickListener(PdfClickListener(this, 4))
                binding.orientation.setOnClickListener(PdfClickListener(this, 5))

                val colorToolBinding = binding.toolBox.colorLayout
                // Slider labels show whole numbers. The starting size of 3 is set after the
                // listener is added, so the listener sees that size too.
                colorToolBinding.sizeSeekBar.setLabelFormatter { it.toInt().toString() }
                val sizeListener = ColorToolSizeListener(this, colorToolBinding)
                colorToolBinding.sizeSeekBar.addOnChangeListener { slider, value, _ ->
                    sizeListener.onSizeChanged(slider, value)
                }
                colorToolBinding.sizeSeekBar.value = 3f

                // Each swatch FrameLayout gets a listener that carries the swatch itself.
                for (child in colorToolBinding.colorBox.children.filter { view -> view is FrameLayout }) {
                    val colorView = child as FrameLayout
                    colorView.setOnClickListener(ViewClickListener(this, 2, colorView))
                }

                val toolBinding = binding.toolBox

                val done = binding.done
                toolBinding.copy.setOnClickListener(PdfClickListener(this, 0))
                toolBinding.draw.setOnClickListener(
                    ToolClickListener(
                        this,
                        done,
                        toolBinding,
                        0
                    )
                )

                // The background mode is applied before the first load, and loadDocument reads the
                // same setting for night mode.
                applyColorMode()

                val brightnessEnabled = prefSettings.showBrightnessFrame
                binding.brightnessBox.visibility = if (brightnessEnabled) View.VISIBLE else View.GONE

                // The fallback is 175 if reading the setting throws, and 70 if it is missing. The
                // bar's width follows the value as a share of 255, capped at 100%: 128 gives 50%
                // and a scaleX of 0.5.
                var cBrightness = 175
                try {
                    cBrightness =
                        Settings.System.getInt(contentResolver, "screen_brightness", 70)
                } catch (ignored: Exception) {
                }

                val percentage = min(100, ((cBrightness / 255.0f) * 100).toInt())
                binding.brightnessFrame.scaleX = percentage / 100.0f

                binding.brightnessBox
                    .setOnTouchListener(
                        PdfTouchListener(
                            0,
                            this
                        )
                    )

                binding.fab.setOnClickListener(PdfClickListener(this, 11))

                // The interceptor gets the activity and the ink tool. Its drawing shows up through
                // the viewer's onDrawAll.
                val interceptor = binding.interceptor
                interceptor.activity = this
                binding.interceptor.addTool(textSelectionHelper)

                // The stored mode is one of the ViewerActivity constants, themselves orientations.
                this.requestedOrientation = prefSettings.orientationMode

                // The deferred step is skipped when a fragment tagged "enter_pass" already exists.
                if (supportFragmentManager.findFragmentByTag("enter_pass") == null) {
                    runWhenResumed { PdfActivityProvider(this, 3)() }
                }
                return
            }
        }
        // Reached only when there is no intent or the intent has no data.
        throw NullPointerException("Uri must not be null!")
    }

    /**
     * Done is disabled first. If selection is off, the copy tool is chosen, which turns selection
     * on, and the current page's text is loaded on the IO dispatcher for CopyButtonStateUpdater;
     * done is then given a new click listener. The next call therefore takes the else branch and
     * clears the selection.
     */
    fun finishEditing() {
        val textSelectionHandler = selection

        if (textSelectionHandler == null) return

        binding.done.isEnabled = false

        if (!textSelectionHandler.isSelectionEnabled()) {
            val toolView = binding.toolBox.copy
            onToolClicked(toolView)
            val page = binding.pdfView.currentPage
            val repository = textRepository
            if (repository != null) {
                val receiver = CopyButtonStateUpdater(
                    this@PdfActivity,
                    page
                )
                repository.state.runOn(
                    Dispatchers.IO,
                    pageLoadTask(
                        repository, page,
                        receiver
                    )
                )
            }
            binding.done.setOnClickListener(PdfClickListener(this, 7))
        } else {
            clearSelection()
        }
    }

    /**
     * In edit mode the tool box hides first, and every bar animation waits 150ms. The app bar
     * rises by its own height, the interceptor goes back to 0, and the brightness box drops by its
     * height. The step from PdfActivityProvider runs after the same delay on the UI handler.
     */
    fun hideBars() {
        toolsVisible = false

        if (editMode) {
            hideToolBox()
        }

        val delay = if (editMode) 150L else 0L
        val appBarLayout = binding.appBarLayout
        val height = appBarLayout.height.toFloat()
        appBarLayout.animate().setStartDelay(delay).translationY(-height).start()
        binding.interceptor.animate().setStartDelay(delay).translationY(0f).start()
        val brightnessBox = binding.brightnessBox
        brightnessBox.animate()
            .setDuration(250L)
            .setStartDelay(delay)
            .translationY(brightnessBox.height.toFloat())
            .start()

        binding.fab.hide()

        UiHandler.handler.postDelayed(InvokeRunnable(1, PdfActivityProvider(this, 2)), delay)
    }

    /**
     * Over 200ms the tool box fades out and slides down by the tool frame height, at a constant
     * rate.
     */
    fun hideToolBox() {
        val toolBoxRoot = binding.toolBox.root
        toolBoxRoot.animate()
            .alpha(0f)
            .setDuration(200L)
            .translationY(binding.toolBox.toolFrame.height.toFloat())
            .setInterpolator(LinearInterpolator())
            .withEndAction(ActionRunnable(12, toolBoxRoot))
            .start()
    }

    /**
     * Only redraws the viewer; nothing is reloaded.
     */
    override fun refreshPdfView() {
        binding.pdfView.invalidate()
    }

    /** The settings sheet changed the view mode or background: the document is laid out again. */
    override fun onScrollModeChange() {
        // scrollMode must be updated before loadDocument, which reads it for the swipe direction
        // and snapping. The reload opens at savedPage.
        scrollMode = prefSettings.scrollMode
        applyColorMode()
        loadDocument()
    }

    /** The text selection reports its stages here: the copy popup shows once a selection ends. */
    fun textSelectionStateChanged(state: SelectionState, bounds: RectF) {
        when (state) {
            SelectionState.SELECTION_END -> showTextPopup(bounds)
            else -> popupHolder?.dismiss()
        }
    }

    /** Done is enabled while some text is selected. */
    fun updateDoneButton(selectedText: String) {
        binding.done.isEnabled = selectedText.isNotEmpty()
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
