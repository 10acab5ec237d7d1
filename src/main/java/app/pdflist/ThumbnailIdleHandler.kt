/*
 * Loads thumbnails for a list row once the main message queue goes idle. The type picks the holder
 * class: 0 for folder covers, 1 for a PDF row, 2 for a merge-file row and anything else for a
 * merge-delete row. Each run reads the holder's current folder or item, so it uses whatever was
 * bound last.
 */
package app.pdflist

import android.os.MessageQueue
import app.pdf.merge.MergeDeleteViewHolder
import app.pdf.merge.MergeFileViewHolder
import app.thumbnail.ThumbnailLoader
import app.pdf.actions.ActionHandler
import com.easy.apps.commons.ui.RecyclerAdapter

class ThumbnailIdleHandler(
    private val holder: RecyclerAdapter.RecyclerHolder<*, *>,
    private val type: Int
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {

        when (type) {
            0 -> {
                // The cast throws if the type does not match the holder's class.
                val typedHolder = holder as FolderViewHolder

                typedHolder.folder?.subfolders?.let {
                    // The first three subfolder entries fill cover1 to cover3. Missing entries
                    // leave the remaining covers on the colour set in bind.
                    for (i in 0 .. 2) {
                        val file = it.getOrNull(i)

                        val cover = typedHolder.binding.let {
                            when (i) {
                                0 -> it.cover1
                                1 -> it.cover2
                                2 -> it.cover3
                                else -> it.cover1
                            }
                        }

                        if (file != null) {
                            // Each cover gets its own ActionHandler under code 22.
                            ThumbnailLoader.loadThumbnail(cover, file.file, ActionHandler(
                                22,
                                cover
                            ))
                        }
                    }
                }
            }
            1 -> {
                val typedHolder = holder as PdfViewHolder

                typedHolder.item?.let {
                    typedHolder.binding.apply {
                        // The last EncodeOptions argument tells the three list kinds apart: 0
                        // here, 1 for merge files and 2 for merge deletes.
                        ThumbnailLoader.loadThumbnail(image, it.file, EncodeOptions(
                            progressBar,
                            image,
                            0
                        ))
                    }
                }
            }
            2 -> {
                val typedHolder = holder as MergeFileViewHolder

                typedHolder.item?.let {
                    typedHolder.binding.apply {
                        ThumbnailLoader.loadThumbnail(image, it.file, EncodeOptions(
                            progressBar,
                            image,
                            1
                        ))
                    }
                }
            }
            else -> {
                val typedHolder = holder as MergeDeleteViewHolder

                typedHolder.item?.let {
                    typedHolder.binding.apply {
                        ThumbnailLoader.loadThumbnail(image, it.file, EncodeOptions(
                            progressBar,
                            image,
                            2
                        ))
                    }
                }
            }
        }

        // Returning false removes the handler after this run, so each bind loads thumbnails only
        // once.
        return false
    }
}
