/*
 * Formatter that renders null as the text "null" and passes every other object to the delegate's
 * s.
 */
package util.functional;

import jg.e_2;

public final class NullSafeToString extends e_2 {
    public final e_2 delegate;

    public NullSafeToString(e_2 delegate, e_2 source) {
        super(source);
        this.delegate = delegate;
    }

    @Override
    public final CharSequence s(Object o) {
        if (o == null) return "null";
        else return delegate.s(o);
    }
}
