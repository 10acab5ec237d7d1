/*
 * Holds a singleton ValueEncoder that builds Tag descriptions 1 to 4 when the class loads and
 * discards the results. Its encode throws whatever Strings.unsupported makes from the first
 * argument and ignores the second.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry3 implements ValueEncoder {
    public static final ClassRegistry3 INSTANCE;

    static {
        INSTANCE = new ClassRegistry3();
        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(2, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(3, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(4, NumberEncoding.DEFAULT)));
    }


    @Override
    public final void encode(Object obj, Object obj2) {
        throw Strings.unsupported(obj);
    }
}
