/*
 * Activity that inherits its injection setup from Hilt_PdfSavedActivity and logs the
 * "show_saved_pdf" event each time onCreate runs.
 */
package com.easy.apps.pdfreader.activity;

import android.os.Bundle;

import app.util2.AppCacheUtils;

public final class PdfSavedActivity extends Hilt_PdfSavedActivity {
    public PdfSavedActivity() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCacheUtils.logEvent("show_saved_pdf");
    }
}
