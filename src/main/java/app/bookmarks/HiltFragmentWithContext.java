/*
 * Gives a RecentPdfFragment subclass a wrapped Context, a matching LayoutInflater and one pass of
 * field injection. On attach, initContext3 wraps the host context in an InflaterContextWrapper
 * kept in componentContext3, and inject then fills the VisibleFilesFragment fields from the
 * activity-level component that generatedComponent returns. getContext hands out that same
 * wrapper. onGetLayoutInflater clones the inflater onto a new wrapper. Both onAttach overloads
 * create the wrapper before injecting, and the injected6 flag keeps injection to one pass however
 * often attach runs.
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

public abstract class HiltFragmentWithContext extends RecentPdfFragment {
    /**
     * Built once by initContext3 and reused afterwards. A null here means no attach has happened
     * yet.
     */
    public InflaterContextWrapper componentContext3;
    public boolean contextInjected3;
    public boolean injected6;

    public HiltFragmentWithContext() {
        injected6 = false;
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextInjected3 is false. Once the
        // wrapper exists it is returned as it is, so with contextInjected3 true the old wrapper is
        // still handed out after the base context is gone.
        if (super.getContext() != null || contextInjected3) {
            initContext3();
            return componentContext3;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext3();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Builds a new wrapper around the inflater on every call instead of reusing
        // componentContext3.
        return result.cloneInContext(new InflaterContextWrapper(result, this));
    }

    // Injects the fragment's dependencies from the Hilt component once
    @Override
    public final void inject() {
        if (!injected6) {
            // Set before any provider is read, so a repeated onAttach skips this block, and a
            // provider that throws is not retried.
            injected6 = true;
            VisibleFilesComponentEntryPoint entryPoint = (VisibleFilesComponentEntryPoint)this.generatedComponent();
            // Assumes the concrete instance is a VisibleFilesFragment and the component an
            // ActivityComponentImpl. Any other type makes these casts throw ClassCastException.
            VisibleFilesFragment fragment = (VisibleFilesFragment) this;
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) entryPoint;
            ActivityModuleComponent module = activityComponent.moduleComponent;
            fragment.fileSource = (FileScanner) module.fileScannerProvider.get();
            fragment.selectablePlugin = activityComponent.createSelectablePlugin();
            PdfRepository pdfRepository = (PdfRepository) module.pdfRepositoryProvider.get();
            fragment.fileRepository = (AppStatePreferences) module.appStatePreferencesProvider.get();
        }
    }

    public final void initContext3() {
        if (componentContext3 == null) {
            Context superContext = super.getContext();
            componentContext3 = new InflaterContextWrapper(superContext, this);
            // Read from the base context only when the wrapper is first made. Later calls leave it
            // unchanged.
            contextInjected3 = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = componentContext3;
        // A fresh fragment, whose wrapper is still null, passes. On a repeat attach the existing
        // wrapper must resolve to this same activity, otherwise the check fails with the message
        // shown.
        PreconditionUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext3();
        inject();
    }
}
