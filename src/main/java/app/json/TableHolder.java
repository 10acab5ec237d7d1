/*
 * Wraps one TableItem as a TableVariant and keeps it in a public final field.
 */
package app.json;

public final class TableHolder extends TableVariant {
    public final TableItem item;

    public TableHolder(TableItem item) {
        this.item = item;
    }
}
