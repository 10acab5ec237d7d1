package app.json;

/**
 * This ModelVariant case holds one ModelBlock, stored as passed with null included.
 */
public final class ModelHolder extends ModelVariant {
    public final ModelBlock modelBlock;

    public ModelHolder(ModelBlock modelBlock) {
        this.modelBlock = modelBlock;
    }
}
