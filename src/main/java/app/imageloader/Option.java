/*
 * Names one setting by a non-empty string key and carries a default value plus an updater that
 * writes the setting into a digest. Equality and hashing use only the key. Two options with the
 * same key but different defaults or updaters therefore count as the same entry in an Options map.
 */
package app.imageloader;

import android.text.TextUtils;

import app.util3.NoOpUpdater;

public final class Option {
    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;
    /**
     * Filled lazily by Options.updateDigest with the key's encoded bytes. It is volatile so that
     * an array written by one thread is visible to others.
     */
    public volatile byte[] cachedKeyBytes;
    public static final NoOpUpdater NO_UPDATER = new NoOpUpdater(21);

    public Option(
            String key,
            Object value,
            CacheKeyUpdater updater
    ) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Mind the argument order: the second parameter becomes the key and the first becomes the
     * default, paired with the shared NO_UPDATER.
     */
    public static Option of(Object value, String version) {
        return new Option(version, value, NO_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + '\'' + '}';
    }
}
