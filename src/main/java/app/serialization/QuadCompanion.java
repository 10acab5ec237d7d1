/*
 * Exposes the shared kotlinx.serialization serializer for Quad through a companion-style accessor.
 */
package app.serialization;

public final class QuadCompanion {

    public QuadCompanion() {}

    public final kotlinx.serialization.KSerializer<Quad> serializer() {
        return QuadSerializer.INSTANCE;
    }
}
