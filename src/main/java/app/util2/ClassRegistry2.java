/*
 * Holds one shared ValueEncoder whose encode never returns normally. Loading the class calls
 * Strings.build on Tag descriptions 1 to 3 with NumberEncoding.DEFAULT and keeps no result.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry2 implements ValueEncoder {
    public static final ClassRegistry2 INSTANCE;

    static {
        INSTANCE = new ClassRegistry2();

        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(2, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw Strings.unsupported(obj);
    }
}
