/*
 * Binds one merge-list row for a PDF file that has a delete button. The row shows a date and size
 * line, the parent folder name, the file name with the current search query highlighted, and a
 * page count. The count comes from the prefs store, keyed by file path. When it is missing, the
 * count is read with PdfRenderer on the IO dispatcher, cached and shown on the main thread.
 * Thumbnail work goes to a ThumbnailIdleHandler on the main looper. item records the current
 * binding so late results for a recycled holder are dropped.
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
import app.pdf.actions.ViewClickListener
import app.pdf.fastscroll.TextHighlighter
import app.pdflist.ThumbnailIdleHandler
import app.prefs.PrefsHolder
import app.util.ViewUtils

import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.databinding.MergeItemBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MergeDeleteViewHolder(
    binding: MergeItemBinding,
    private val scope: LifecycleCoroutineScope,
    deleteClickListener: (Any) -> Unit) : RecyclerAdapter.RecyclerHolder<MergeItemBinding, Any>(binding) {
    var item: MergeFileItem? = null
    private var idleHandler = MessageQueue.IdleHandler { false }

    init {
        // Delete taps reach deleteClickListener through a ViewClickListener built once per holder,
        // since the button outlives rebinds.
        binding.delete.setOnClickListener(ViewClickListener(this, 16, deleteClickListener))
    }

    override fun bind(o: Any) {
        val binding = this.binding as MergeItemBinding
        val item = o as MergeFileItem

        this.item = item

        val file = item.file
        // Day, full month name and four-digit year from the file's last-modified time, joined to
        // the size by an en dash.
        val date = DateFormat.format("dd MMMM, yyyy", file.lastModified()).toString()
        val size = ByteSize.format(ByteCount(file.length()).toByteSize(1))
        binding.dateAndSize.text = "$date \u2013 $size"

        binding.path.text = file.parentFile?.name
        TextHighlighter.highlightText(binding.title, file.name, SearchActivity.searchQuery)

        this.item?.let {
            val count = PrefsHolder.instance.prefStore().read<Int>(it.file.path)
            count?.let { c -> showCount(c) } ?: run {
                // Count and lock stay hidden while the count is unknown, so a recycled row doesn't
                // show the previous file's value.
                binding.count.visibility = View.GONE
                binding.locked.visibility = View.GONE

                scope.launch(Dispatchers.IO) {
                    val result = try {
                        // Any failure to open or render, such as a password-protected file,
                        // becomes -1; only successful counts are written, so a failing file is
                        // read again on every bind.
                        ParcelFileDescriptor.open(it.file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                            PdfRenderer(pfd).use {
                                it.pageCount
                            }
                        }
                            .also { pageCount ->
                                PrefsHolder.instance.prefStore().write(pageCount, it.file.path)
                            }
                    } catch (e: Exception) {
                        -1
                    }

                    val boundItem = it
                    ViewUtils.withMainContext {
                        // The holder may be rebound before the IO work ends, so the count is shown
                        // only if it is still bound to the same item.
                        if (boundItem == this@MergeDeleteViewHolder.item) {
                            showCount(result)
                        }
                    }
                }
            }
        }

        binding.progressBar.visibility = View.VISIBLE
        binding.image.setBackgroundResource(R.color.bg_sec)

        val queue = Looper.getMainLooper().queue
        // Removing the previous idle handler first keeps at most one pending per holder across
        // rebinds.
        queue.removeIdleHandler(idleHandler)
        idleHandler = ThumbnailIdleHandler(this, 3).also { queue.addIdleHandler(it) }
    }

    fun showCount(count: Int) {
        val binding = this.binding as MergeItemBinding
        // Negative counts, used for unreadable files, show the locked marker in place of the
        // number.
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
