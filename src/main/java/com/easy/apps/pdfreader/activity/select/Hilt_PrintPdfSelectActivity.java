/*
 * Base of PrintPdfSelectActivity that adds its own ActivityInjector, built with 15. Its final
 * inject() reads the component as a PrintPdfSelectComponent and copies the settings and PDF
 * repository from the module component's providers into the activity.
 */
package com.easy.apps.pdfreader.activity.select;

import app.actions.ActivityInjector;
import app.fileselect.PrintPdfSelectComponent;
import app.pdf.scan.PdfRepository;
import app.prefs.GlideFileKeyStore;
import app.prefs.ReaderSettings;
import app.provider.ActivityEntryPoint;
import app.provider.ActivityModuleComponent;

public abstract class Hilt_PrintPdfSelectActivity extends FileSelectActivity {
    public boolean injected3 = false;

    public Hilt_PrintPdfSelectActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    @Override
    public final void inject() {
        // Uses injected3 as its own once-only guard; it is set first, so a failing provider is not
        // called again on a later inject().
        if (!this.injected3) {
            this.injected3 = true;
            // Throws ClassCastException unless the component is a PrintPdfSelectComponent that is
            // also an ActivityEntryPoint.
            PrintPdfSelectComponent selectComponent = (PrintPdfSelectComponent) this.component();
            PrintPdfSelectActivity activity = (PrintPdfSelectActivity) this;
            ActivityModuleComponent module = ((ActivityEntryPoint) selectComponent).moduleComponent;
            activity.prefSettings = (ReaderSettings) module.settingsProvider.get();
            activity.pdfCache = (PdfRepository) module.repositoryProvider.get();
            // The key store is resolved but not stored.
            GlideFileKeyStore keyStore = (GlideFileKeyStore) module.keyStoreProvider.get();
        }

    }
}
