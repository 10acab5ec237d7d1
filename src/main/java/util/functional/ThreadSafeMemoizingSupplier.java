/*
 * Lazily computes one value. The first get calls the delegate under the lock, stores the result,
 * then replaces the delegate with the shared COMPUTED sentinel. Later calls return value without
 * locking, and the original delegate is no longer referenced.
 */
package util.functional;

import app.lambda.IndexedLambda;

import com.google.android.gms.internal.measurement.n5;

public final class ThreadSafeMemoizingSupplier implements Supplier {
    public static final IndexedLambda COMPUTED = new IndexedLambda(13);
    public final Object lock = new Object();
    public volatile Supplier delegate;

    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "delegate".
    public Object value;

    public ThreadSafeMemoizingSupplier(n5 delegate) {
        this.delegate = delegate;
    }

    public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (delegate != COMPUTED) {
            synchronized (lock) {
                if (delegate != COMPUTED) {
                    Object t = delegate.get();
                    value = t;
                    // The sentinel is written after value, and delegate is volatile, so a reader
                    // that sees COMPUTED also sees value; swapping these two lines would break
                    // that.
                    delegate = COMPUTED;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == COMPUTED ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }
}
