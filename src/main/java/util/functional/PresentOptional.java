/*
 * Optional holding a reference. isPresent is always true, and both get and c return the reference,
 * ignoring the argument to c.
 */
package util.functional;

import ya.c_2;

public final class PresentOptional extends Optional {

    public final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    public final boolean isPresent() {
        return true;
    }

    public final Object get() {
        return reference;
    }

    @Override
    public final Object c(c_2 defaultValue) {
        return reference;
    }


    @Override
    public final boolean equals(Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional other = (PresentOptional) object;
            // equals and hashCode call methods on reference, so both throw NullPointerException
            // when it is null.
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the reference's hash.
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + reference + ")";
    }
    
}
