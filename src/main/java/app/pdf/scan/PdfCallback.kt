/*
 * Packs a mode number and two captured values into one function object, so this single class
 * serves many unrelated callbacks: writing PdfFile rows through a SQLite connection, padding a
 * view by the height of an ad container, reopening the main screen after a success screen,
 * broadcasting lock results, tearing down ad observers, saving a renamed bookmark, starting a file
 * move, building a PDF from images and filling a map. invoke switches on mode and casts value0,
 * value1 and its own argument to the types that mode needs. A caller must pair each mode with
 * matching values, because a wrong type fails at the cast.
 */
package app.pdf.scan

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import ads.interstitial.BannerAdController
import ads.interstitial.BannerLifecycleObserver
import ads.interstitial.NativeAdLoader
import app.actions.FileRenameCallback
import app.actions.PdfBaseActivity
import app.bookmarks.BookmarksFragment
import app.data.PdfFile
import app.pdf.PdfFiles
import app.files.moveFileCoroutine
import app.scanner.PopupMenuState
import app.ui.tasks.TaskScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.AppContext
import app.util2.hide
import app.util2.protectDocument
import bookmark.serial.CustomBookmark
import bookmark.serial.SaveBookmarkCoroutine
import com.easy.apps.pdfreader.activity.PdfSuccessActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.activity.select.LockPdfSelectActivity
import com.easy.apps.pdfreader.activity.select.UnlockPdfSelectActivity
import com.easy.apps.pdfreader.databinding.BannerAdsBinding
import com.easy.apps.tools.merge.MergeSuccessActivity
import kotlinx.coroutines.launch
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.PDResources
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import pdf.DocumentSaver
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * value0 and value1 mean different things in each mode; mode 13 can also be built through the
 * secondary constructor below.
 */
