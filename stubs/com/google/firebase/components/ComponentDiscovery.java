// Stand-in for Firebase's ComponentDiscovery (firebase-components is not served): the two private
// pieces of its registrar lookup, the service whose meta-data names the registrars and the step
// that makes a named registrar.
package com.google.firebase.components;

import android.app.Service;

public final class ComponentDiscovery {
    public static final class MetadataRegistrarNameRetriever {
        public final Class<? extends Service> discoveryService;

        public MetadataRegistrarNameRetriever(Class<? extends Service> discoveryService) {
            this.discoveryService = discoveryService;
        }
    }

    // A new registrar of the named class, or null when the class is not on the class path.
    public static Object instantiate(String registrarClassName) {
        try {
            return Class.forName(registrarClassName).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + registrarClassName, e);
        }
    }
}
