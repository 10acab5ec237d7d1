/*
 * Configures the connection to the remote app set service on top of BaseServiceClient. The
 * constructor hands every argument to the base class unchanged, and the base class holds all
 * connection state and callbacks. The overrides supply the service descriptor, the start action, a
 * minimum APK version, flags for dynamic lookup and client telemetry, and the feature list.
 * createServiceInterface wraps the connected binder so that calls go through AppSetServiceProxy.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.appsetid.AppSetFeatures;

import app.components.ComponentContainer;

import app.gmsapi.ConnectionCallbacks;
import app.gmsapi.ConnectionFailedListener;

import app.gmsclient.BaseServiceClient;

import app.gmscommon.Feature;

public final class AppSetServiceClient extends BaseServiceClient {

    public AppSetServiceClient(
            Context context,
            Looper looper,
            int serviceId,
            ComponentContainer clientSettings,
            ConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) return null;
        // When the binder already has a local AppSetServiceProxy registered under this descriptor,
        // that object is reused. Otherwise a new proxy is built around the raw binder.
        IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (queryLocalInterface instanceof AppSetServiceProxy)
            return (AppSetServiceProxy) queryLocalInterface;
        else
            return new AppSetServiceProxy(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        // Fixed minimum APK version that is reported to the base class.
        return 212800000;
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return AppSetFeatures.FEATURES;
    }
}
