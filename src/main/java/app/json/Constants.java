/*
 * Declares an empty final class with no fields, methods or written constructors.
 */
package app.json;

public final class Constants {}
