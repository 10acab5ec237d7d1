/*
 * Wraps one PathLines as a PathVariant and keeps it in a public final field.
 */
package app.json;

public final class PathHolder extends PathVariant {
    public final PathLines lines;

    public PathHolder(PathLines lines) {
        this.lines = lines;
    }
}
