/*
 * Holds a singleton ValueEncoder that builds a single Tag description, value 1, when the class
 * loads. Its encode always throws.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry8 implements ValueEncoder {
    public static final ClassRegistry8 INSTANCE;

    static {
        INSTANCE = new ClassRegistry8();

        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw Strings.unsupported(obj);
    }
}
