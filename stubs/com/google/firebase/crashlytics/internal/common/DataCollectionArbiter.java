// Stand-in for Firebase Crashlytics' DataCollectionArbiter (Crashlytics is not served): whether
// crash data may be collected; only the explicit grant.
package com.google.firebase.crashlytics.internal.common;

public class DataCollectionArbiter {
    public void grantDataCollectionPermission(boolean dataCollectionToken) {
        if (!dataCollectionToken) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
    }
}
