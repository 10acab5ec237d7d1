/*
 * Hand-written kotlinx serializer for CustomBookmark, whose elements path, page and name sit at
 * indexes 0, 1 and 2. Decoding reads elements in whatever order the format supplies, sets a bit
 * for each index seen, and afterwards requires path and page. Encoding always writes path and
 * page, and writes name only when the format asks for defaults or the name is not empty. Both
 * directions use the same descriptor, so its element order ties them together.
 */
package bookmark.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CustomBookmarkSerializer : GeneratedSerializer<CustomBookmark> {
    /**
     * The element order fixes the indexes used by both methods below; reordering the elements
     * would make the decode branches and encode calls point at the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.easy.apps.commons.prefs.bookmark.CustomBookmark") {
            element<String>("path")
            element<Int>("page")
            element<String>("name", isOptional = true)
        }
    /**
     * One serializer per element, listed in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): CustomBookmark {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        var path: String? = null
        // The 0 here never reaches a result unless page was actually decoded, because the check
        // after the loop rejects input that lacks it.
        var page = 0
        var name: String? = null
        // Bit 1 marks path, bit 2 marks page and bit 4 marks name.
        var seen = 0
        var exit = false
        while (!exit) {
            // A value of −1 is the decoder's end-of-structure signal, which ends the loop.
            when (val decoder1 = structure.decodeElementIndex(descriptor)) {
                -1 -> exit = true
                0 -> {
                    path = structure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    page = structure.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    name = structure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw SerializationException("An unknown field for index $decoder1")
            }
        }
        structure.endStructure(descriptor)
        // path and page are required; name falls back to its default
        if ((seen and 3) != 3) {
            // If only page was present, seen is 2, and 2 and 3 is 2, so the exception reports path
            // as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The path!! cannot fail here, because the check above guarantees bit 1 was set.
        return CustomBookmark(
            path = path!!,
            page = page,
            name = name ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: CustomBookmark) {
        val descriptor = descriptor
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.path)
        structure.encodeIntElement(descriptor, 1, value.page)
        // With default Json settings defaults are not encoded, so a bookmark with name "" is
        // written with path and page only.
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.name != "") {
            structure.encodeStringElement(descriptor, 2, value.name)
        }
        structure.endStructure(descriptor)
    }
}
