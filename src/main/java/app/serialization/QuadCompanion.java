package app.serialization;

/**
 * Hands out the shared Quad serializer.
 */
public final class QuadCompanion {

    public QuadCompanion() {}

    public final app.serial.Serializer serializer() {
        return QuadSerializer.instance;
    }
}
