// Stand-in for Firebase Crashlytics' CrashlyticsController (Crashlytics is not served): crash
// reporting is not part of this build, so an uncaught exception is reported nowhere.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public class CrashlyticsController {
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {}
}
