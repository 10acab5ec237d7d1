/*
 * Writes each entry of the session's pages to its own PDF in outputDir, named after the entry and
 * limited to its range, and records the absolute paths. IncrementCoroutine runs on the main thread
 * before each part; afterwards, even after a failure, a file scan starts and DecrementCoroutine
 * runs on main.
 */
package app.counter

import app.pdf.PdfWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SplitPdfSuspend(
    private val outputDir: File,
    private val session: PdfViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        outputDir.mkdirs()
        // The list is cleared each run, so a failure midway keeps only the paths of parts already
        // written.
        session.outputPaths.clear()

        try {

            session.pages.forEachIndexed { pageIndex, page ->

                withContext(
                    Dispatchers.Main,
                    IncrementCoroutine(session, pageIndex, null) as suspend CoroutineScope.() -> Any?
                )

                val outputFile = File(outputDir, "${page.name}.pdf")

                val writer = PdfWriter()
                // This needs a loaded document; a null here throws and ends the loop.
                writer.source = session.pdfDocument!!
                writer.split(outputFile, page.range)

                session.outputPaths.add(outputFile.absolutePath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        session.fileSource.startScan()
        withContext(Dispatchers.Main, DecrementCoroutine(session, null) as suspend CoroutineScope.() -> Any?)
    }
}
