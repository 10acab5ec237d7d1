/*
 * Wraps one SpanModel as an ItemVariant and keeps it in a public final field.
 */
package app.json;

public final class SpanHolder extends ItemVariant {
    public final SpanModel span;

    public SpanHolder(SpanModel span) {
        this.span = span;
    }
}
