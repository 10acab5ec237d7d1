// Stand-in for Firebase Crashlytics' SettingsProvider (Crashlytics is not served): the source of
// Crashlytics settings, only passed along here.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
}
