/*
 * Treats 0 and above as valid; any negative value, such as -1, fails.
 */
package com.easy.apps.commons.ui;

public final class AdapterKt {

    public static final boolean validIndex(int i) {
        return i > -1;
    }
}
