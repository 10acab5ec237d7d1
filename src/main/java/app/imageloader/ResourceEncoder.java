package app.imageloader;

/**
 * A file encoder that also chooses its encode strategy from the given options.
 */
public interface ResourceEncoder extends FileEncoder {

    EncodeStrategy getEncodeStrategy(Options options);
}
