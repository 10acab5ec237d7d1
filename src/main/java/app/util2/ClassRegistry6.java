/*
 * Holds a singleton ValueEncoder that builds Tag descriptions for values 1 and 2 when the class
 * loads. Its encode always throws.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry6 implements ValueEncoder {
    public static final ClassRegistry6 INSTANCE;

    static {
        INSTANCE = new ClassRegistry6();
        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw Strings.unsupported(obj);
    }
}
