// Stand-in for Firebase's Provider (firebase-components is not served): hands out a value when
// asked.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
