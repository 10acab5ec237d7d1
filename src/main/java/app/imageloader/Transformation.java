package app.imageloader;

import app.tasks.CloseableReference;

/**
 * Produces a resource reference for the given output width and height. As a CacheKey it also
 * contributes to digests.
 */
public interface Transformation extends CacheKey {

    CloseableReference transform(
            com.bumptech.glide.e_2 context,
            CloseableReference resource,
            int outWidth,
            int outHeight
    );
}
