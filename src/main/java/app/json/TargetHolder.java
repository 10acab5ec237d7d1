/*
 * Wraps one TargetPair as a TargetVariant and keeps it in a public final field.
 */
package app.json;

public final class TargetHolder extends TargetVariant {
    public final TargetPair pair;

    public TargetHolder(TargetPair pair) {
        this.pair = pair;
    }
}
