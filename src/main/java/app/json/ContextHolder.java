/*
 * Wraps one ContextBlock as a BlockVariant and keeps it in a public final field.
 */
package app.json;

public final class ContextHolder extends BlockVariant {
    public final ContextBlock block;

    public ContextHolder(ContextBlock block) {
        this.block = block;
    }
}
