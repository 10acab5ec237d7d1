/*
 * Adapts a MutableStateFlow into a FlowCollector so a flow of PDF lists can be collected straight
 * into it. Every kind value forwards the same way, and as a StateFlow the target skips lists equal
 * to its current one.
 */
package app.pdf.scan

import app.data.PdfFile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class FlowForwarder(
    private val target: MutableStateFlow<List<PdfFile>>,
    private val kind: Int
) : FlowCollector<List<PdfFile>> {
    override suspend fun emit(value: List<PdfFile>) {

        when (kind) {
            0 -> target.emit(value)
            1 -> target.emit(value)
            else -> target.emit(value)
        }

    }
}
