package app.imageloader;

import java.io.File;

/**
 * Writes a data object to a file under the given options and returns a boolean outcome.
 */
public interface FileEncoder {

    boolean encode(Object data, File file, Options options);
}
