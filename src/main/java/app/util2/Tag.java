/*
 * Declares an annotation with no elements; without @Retention, runtime reflection cannot see it.
 */
package app.util2;

public @interface Tag {
}
