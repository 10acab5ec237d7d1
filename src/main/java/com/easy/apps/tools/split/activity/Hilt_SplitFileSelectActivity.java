package com.easy.apps.tools.split.activity;

import app.actions.ActivityInjector;
import app.fileselect.FileSelectComponent;
import com.easy.apps.pdfreader.activity.select.FileSelectActivity;
import app.pdf.scan.PdfRepository;
import app.prefs.GlideFileKeyStore;
import app.prefs.ReaderSettings;
import app.provider.ActivityEntryPoint;
import app.provider.ActivityModuleComponent;

/**
 * A file picker variant that replaces the inherited inject with one that resolves a
 * FileSelectComponent.
 */
public abstract class Hilt_SplitFileSelectActivity extends FileSelectActivity {
    public boolean injected3 = false;

    public Hilt_SplitFileSelectActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 19));
    }

    @Override
    public final void inject() {
        // Has its own once-only flag, set before resolving, so a provider that throws is not
        // retried.
        if (!this.injected3) {
            this.injected3 = true;
            // component() must return an object that is both a FileSelectComponent and an
            // ActivityEntryPoint.
            FileSelectComponent selectComponent = (FileSelectComponent) this.component();
            SplitFileSelectActivity activity = (SplitFileSelectActivity) this;
            ActivityModuleComponent module = ((ActivityEntryPoint) selectComponent).moduleComponent;
            activity.prefSettings = (ReaderSettings) module.settingsProvider.get();
            activity.pdfCache = (PdfRepository) module.repositoryProvider.get();
            // The key store is resolved but not stored.
            GlideFileKeyStore keyStore = (GlideFileKeyStore) module.keyStoreProvider.get();
        }

    }
}
