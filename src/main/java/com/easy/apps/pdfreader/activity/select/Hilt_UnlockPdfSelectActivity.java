/*
 * Base of UnlockPdfSelectActivity that adds its own ActivityInjector, built with 16. Its final
 * inject() treats the component as an UnlockPdfSelectComponent and fills the activity's settings
 * and PDF repository from the module component's providers.
 */
package com.easy.apps.pdfreader.activity.select;

import app.actions.ActivityInjector;
import app.fileselect.UnlockPdfSelectComponent;
import app.pdf.scan.PdfRepository;
import app.prefs.GlideFileKeyStore;
import app.prefs.ReaderSettings;
import app.provider.ActivityEntryPoint;
import app.provider.ActivityModuleComponent;

public abstract class Hilt_UnlockPdfSelectActivity extends FileSelectActivity {
    public boolean injected4 = false;

    public Hilt_UnlockPdfSelectActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    @Override
    public final void inject() {
        // injected4 makes this run once per instance; it is set before the lookups, so a provider
        // that throws is not retried.
        if (!this.injected4) {
            this.injected4 = true;
            // Fails with ClassCastException unless the component is an UnlockPdfSelectComponent
            // that also implements ActivityEntryPoint.
            UnlockPdfSelectComponent selectComponent = (UnlockPdfSelectComponent) this.component();
            UnlockPdfSelectActivity activity = (UnlockPdfSelectActivity) this;
            ActivityModuleComponent module = ((ActivityEntryPoint) selectComponent).moduleComponent;
            activity.prefSettings = (ReaderSettings) module.settingsProvider.get();
            activity.pdfCache = (PdfRepository) module.repositoryProvider.get();
            // The key store is resolved but not stored.
            GlideFileKeyStore keyStore = (GlideFileKeyStore) module.keyStoreProvider.get();
        }

    }
}
