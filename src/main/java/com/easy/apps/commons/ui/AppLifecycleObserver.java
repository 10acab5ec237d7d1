package com.easy.apps.commons.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class AppLifecycleObserver {

    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    private AppLifecycleObserver() {
    }

    // The app counts as in the background whenever the process lifecycle is not resumed
    public final boolean isAppOnBackground() {
        // STARTED, CREATED and every other non-RESUMED state all count as background.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState() != Lifecycle.State.RESUMED;
    }
}
