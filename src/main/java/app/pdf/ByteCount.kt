/*
 * Converts a raw byte count into a ByteSize by dividing by 1024 at each step and keeping the
 * largest unit whose value exceeds 1, formatted to i decimals.
 */
package app.pdf

import java.text.DecimalFormat

class ByteCount constructor(val bytes: Long) {
    fun toByteSize(i: Int): ByteSize {
        try {
            val format = DecimalFormat(PdfFiles.buildHashPattern(i))

            val kb = bytes.toFloat() / 1024f
            val mb = kb / 1024f
            val gb = mb / 1024f
            val tb = gb / 1024f

            var str: String
            var byteType = "B"
            // Comparisons are strict, so 1024 bytes gives kb of exactly 1.0 and stays in bytes,
            // while 1536 bytes with i = 1 gives 1.5 KB.
            if (tb > 1.0f) {
                str = format.format(tb)
                byteType = "TB"
            } else if (gb > 1.0f) {
                str = format.format(gb)
                byteType = "GB"
            } else if (mb > 1.0f) {
                str = format.format(mb)
                byteType = "MB"
            } else if (kb > 1.0f) {
                str = format.format(kb)
                byteType = "KB"
            } else {
                str = format.format(this.bytes)
            }

            // A locale with a comma decimal separator would make toFloat fail, so commas are
            // swapped first; any failure yields size 0 with an empty unit.
            val floatN = str.replace(',', '.').toFloat()

            return ByteSize(floatN, i, byteType)
        } catch (e: Exception) {
            return ByteSize(0f, i, "")
        }
    }
}
