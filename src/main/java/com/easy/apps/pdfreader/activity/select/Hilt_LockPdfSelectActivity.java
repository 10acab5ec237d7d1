/*
 * Base of LockPdfSelectActivity that adds its own ActivityInjector, built with 14. It replaces
 * inject() with a final version that reads the component as a LockPdfSelectComponent and fills the
 * settings and PDF repository fields from the module component's providers.
 */
package com.easy.apps.pdfreader.activity.select;

import app.actions.ActivityInjector;
import app.fileselect.LockPdfSelectComponent;
import app.pdf.scan.PdfRepository;
import app.prefs.GlideFileKeyStore;
import app.prefs.ReaderSettings;
import app.provider.ActivityEntryPoint;
import app.provider.ActivityModuleComponent;

public abstract class Hilt_LockPdfSelectActivity extends FileSelectActivity {
    public boolean injected2 = false;

    public Hilt_LockPdfSelectActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 14));
    }

    @Override
    public final void inject() {
        // Guarded by injected2 rather than injected; it is set before the lookups, so a provider
        // that throws is not retried.
        if (!this.injected2) {
            this.injected2 = true;
            // Throws ClassCastException unless the component is a LockPdfSelectComponent that also
            // implements ActivityEntryPoint.
            LockPdfSelectComponent selectComponent = (LockPdfSelectComponent) this.component();
            LockPdfSelectActivity activity = (LockPdfSelectActivity) this;
            ActivityModuleComponent module = ((ActivityEntryPoint) selectComponent).moduleComponent;
            activity.prefSettings = (ReaderSettings) module.settingsProvider.get();
            activity.pdfCache = (PdfRepository) module.repositoryProvider.get();
            // The key store is resolved but not stored.
            GlideFileKeyStore keyStore = (GlideFileKeyStore) module.keyStoreProvider.get();
        }

    }
}
