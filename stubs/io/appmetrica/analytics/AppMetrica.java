// Stand-in for AppMetrica's AppMetrica entry point: analytics are not part of this build, so
// activation and activity tracking are accepted and no event is recorded or sent anywhere.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

public final class AppMetrica {
    private AppMetrica() {}

    public static void activate(Context context, AppMetricaConfig config) {}

    public static void enableActivityAutoTracking(Application application) {}
}
