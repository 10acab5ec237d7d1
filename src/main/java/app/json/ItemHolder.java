/*
 * Wraps one ItemType as an ItemVariant and keeps it in a public final field.
 */
package app.json;

public final class ItemHolder extends ItemVariant {
    public final ItemType itemType;

    public ItemHolder(ItemType itemType) {
        this.itemType = itemType;
    }
}
