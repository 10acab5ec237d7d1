/*
 * Wraps one SourceModel as a SourceVariant and keeps it in a public final field.
 */
package app.json;

public final class SourceHolder extends SourceVariant {
    public final SourceModel source;

    public SourceHolder(SourceModel source) {
        this.source = source;
    }
}
