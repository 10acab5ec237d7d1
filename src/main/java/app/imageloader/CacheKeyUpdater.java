package app.imageloader;

import java.security.MessageDigest;

/**
 * Feeds an option's encoded key bytes and its value into a cache-key digest.
 */
public interface CacheKeyUpdater {
    void update(
            byte[] keyBytes,
            Object value,
            MessageDigest messageDigest
    );
}
