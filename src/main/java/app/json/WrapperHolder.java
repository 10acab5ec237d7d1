/*
 * Wraps one WrapperList as a BlockVariant and keeps it in a public final field.
 */
package app.json;

public final class WrapperHolder extends BlockVariant {
    public final WrapperList list;

    public WrapperHolder(WrapperList list) {
        this.list = list;
    }
}
