/*
 * Singleton Settings value: equals accepts only DefaultConfig instances beyond identity, and
 * hashCode hashes a constant array, so every instance hashes alike.
 */
package defaults;

import java.util.Arrays;

import common.Checker;
import config.Settings;

public final class DefaultConfig implements Settings {

    public static final DefaultConfig INSTANCE = new DefaultConfig();

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DefaultConfig)) return false;
        return Checker.areEqual(null, null)
                && Checker.areEqual(null, null)
                && Checker.areEqual(null, null)
                && Checker.areEqual(null, null)
                && Checker.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The contents are fixed booleans and nulls, so the result never varies.
        return Arrays.hashCode(new Object[]{
                false, false, null, false, false, null, null, null, null
        });
    }
}
