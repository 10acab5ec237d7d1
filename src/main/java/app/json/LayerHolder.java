/*
 * Wraps one LayerGroup as a LayerVariant and keeps it in a public final field.
 */
package app.json;

public final class LayerHolder extends LayerVariant {
    public final LayerGroup group;

    public LayerHolder(LayerGroup group) {
        this.group = group;
    }
}
