/*
 * Contract for mapping one closeable reference to another, given loader options.
 */
package app.buffer;

import app.imageloader.Options;

import app.tasks.CloseableReference;

public interface Transformation {
    CloseableReference transform(CloseableReference source, Options options);
}
