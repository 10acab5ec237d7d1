/*
 * Predicate whose apply returns true for every input except Object.class itself. Its equality,
 * hash and toString are derived from inner.
 */
package util.functional;

import java.io.Serializable;

public final class NotPredicate implements Predicate, Serializable {

    public final ObjectClassPredicate inner;

    public NotPredicate(ObjectClassPredicate inner) {
        this.inner = inner;
    }

    @Override
    public final boolean apply(Object input) {
        return !Object.class.equals(input);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NotPredicate) {
            NotPredicate that = (NotPredicate) obj;
            return inner.equals(that.inner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The bitwise complement keeps this hash distinct from inner's own, so a NotPredicate and
        // its inner do not collide.
        return ~inner.hashCode();
    }

    @Override
    public final String toString() {
        return "Predicates.not(" + inner + ")";
    }
}
