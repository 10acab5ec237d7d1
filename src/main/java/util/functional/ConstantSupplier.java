/*
 * Supplier that always returns the value it was built with. Two instances are equal when their
 * values compare equal through equalsSafe.
 */
package util.functional;

import app.util2.PasswordDialogKt;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            return PasswordDialogKt.equalsSafe(value, that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the value's hash, or 31 for null; for the
        // value "a" (hash 97) that is 128.
        return Arrays.hashCode(new Object[] {value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + value + ")";
    }
}
