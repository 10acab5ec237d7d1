/*
 * Holds one shared ValueEncoder whose encode never returns normally. Loading the class calls
 * Strings.build on Tag descriptions numbered 1 to 7 with NumberEncoding.DEFAULT, and keeps none of
 * the results.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry1 implements ValueEncoder {
    public static final ClassRegistry1 INSTANCE;
    static {
        // INSTANCE is assigned before the build calls, so any code those calls reach on this
        // thread already sees it as non-null.
        INSTANCE = new ClassRegistry1();
        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(2, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(3, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(4, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(5, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(6, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(7, NumberEncoding.DEFAULT)));
    }
    @Override
    public final void encode(Object obj, Object obj2) {
        throw Strings.unsupported(obj);
    }
}
