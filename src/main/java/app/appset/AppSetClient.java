/*
 * Supplies the client entry point for the app set API. A single shared ClientApi descriptor is
 * built once, and every client passes it to the ApiClient base with NoOptions and default
 * settings, keeping the context and availability object as public fields.
 */
package app.appset;

import android.content.Context;

import app.gmsapi.ApiClient;
import app.gmsapi.ApiSettings;
import app.gmsapi.NoOptions;

import app.gmscommon.ApiAvailability;

import app.preferences.ClientApi;

import app.util3.Ligature;

import defaults.ClientFactory;

public final class AppSetClient extends ApiClient {
    public static final ClientApi API = new ClientApi(
            "AppSet.API",
            new ClientFactory(5),
            new Ligature(9)
    );
    public final Context context;
    public final ApiAvailability options;

    public AppSetClient(Context context, ApiAvailability options) {
        super(context, API, NoOptions.INSTANCE, ApiSettings.DEFAULT);
        this.context = context;
        this.options = options;
    }
}
