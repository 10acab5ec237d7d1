/*
 * Single-method test on any object, implemented by the predicates here.
 */
package util.functional;

public interface Predicate {
    boolean apply(Object p1);
}
