/*
 * Collects option values in a map keyed by Option and serves as a cache key. updateDigest walks
 * the map by index and has each option's updater add its key bytes and value to the digest.
 * Equality and hashing delegate to the map, so two Options instances are equal when their maps
 * hold equal entries.
 */
package app.imageloader;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final app.imageutil.HashedArrayMap values = new app.imageutil.HashedArrayMap(0);

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = option.updater;
            // The key bytes are encoded once per Option and cached on it, so later digests through
            // any Options skip the re-encoding.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.cachedKeyBytes, value, messageDigest);
        }
    }

    /**
     * Falls back to the option's default only when the map has no entry for it. A null that was
     * stored explicitly is returned as null, not replaced by the default.
     */
    public final Object getValue(Option option) {
        return values.containsKey(option) ?
                values.get(option) : option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return values.equals(options.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + '}';
    }
}
