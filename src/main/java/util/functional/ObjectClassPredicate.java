/*
 * Predicate that holds only for Object.class itself. Every instance equals every other and all
 * share one hash, so instances can replace each other as map keys.
 */
package util.functional;

import java.io.Serializable;

public final class ObjectClassPredicate implements Predicate, Serializable {
    @Override
    public final boolean apply(Object input) {
        return Object.class.equals(input);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ObjectClassPredicate) {
            return Object.class.equals(Object.class);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Object.class.hashCode();
    }

    @Override
    public final String toString() {
        return "Predicates.equalTo(" + Object.class + ")";
    }
}
