/*
 * Holds a size, its decimal count and its unit; format renders the size with the same
 * buildHashPattern pattern and appends the upper-cased unit, e.g. "1.5 KB".
 */
package app.pdf

import java.text.DecimalFormat
import java.util.Locale

data class ByteSize(
    val size: Float,
    val decimalSize: Int,
    val valueType: String
) {
    companion object {
        @JvmStatic
        fun format(byteSize: ByteSize): String {
            val text = DecimalFormat(PdfFiles.buildHashPattern(byteSize.decimalSize)).format(
                byteSize.size
            ) + " " + byteSize.valueType.uppercase(Locale.ROOT)
            return text
        }
    }
}
