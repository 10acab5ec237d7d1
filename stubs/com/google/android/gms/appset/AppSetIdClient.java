// Stand-in for Google Play services' AppSetIdClient (play-services-appset is not served here): the
// client that asks the device's app set service for the app set id; only the type.
package com.google.android.gms.appset;

public interface AppSetIdClient {}
