/*
 * Builds text and looks up polymorphic serializers. appendValue writes a value to a StringBuilder.
 * The two finders resolve a serializer for a base class, by serial name when decoding or by
 * runtime class when encoding, and fail through SerializerErrors when none is registered.
 */
package app.util2

import app.serial.PolymorphicBase
import app.serial.ValueSerializer
import app.serial.encoding.ValueDecoder
import app.serial.encoding.ValueEncoder
import app.serial.internal.SerializerErrors
import java.io.IOException

@Throws(IOException::class)
 fun StringBuilder.appendValue(
    value: Any?,
    appendValue: ((Any?) -> CharSequence)?
) {
    // A supplied transform wins over every type check; a null value goes through
    // append(CharSequence?), which writes "null".
    when {
        appendValue != null -> append(appendValue(value))
        value == null || value is CharSequence -> append(value as CharSequence?)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}

 fun PolymorphicBase.findDecoderSerializer(
    decoder: ValueDecoder,
    decodedElements: String
): ValueSerializer = (decoder.module()
    .run {
        // The explicit name table is consulted before the default provider for the base class.
        namedSerializers[baseClass]?.get(decodedElements)
            ?: (defaultDeserializerProviders[baseClass] as? (String) -> ValueSerializer?)?.invoke(decodedElements)
    }
            ?: SerializerErrors.throwNotRegistered(decodedElements, baseClass))

 fun PolymorphicBase.findEncoderSerializer(
    encoder: ValueEncoder,
    value: Any
): ValueSerializer {
    val encodedElements = encoder.module()
        .run {
            // A value that is not a baseClass instance skips both lookups and goes straight to the
            // error.
            if (baseClass.isInstance(value)) {
                polymorphicSerializers[baseClass]?.get(value::class)
                    ?: (defaultSerializerProviders[baseClass] as? (Any) -> ValueSerializer?)?.invoke(value)
            } else {
                null
            }
        }
    return encodedElements ?: run {
        // simpleName is null for anonymous classes, so the full class string names them instead.
        val valueName = value::class.simpleName ?: value::class.toString()
        SerializerErrors.throwNotRegistered(valueName, baseClass)
    }
}
