/*
 * Wraps the host context, supplies a matching inflater and runs a single injection for a
 * RecentPdfFragment subclass whose concrete type is ImageFilesAdapter. Attaching calls
 * initContext2 to build the InflaterContextWrapper in componentContext2, and then inject, which
 * copies the file scanner, selectable plugin and app state preferences out of the activity
 * component into the adapter's fields. getContext returns the stored wrapper, and the injected5
 * flag stops injection from repeating.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inflater.InflaterContextWrapper;
import app.pdf.scan.FileScanner;
import app.pdf.scan.PdfRepository;
import app.prefs.AppStatePreferences;
import app.provider.ActivityComponentImpl;
import app.provider.ActivityModuleComponent;
import app.util2.FragmentContextKt;
import app.util2.PreconditionUtils;

import managers.FragmentComponentManager;

public abstract class HiltFragmentWithContextAlt extends RecentPdfFragment {
    public InflaterContextWrapper componentContext2;
    public boolean contextInjected2;
    public boolean injected5;

    public HiltFragmentWithContextAlt() {
        injected5 = false;
    }

    @Override
    public final Context getContext() {
        // The result is null only while there is no base context and contextInjected2 is false. In
        // every other case the lazily built wrapper comes back, even when the base context has
        // since become null.
        if (super.getContext() != null || contextInjected2) {
            initContext2();
            return componentContext2;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext2();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a newly built InflaterContextWrapper rather than the
        // cached componentContext2.
        return result.cloneInContext(new InflaterContextWrapper(result, this));
    }

    // Injects the fragment's dependencies from the Hilt component once
    @Override
    public final void inject() {
        if (!injected5) {
            // Marked before the providers are read, so a second attach through either overload
            // does nothing, and a failed injection is not attempted again.
            injected5 = true;
            ImageFilesComponentEntryPoint entryPoint = (ImageFilesComponentEntryPoint) this.generatedComponent();
            // The casts require the instance to be an ImageFilesAdapter and the component an
            // ActivityComponentImpl. Otherwise a ClassCastException is thrown.
            ImageFilesAdapter adapter = (ImageFilesAdapter) this;
            ActivityComponentImpl impl = (ActivityComponentImpl) entryPoint;
            ActivityModuleComponent module = impl.moduleComponent;
            adapter.fileSource = (FileScanner) module.fileScannerProvider.get();
            adapter.selectablePlugin = impl.createSelectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) module.pdfRepositoryProvider.get();
            adapter.fileRepository = (AppStatePreferences) module.appStatePreferencesProvider.get();
        }
    }

    public final void initContext2() {
        if (componentContext2 == null) {
            Context context = super.getContext();
            componentContext2 = new InflaterContextWrapper(context, this);
            // Fixed at the moment the wrapper is first created, using the base context at that
            // time.
            contextInjected2 = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext2;
        // Passes when no wrapper exists yet. Otherwise the activity behind the cached wrapper must
        // be the one now attaching.
        PreconditionUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext2();
        inject();
    }
}
