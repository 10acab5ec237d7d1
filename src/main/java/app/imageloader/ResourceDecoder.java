package app.imageloader;

import app.tasks.CloseableReference;

import java.io.IOException;

/**
 * Pairs a check of whether a source and its options are supported with decoding that source at a
 * target width and height into a closeable reference.
 */
public interface ResourceDecoder {

    boolean handles(Object source, Options options) throws IOException;

    CloseableReference decode(Object source, int width, int height, Options options) throws IOException;
}
