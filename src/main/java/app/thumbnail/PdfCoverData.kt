/*
 * Carries a file path and a requested size as a JSON model string for the PDF thumbnail loader;
 * decode returns null instead of throwing on malformed input, and toString writes the matching
 * JSON back.
 */
package app.thumbnail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.easy.apps.commons.pdf_thumbnail.PDFCoverData")
data class PdfCoverData(
    val path: String,  val size: Int
) {
    companion object {
        fun decode(input: String): PdfCoverData? {
            return try {
                Json.decodeFromString(
                    serializer().nullable, input
                )
            } catch (error: Exception) {
                null
            }
        }
    }

    override fun toString(): String {
        return Json.encodeToString(serializer(), this)
    }
}
