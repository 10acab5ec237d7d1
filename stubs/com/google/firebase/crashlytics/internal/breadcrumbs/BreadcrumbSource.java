// Stand-in for Firebase Crashlytics' BreadcrumbSource (Crashlytics is not served): a source that
// hands its breadcrumbs to the registered handler.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
