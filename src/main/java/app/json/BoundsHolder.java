/*
 * Wraps one BoundsCircle as a BoundsVariant and keeps it in a public final field.
 */
package app.json;

public final class BoundsHolder extends BoundsVariant {
    public final BoundsCircle circle;

    public BoundsHolder(BoundsCircle circle) {
        this.circle = circle;
    }
}
