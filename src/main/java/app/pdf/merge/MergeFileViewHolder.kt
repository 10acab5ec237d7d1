/*
 * Binds one merge-list row for a PDF file, without a delete button. The row shows a date and size
 * line, the parent folder, the name with the search query highlighted, and a page count. bind only
 * casts and forwards to bindFile. The page count comes from the prefs store, keyed by file path.
 * When it is missing, PdfRenderer counts the pages on the IO dispatcher, the count is stored on
 * success and shown on the main thread, and -1 marks a file that failed. A ThumbnailIdleHandler
 * queued on the main looper handles the thumbnail once the queue is idle.
 */
package app.pdf.merge

import android.graphics.pdf.PdfRenderer
import android.os.MessageQueue
import android.os.ParcelFileDescriptor
import android.text.format.DateFormat
import android.view.View

import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope

import items.MergeFileItem
import app.pdf.ByteCount
import app.pdf.ByteSize
import app.pdf.fastscroll.TextHighlighter
import app.pdflist.ThumbnailIdleHandler
import app.prefs.PrefsHolder
import app.util.ViewUtils

import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.databinding.MergeItemFileBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MergeFileViewHolder(
    binding: MergeItemFileBinding,
    private val scope: LifecycleCoroutineScope
) : RecyclerAdapter.RecyclerHolder<MergeItemFileBinding, Any>(binding) {

    /**
     * The item bound most recently, compared against when background results arrive.
     */
    var item: MergeFileItem? = null
    private var idleHandler = MessageQueue.IdleHandler { false }

    override fun bind(o: Any) {
        val o = o as MergeFileItem
        bindFile(o)
    }

    fun bindFile(item: MergeFileItem) {
        val binding = this.binding as MergeItemFileBinding
        this.item = item

        val date = DateFormat.format("dd MMMM, yyyy", item.file.lastModified()).toString()
        val size = ByteSize.format(ByteCount(item.file.length()).toByteSize(1))
        binding.dateAndSize.text = "$date \u2013 $size"

        binding.path.text = item.file.parentFile?.name
        TextHighlighter.highlightText(binding.title, item.file.name, SearchActivity.searchQuery)

        // Set count as soon as item is bind
        item.let {
            val count = PrefsHolder.instance.prefStore().read<Int>(it.file.path)
            if (count != null) showCount(count)
            else {
                binding.count.visibility = View.GONE
                // Hides count and lock until the count is known, clearing leftovers from a
                // recycled row.
                binding.locked.visibility = View.GONE

                scope.launch(Dispatchers.IO) {
                    // Exceptions, for example from an encrypted file, map to -1; the write runs
                    // only on success, so failures aren't cached and are read again on the next
                    // bind.
                    val count = try {
                        ParcelFileDescriptor.open(item.file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                            PdfRenderer(pfd).use {
                                it.pageCount
                            }
                        }
                            .also {
                                PrefsHolder.instance.prefStore().write(it, item.file.path)
                            }
                    } catch (e: Exception) {
                        -1
                    }

                    ViewUtils.withMainContext {
                        // Drops the result if the holder was rebound to another item while
                        // counting.
                        if(item == this@MergeFileViewHolder.item) {
                            showCount(count)
                        }
                    }
                }
            }
        }

        binding.progressBar.visibility = View.VISIBLE
        binding.image.setBackgroundResource(R.color.bg_sec)
        val queue = Looper.getMainLooper().queue
        // Removes the previous handler before queuing a new one, so rebinding doesn't pile up
        // handlers for this holder.
        queue.removeIdleHandler(idleHandler)
        idleHandler = ThumbnailIdleHandler(this, 2).also { queue.addIdleHandler(it) }
    }

    fun showCount(count: Int) {
        val binding = this.binding as MergeItemFileBinding
        // Non-negative counts show the number; -1 shows the locked marker.
        if (count >= 0) {
            binding.count.text = count.toString()
            binding.count.visibility = View.VISIBLE
            binding.locked.visibility = View.GONE
        } else {
            binding.count.visibility = View.GONE
            binding.locked.visibility = View.VISIBLE
        }
    }
}
