/*
 * Exposes the shared kotlinx.serialization serializer for CropImage through a companion-style
 * accessor.
 */
package app.serialization;

public final class CropImageCompanion {

    public CropImageCompanion() {}

    public final kotlinx.serialization.KSerializer<CropImage> serializer() {
        return CropImageSerializer.INSTANCE;
    }
}
