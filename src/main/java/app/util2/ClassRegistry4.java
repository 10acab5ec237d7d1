/*
 * Holds the largest of these singleton encoders. Class loading builds Tag descriptions for values
 * 1 through 10, each with NumberEncoding.DEFAULT, and discards the results. encode never completes
 * normally.
 */
package app.util2;

import encoding.ValueEncoder;
import support.Strings;

public final class ClassRegistry4 implements ValueEncoder {
    public static final ClassRegistry4 INSTANCE;
    static {
        // Set first, so INSTANCE is already usable while the ten build calls below run.
        INSTANCE = new ClassRegistry4();
        Strings.build(Strings.describe(Tag.class, new TagValue(1, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(2, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(3, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(4, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(5, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(6, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(7, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(8, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(9, NumberEncoding.DEFAULT)));
        Strings.build(Strings.describe(Tag.class, new TagValue(10, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only obj goes to Strings.unsupported; obj2 is never read. A throw of a null result would
        // still fail, with a NullPointerException.
        throw Strings.unsupported(obj);
    }
}
