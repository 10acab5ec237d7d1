package app.pdf.archive

import app.errors.LoggedError
import app.pdf.PdfStorage
import app.tasks.TaskState
import app.text.TextBlock
import app.util2.CrashLogger
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.cancel

/**
 * Reads the text of a password protected PDF page by page.
 * Closing while a page is being read is deferred until that read has finished.
 */
class PasswordTextReader(inputStream: InputStream, password: String) : Closeable {
    /**
     * Set by close(); once true, fetchPage ignores further requests.
     */
    var closed = false
    var closing = false
    /**
     * True only while fetchPage is reading; close() then defers the release to fetchPage.
     */
    var loading = false
    val state = TaskState(1)
    val pageCache = HashMap<Int, List<TextBlock>>()
    val reader: PDDocument

    init {
        // Buffers the parsed document in temporary files instead of heap memory.
        val memoryUsage = MemoryUsageSetting.setupTempFileOnly()
        val tempDir = PdfStorage.tempDir
        this.reader = PDDocument.load(inputStream, password, memoryUsage)
    }

    val lines = ArrayList<List<TextBlock>>()
    val textExtractor = TextExtractor(this)

    /**
     * Cancels the task channel and scope and drops cached pages. Clearing the scope makes a second
     * call skip the scope cancel.
     */
    fun releaseResources() {
        val state = this.state
        state.channel.cancel(null)
        val scope = state.scope
        if (scope != null) {
            scope.cancel(null)
        }
        state.scope = null
        this.pageCache.clear()
    }

    @Synchronized
    override fun close() {
        this.closing = true
        // A read in progress still uses the reader, so only the closing flag is set and fetchPage
        // completes the close.
        if (!this.loading) {
            this.closed = true
            this.releaseResources()
            this.reader.close()
        }
    }

    @Synchronized
    fun fetchPage(index: Int) {
        if (!this.closing) {
            this.loading = true
            // Start and end are equal, so exactly one page is read. The index is zero-based and
            // the extractor is one-based: index 2 reads page 3.
            this.textExtractor.startPage = index + 1
            this.textExtractor.endPage = index + 1
            // Failures are recorded rather than thrown, so loading is always reset and a pending
            // close still runs.
            val exceptionOrNull = runCatching {
                if (!this.pageCache.containsKey(index)) {
                    val outputStream = ByteArrayOutputStream()
                    val writer = OutputStreamWriter(outputStream)
                    this.textExtractor.writeText(this.reader, writer)
                }
            }.exceptionOrNull()
            if (exceptionOrNull != null) {
                CrashLogger.instance().record(
                    LoggedError(
                        "TextFetchParams: isClose= " + this.closing + ", closed= " + this.closed,
                        exceptionOrNull
                    )
                )
            }
            this.loading = false
            // a close() that arrived during the read is completed here
            if (this.closing && !this.closed) {
                this.closed = true
                this.releaseResources()
                this.reader.close()
            }
        }
    }

    companion object {
        /**
         * Returns [blocks], or a copy of them starting with a space run when they continue
         * the baseline of the last stored line and both sides hold visible text.
         */
        @JvmStatic
        fun mergeRuns(reader: PasswordTextReader, blocks: ArrayList<TextBlock>): List<TextBlock> {
            // Empty blocks, no stored line, or an empty last line return the same list unchanged.
            val firstRun = blocks.firstOrNull() ?: return blocks
            val lastPageRun = reader.lines.lastOrNull() ?: return blocks
            val lastRun = lastPageRun.lastOrNull() ?: return blocks
            val runBlocks = blocks.toMutableList()
            // Only an exactly equal y counts as the same baseline.
            if (lastRun.top == firstRun.top
                && !lastRun.text.isBlank()
                && !firstRun.text.isBlank()
            ) {
                // Measured from the last run's right edge to the first run's x start: a last run
                // ending at x 100 and a first run at x 130 give a space 30 wide, placed at lastRun.right.
                val gap = firstRun.left - lastRun.right
                runBlocks.add(
                    0, TextBlock(" ", lastRun.right, firstRun.top, gap, firstRun.height)
                )
            }
            return runBlocks
        }
    }
}
