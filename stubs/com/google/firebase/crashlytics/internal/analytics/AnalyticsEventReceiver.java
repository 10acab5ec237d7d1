// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (Crashlytics is not served): receives
// Firebase Analytics events.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