class PdfCallback(
    val value0: Any?,
    val mode: Int,
    val value1: Any?
) : (Any?) -> Any? {

    /**
     * Mode 13: value0 is the password (blank for none) and value1 the image paths.
     */
    constructor(paths: List<String>, password: String) : this(password, 13, paths)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?): Any? {

        when (mode) {

            // Whatever replaceAll returns is passed straight back, including the coroutine
            // suspension marker when it suspends, so the caller's continuation machinery resumes
            // it.
            0 -> {
                // The body of a suspend call: item is its continuation.
                val replaceAll = DocumentRepository::replaceAll as (DocumentRepository, List<PdfFile>, Continuation<Any?>) -> Any?
                return replaceAll(
                    value0 as DocumentRepository,
                    value1 as List<PdfFile>,
                    item as Continuation<Any?>
                )
            }

            1 -> {
                val connection = item as SQLiteConnection
                // A null collection inserts nothing, and null entries inside it are skipped.
                val files = value1 as Collection<PdfFile?>?

                if (files != null) {
                    // One prepared statement serves the whole batch, and use closes it even when a
                    // step throws.
                    connection.prepare("INSERT OR REPLACE INTO `pdf_file` (`path`,`page_count`) VALUES (?,?)").use { stmt ->
                        for (file in files) {
                            if (file != null) {
                                val path = file.path
                                if (path == null) stmt.bindNull(1) else stmt.bindText(1, path)
                                // The page_count column receives currentPage.
                                stmt.bindLong(2, file.currentPage.toLong())
                                stmt.step()
                                // reset lets the same statement run again with the next file's
                                // bindings; without it the second step would not insert a new row.
                                stmt.reset()
                            }
                        }
                    }
                }

                return Unit
            }

            // Single-row form of mode 1: the statement runs once, so it needs no reset.
            2 -> {
                val connection = item as SQLiteConnection
                val file = value1 as PdfFile?

                if (file != null) {
                    // INSERT OR REPLACE replaces a row that conflicts on a unique column instead
                    // of failing.
                    connection.prepare("INSERT OR REPLACE INTO `pdf_file` (`path`,`page_count`) VALUES (?,?)").use { stmt ->
                        val path = file.path
                        if (path == null) stmt.bindNull(1) else stmt.bindText(1, path)
                        stmt.bindLong(2, file.currentPage.toLong())
                        stmt.step()
                    }
                }

                return Unit
            }

            3 -> {
                // Bottom padding equal to the banner height keeps the fragment content above the
                // ad; before the banner is laid out its height is 0, which adds no padding.
                val view = value0 as FragmentContainerView
                view.setPadding(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    (value1 as BannerAdsBinding).root.height
                )
                return Unit
            }

            4 -> {
                val activity = value0 as PdfSuccessActivity
                val intent = Intent(activity, MainActivity::class.java)
                // With CLEAR_TOP, when MainActivity is already in the task, the activities above
                // it are finished instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("show_created", true)
                activity.startActivity(intent)
                // openPdf is called on the success activity after the main screen has been
                // requested.
                activity.openPdf(value1 as PdfFile)
                return Unit
            }

            5 -> {
                // Same padding rule as mode 3, measured from a FrameLayout; for example, a 150 px
                // container gives 150 px of bottom padding.
                val view = value0 as ViewPager2
                view.setPadding(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    (value1 as FrameLayout).height
                )
                return Unit
            }

            6 -> {
                // The pager's current page index selects the sort button state.
                val currentItem = (value1 as ViewPager2).currentItem
                (value0 as MainActivity).updateSortButton(currentItem)
                return Unit
            }

            7 -> {
                // A local broadcast reaches only receivers in this app process; the bundle's
                // extras are copied onto the intent before the select screen closes.
                LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(Intent("pdf_locked").putExtras(value0 as Bundle))
                (value1 as LockPdfSelectActivity).finish()
                return Unit
            }

            8 -> {
                LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(Intent("pdf_unlocked").putExtras(value0 as Bundle))
                (value1 as UnlockPdfSelectActivity).finish()
                return Unit
            }

            9 -> {
                val controller = value0 as BannerAdController
                // The observer is removed first so later lifecycle events no longer reach an ad
                // that is being destroyed.
                controller.lifecycleOwner.removeObserver(value1 as BannerLifecycleObserver)
                // The ad view is held weakly, so destroy runs only if it has not been collected.
                controller.adViewRef.get()?.destroy()
                controller.binding.root.hide()
                return Unit
            }

            10 -> {
                val loader = value0 as NativeAdLoader
                // Unlike mode 9, nothing is destroyed here; the observer is removed and the view
                // is set to GONE.
                loader.lifecycle.removeObserver(value1 as BannerLifecycleObserver)
                loader.binding.root.visibility = View.GONE
                return Unit
            }

            11 -> {
                // item is the new name; the copy keeps the bookmark's path and page and carries
                // only the new name.
                val name = item as String
                val bookmarkMap = (value0 as BookmarksFragment).prefBookmarkMap
                val bookmark = (value1 as CustomBookmark).let { CustomBookmark(it.path, it.page, name) }

                // The shared TaskScope is created on first use and reused afterwards.
                if (TaskScope.instance == null) {
                    TaskScope.instance = TaskScope()
                }

                TaskScope.instance!!.launch {
                    SaveBookmarkCoroutine(bookmarkMap, bookmark).run()
                }
                return Unit
            }

            12 -> {
                // item is the checked flag, passed through unchanged to moveFileCoroutine.
                val checked = item as Boolean
                val state = value0 as PopupMenuState
                val callback = value1 as FileRenameCallback

                (state.activity as PdfBaseActivity<*>).lifecycleScope.launch {
                    moveFileCoroutine(checked, state, callback)
                }
                return Unit
            }

            13 -> {
                val pdf = item as DocumentSaver
                val document = pdf.document

                for (imagePath in value1 as List<String>) {
                    // Images are added in list order; an image that fails to load adds no page.
                    val bitmap = PdfFiles.loadRotatedBitmap(0, imagePath) ?: continue

                    // The page is sized in bitmap pixels, one unit per pixel, so a 1080x1920
                    // bitmap gives a 1080x1920 page and the image drawn at the origin fills it.
                    val page = PDPage(
                        PDRectangle(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    )

                    var resources = page.resources
                    if (resources == null) {
                        resources = PDResources()
                        page.resources = resources
                    }

                    // Register an RGB color space unless the page already has one
                    val names = resources.colorSpaceNames
                    // A color space whose name contains "rg" in any case counts as already
                    // present.
                    if (names == null || names.none { it.name.contains("rg", ignoreCase = true) }) {
                        resources.put(COSName.getPDFName("cs"), PDDeviceRGB.INSTANCE)
                    }

                    document.pages.add(page)

                    // APPEND with compression on adds a compressed content stream after any
                    // content the page already has.
                    val writer = PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true)
                    try {
                        val stream = ByteArrayOutputStream()
                        // Quality 90 on Android's 0–100 JPEG scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                        writer.drawImage(JPEGFactory.createFromByteArray(document, stream.toByteArray()), 0f, 0f)
                    } catch (e: Exception) {
                        // A failed draw drops its page, as an image that fails to load is skipped,
                        // and the loop continues.
                        e.printStackTrace()
                        document.pages.remove(page)
                    }
                    // The content stream is closed whether the draw succeeded or its page was
                    // removed.
                    writer.close()
                }

                // Protected when a password is given; DocumentSaver saves it even when every image
                // was skipped.
                val password = value0 as String
                // A blank password leaves the document unprotected.
                if (password.isNotBlank()) document.protectDocument(password)
                return Unit
            }

            14 -> {
                // Same flow as mode 4, started from the merge success screen.
                val activity = value0 as MergeSuccessActivity
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("show_created", true)
                activity.startActivity(intent)
                activity.openPdf(value1 as PdfFile)
                return Unit
            }

            15 -> {
                val map = item as MutableMap<String, Any?>
                // value1 is stored as captured, under the key value0, replacing any earlier value
                // for that key.
                map[value0 as String] = value1
                return Unit
            }

            else -> {
                val map = item as MutableMap<String, Any?>
                // The element is read when invoke runs, not when this object was built, so the map
                // gets the reference's value at call time.
                val element = (value1 as Ref.ObjectRef<*>).element
                map[value0 as String] = element
                return Unit
            }
        }
    }
}
