/*
 * The first get computes the value under the lock, and later calls read the cached field without
 * locking. Only the delegate is serialized, and readResolve rebuilds an unfilled instance, so a
 * deserialized copy calls its delegate again.
 */
package util.functional;

import com.google.android.gms.internal.measurement.n5;

import java.io.Serializable;

/**
 * Supplier that calls its delegate only once, the first time {@link #get} is called, and then
 * returns the cached value. Uses double-checked locking.
 */
public final class MemoizingSupplier implements Supplier, Serializable {

    public final transient Object lock = new Object();
    public final n5 delegate;

    public transient volatile boolean initialized;

    public transient Object value;

    public MemoizingSupplier(n5 delegate) {
        this.delegate = delegate;
    }

    /**
     * This is needed because default deserialization skips field initializers, which would leave
     * the transient lock null.
     */
    private Object readResolve() {
        return new MemoizingSupplier(delegate);
    }

    public final Object get() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    // initialized is volatile and is written after value, so a thread that sees
                    // true on the unlocked read also sees value.
                    initialized = true;
                    return t;
                }
            }
        }

        return value;
    }

    @Override
    public final String toString() {
        Object value1;
        boolean initialized1 = initialized;
        if (initialized1) {
            value1 = "<supplier that returned " + value + ">" ;
        } else {
            value1 =  delegate;
        }
        return "Suppliers.memoize(" + value1 + ")";
    }
}
