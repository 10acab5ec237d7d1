/*
 * Lets kotlinx.serialization write and read an Android PointF as a structure with two float
 * elements: x at index 0 and y at index 1. The descriptor fixes those indices, and serialize and
 * deserialize must both use the same ones.
 */
package app.quad

import android.graphics.PointF

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object PointFSerializer : KSerializer<PointF> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PointF") {
        element<Float>("x")
        element<Float>("y")
    }

    override fun serialize(encoder: Encoder, value: PointF) {
        encoder.encodeStructure(descriptor) {
            encodeFloatElement(descriptor, 0, value.x)
            encodeFloatElement(descriptor, 1, value.y)
        }
    }

    override fun deserialize(decoder: Decoder): PointF {
        return decoder.decodeStructure(descriptor) {
            var x = 0f
            var y = 0f
            // Reads elements in whatever order the format yields them until DECODE_DONE. A field
            // that never arrives keeps 0f, so an empty structure decodes to PointF(0, 0). Any
            // index other than 0 or 1 throws.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> x = decodeFloatElement(descriptor, index)
                    1 -> y = decodeFloatElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }
            PointF(x, y)
        }
    }
}
