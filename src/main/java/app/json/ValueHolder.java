/*
 * Wraps one ValueModel as a ValueVariant and keeps it in a public final field.
 */
package app.json;

public final class ValueHolder extends ValueVariant {
    public final ValueModel value;

    public ValueHolder(ValueModel value) {
        this.value = value;
    }
}
