// Stand-in for Firebase Crashlytics' BreadcrumbHandler (Crashlytics is not served): takes one
// breadcrumb for the crash log.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
