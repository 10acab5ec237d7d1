package app.split.model

import app.data.FilePage

/** One part of the split: the file it is written to ([name].pdf) and the pages it takes, in order. */
data class SplitPartItem(var name: String, val filePages: List<FilePage>) {
    /** The 1-based page numbers, as shown. */
    val pages: List<Int> get() = filePages.map { it.index + 1 }

    /** The 0-based page indices written to the part. */
    val range: List<Int> get() = filePages.map { it.index }
}
