/*
 * Converts Quad to and from a five-element structure: the four corner points, followed by the map
 * from Corner to point. The element serializers come from Quad.serializers by index, so the
 * descriptor order, that array and the decode and encode branches must stay aligned. The point
 * serializers are contextual, so the format in use needs a PointF serializer registered in its
 * serializers module.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import android.graphics.PointF
import app.crop.Corner
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object QuadSerializer: GeneratedSerializer<Quad> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.easy.apps.docscanner.models.Quad", this, 5).apply {
        addElement("topLeft", true)
        addElement("topRight", true)
        addElement("bottomRight", true)
        addElement("bottomLeft", true)
        addElement("corners", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Quad.serializers[0],
        Quad.serializers[1],
        Quad.serializers[2],
        Quad.serializers[3],
        Quad.serializers[4],
    )

    override fun deserialize(decoder: Decoder): Quad {
        val dec = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>> = Quad.serializers
        // Points absent from the input stay at the origin, which matches the values that serialize
        // leaves out.
        var local0 = PointF()
        var local1 = PointF()
        var local2 = PointF()
        var local3 = PointF()
        // A null value means no map arrived. It selects the constructor that derives the map from
        // the decoded points.
        var local4: Map<Corner, PointF>? = null
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0], local0) as PointF
                1 -> local1 = dec.decodeSerializableElement(descriptor, 1, serializers[1], local1) as PointF
                2 -> local2 = dec.decodeSerializableElement(descriptor, 2, serializers[2], local2) as PointF
                3 -> local3 = dec.decodeSerializableElement(descriptor, 3, serializers[3], local3) as PointF
                @Suppress("UNCHECKED_CAST")
                4 -> local4 = dec.decodeSerializableElement(descriptor, 4, serializers[4], local4) as Map<Corner, PointF>
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // When a map was read, it is kept exactly as given, so corners may then hold points other
        // than the four decoded ones.
        return if (local4 == null) Quad(local0, local1, local2, local3) else Quad(local0, local1, local2, local3, local4)
    }

    override fun serialize(encoder: Encoder, value: Quad) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The cast lets values typed as PointF and Map be passed to the star-projected
        // serializers. Each index receives the type its serializer handles.
        @Suppress("UNCHECKED_CAST")
        val serializers = Quad.serializers as Array<KSerializer<Any?>>
        // A point equal to PointF() is skipped unless the format encodes defaults, because
        // deserialize restores it as the origin anyway.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.topLeft != PointF())
            output.encodeSerializableElement(descriptor, 0, serializers[0], value.topLeft)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.topRight != PointF())
            output.encodeSerializableElement(descriptor, 1, serializers[1], value.topRight)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.bottomRight != PointF())
            output.encodeSerializableElement(descriptor, 2, serializers[2], value.bottomRight)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.bottomLeft != PointF())
            output.encodeSerializableElement(descriptor, 3, serializers[3], value.bottomLeft)
        // For a quad built with the primary constructor's default map, the map holds the same four
        // point objects and equals this rebuilt map, so it is omitted. Only an explicitly supplied
        // map with different entries gets written.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.corners != mapOf(
                Corner.TOP_LEFT to value.topLeft,
                Corner.TOP_RIGHT to value.topRight,
                Corner.BOTTOM_RIGHT to value.bottomRight,
                Corner.BOTTOM_LEFT to value.bottomLeft,
            )
        ) output.encodeSerializableElement(descriptor, 4, serializers[4], value.corners)
        output.endStructure(descriptor)
    }
}
