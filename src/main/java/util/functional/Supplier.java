/*
 * Single-method value source, implemented by the suppliers in this package.
 */
package util.functional;

public interface Supplier {
    Object get();
}
