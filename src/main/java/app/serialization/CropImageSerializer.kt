/*
 * Converts CropImage to and from a three-field structure of path, quad and rotate, written by hand
 * against the internal kotlinx.serialization plugin API. The descriptor fixes element indices 0 to
 * 2, and deserialize, serialize and childSerializers must all keep that same order. Encoding and
 * decoding of the quad field are handed to QuadSerializer. Fields missing from the input keep the
 * same defaults the CropImage constructor uses.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CropImageSerializer: GeneratedSerializer<CropImage> {
    /**
     * All three elements are marked optional, so a missing key on decode falls back to the local
     * default below instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.easy.apps.docscanner.models.CropImage", this, 3).apply {
        addElement("path", true)
        addElement("quad", true)
        addElement("rotate", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        QuadSerializer,
        IntSerializer
    )

    override fun deserialize(decoder: Decoder): CropImage {
        val dec = decoder.beginStructure(descriptor)
        var path = ""
        var quad = Quad()
        var rotate = 0
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> path = dec.decodeStringElement(descriptor, 0)
                1 -> quad = dec.decodeSerializableElement(descriptor, 1, QuadSerializer, quad)
                2 -> rotate = dec.decodeIntElement(descriptor, 2)
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Only the three serial fields are restored, so sourceSize and outputSize start at
        // Size(0,0) in the new object.
        return CropImage(path, quad, rotate)
    }

    override fun serialize(encoder: Encoder, value: CropImage) {
        val output = encoder.beginStructure(descriptor)
        // Each field is written only when the format asks for defaults or the value differs from
        // its default. An empty path, a quad equal to Quad() under Quad's truncating equals, and a
        // rotation of 0 are therefore usually omitted.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.path!="") output.encodeStringElement(descriptor, 0, value.path)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.quad!=Quad()) output.encodeSerializableElement(descriptor, 1, QuadSerializer, value.quad)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.rotate!=0) output.encodeIntElement(descriptor, 2, value.rotate)
        output.endStructure(descriptor)
    }

}
