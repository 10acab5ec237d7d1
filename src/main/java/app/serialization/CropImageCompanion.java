package app.serialization;

/**
 * Hands out the shared CropImage serializer.
 */
public final class CropImageCompanion {

    public CropImageCompanion() {}

    public final app.serial.Serializer serializer() {
        return CropImageSerializer.instance;
    }
}
