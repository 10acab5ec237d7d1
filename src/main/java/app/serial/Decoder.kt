/*
 * Reads typed values one at a time from a serialized form: primitives and strings directly, and
 * enum indices and nested structures against a Schema.
 */
package app.serial

import app.serial.config.Descriptor
import app.serial.schema.Schema
import app.serial.strategy.Deserializer

interface Decoder {
    fun descriptor(): Descriptor

    fun decodeNotNullMark(): Boolean
    fun decodeBoolean(): Boolean
    fun decodeInt(): Int
    fun decodeChar(): Char

    fun decodeEnumIndex(descriptor: Schema): Int

    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeLong(): Long
    fun decodeByte(): Byte
    fun decodeShort(): Short
    fun decodeString(): String

    fun beginStructure(descriptor: Schema): CompositeDecoder

    fun decodeInline(descriptor: Schema): Decoder

    /**
     * The default passes this decoder to deserializer.deserialize and returns whatever that
     * yields.
     */
    fun decodeSerializableValue(deserializer: Deserializer): Any? {
        return deserializer.deserialize(this)
    }
}
