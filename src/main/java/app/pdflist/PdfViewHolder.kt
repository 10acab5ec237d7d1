/*
 * Binds one PDF row: the title highlighted with the search query, date and size, parent path,
 * selection check, page count and a deferred thumbnail. Page counts come from the preference store
 * by path. When none is stored, countPages computes the count on the IO dispatcher and calls
 * showCount back on the main thread. Thumbnails load from a main-looper idle callback, and the
 * selection mark follows the host adapter's selector.
 */
package app.pdflist

import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.bookmarks.PdfListFragment
import app.data.PdfFile
import app.pages.PdfAdapter
import app.pdf.fastscroll.TextHighlighter
import app.prefs.PrefsHolder
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.databinding.ItemPdfBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * With null actions no click listeners are set, so the row only displays.
 */
class PdfViewHolder(binding: ItemPdfBinding, private val scope: CoroutineScope, val host: PdfAdapter?, private val actions: PdfListFragment<*>?):
    RecyclerAdapter.RecyclerHolder<ItemPdfBinding, Any>(binding) {

    init {
        if (actions != null) {
            binding.root.setOnClickListener(PdfClickListener(this, actions, 0))
            binding.root.setOnLongClickListener(PdfLongClickListener(this, actions))

            binding.menu.setOnClickListener(PdfClickListener(this, actions, 1))
        }
    }

    companion object {
        const val initialIndex = 0
    }

    var item: PdfFile? = null
    private var idleHandler: MessageQueue.IdleHandler = EmptyIdleHandler(1)

    fun bindItem(item: PdfFile) {
        this.item = item

        // Joins dateLabel and the thumbnail field with an en dash.
        val dateAndSize = "${item.dateLabel} \u2013 ${item.thumbnail}"

        val queue = Looper.getMainLooper().queue
        binding.apply {
            this.dateAndSize.text = dateAndSize
            this.path.text = item.parentKey

            TextHighlighter.highlightText(title, item.name, SearchActivity.searchQuery)

            // Resets a recycled row's check and offset to the current selector state, without
            // animation.
            updateSelection(false)

            this@PdfViewHolder.item?.let {
                val boundItem = it

                val pageCountValue: Int? = PrefsHolder.instance.prefStore().read(boundItem.path)

                // No stored count yet, so both badges stay hidden. countPages then updates this
                // row only if it still shows the same file.
                if (pageCountValue == null) {
                    count.visibility = View.GONE
                    locked.visibility = View.GONE

                    scope.launch(Dispatchers.IO) {
                        countPages(it, this@PdfViewHolder)
                    }
                } else {
                    val pageCount = pageCountValue
                    // A stored -1 from a failed count shows the lock badge again without reopening
                    // the file.
                    showCount(pageCount)
                }
            }

            // Shows the spinner and a placeholder background until the idle thumbnail load runs.
            progressBar.visibility = View.VISIBLE
            image.setBackgroundResource(R.color.bg_sec)

            queue.apply {
                // Replacing the queued handler keeps a recycled row from loading the previous
                // file's thumbnail.
                queue.removeIdleHandler(idleHandler)
                idleHandler = ThumbnailIdleHandler(this@PdfViewHolder, 1)
                queue.addIdleHandler(idleHandler)
            }
        }

        actions?.onItemBound(item, this@PdfViewHolder)
    }

    fun updateSelection(animated: Boolean) {
        val key = item?.path
        val localSelector = host?.selector
        val singleSelect = localSelector?.singleSelect ?: false
        // Only a value of exactly true under the file's path counts as checked; with no host, the
        // row is unchecked.
        val pdfCheckedInts = (localSelector?.states as Map<*, *>?)?.get(key) == true

        val check = binding.check

        check.visibility = if (singleSelect) View.VISIBLE else View.GONE

        if (singleSelect) {
            check.setImageResource(
                if (pdfCheckedInts)
                    R.drawable.ic_check_round_enabled
                else
                    R.drawable.ic_check_round_disabled
            )
        }

        // In selection mode the content shifts right by 44 dp, for example 88 px at density 2.
        val targetPosition = if (singleSelect) 1 * 44f * itemView.context.resources.getDisplayMetrics().density else 0f
        val contentBox = binding.contentBox

        // Skipped when the content is already in place, so rebinding does not restart the
        // animation.
        if (targetPosition != contentBox.translationX) {
            if (animated) {
                contentBox.animate()
                    .translationX(targetPosition)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } else {
                contentBox.translationX = targetPosition
            }
        }
    }

    override fun bind(item: Any) {
        bindItem(item as PdfFile)
    }

    fun showCount(pageCount: Int) {
        binding.apply {
            val countView = count
            val lockView = locked

            // A count of zero shows "0"; only negative counts switch to the lock badge.
            if (pageCount >= 0) {
                countView.text = pageCount.toString()

                countView.visibility = View.VISIBLE
                lockView.visibility = View.GONE
            } else {
                countView.visibility = View.GONE

                lockView.visibility = View.VISIBLE
            }
        }
    }
}
