package app.imageloader;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Detects image type and orientation from either a stream or a buffer.
 */
public interface ImageHeaderParser {
    /**
     * Returns the type of the image data being provided by the given {@link InputStream}.
     */
    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    /**
     * Returns the type of the image data being provided by the given {@link ByteBuffer}.
     *
     * @param buffer A {@link ByteBuffer} containing the image data.
     */
    ImageHeaderParser$ImageType getType(ByteBuffer buffer) throws IOException;

    /**
     * Returns the orientation for the image data in the given {@link ByteBuffer}.
     *
     * @param byteBuffer The data to parse the orientation from.
     */
    int getOrientation(ByteBuffer byteBuffer, app.pool.ArrayPool byteArrayPool) throws IOException;

    /**
     * Returns the orientation for the image data in the given {@link InputStream}.
     */
    int getOrientation(InputStream is, app.pool.ArrayPool byteArrayPool) throws IOException;
}
