/*
 * Wraps one ColorColumn and serializes it through the BaseStyleSerializer it inherits.
 */
package app.json;

public final class ColorHolder extends BaseStyleSerializable {
    public final ColorColumn column;

    public ColorHolder(ColorColumn column) {
        this.column = column;
    }
}
