/*
 * Supplies dependency injection for a bottom sheet that inflates DialogMenuBinding. A
 * FragmentComponentManager is created lazily under a lock and yields the generated component. On
 * attach, the sheet first wraps its context in an InflaterContextWrapper and then injects: it
 * casts itself to PdfMenuDialog and fills that dialog's listener with the PdfRepository from the
 * singleton component. getContext returns the same wrapper, and onGetLayoutInflater clones the
 * inflater around a new wrapper. View models come from the Hilt fragment factory.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.pdf.scan.PdfRepository;
import app.provider.FragmentComponentImpl;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet;
import com.easy.apps.pdfreader.databinding.DialogMenuBinding;

import managers.FragmentComponentManager;
import app.inflater.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for the bottom sheet dialog that inflates {@link DialogMenuBinding}.
 */
public abstract class ComponentBottomSheet extends CommonDialogBottomSheet<DialogMenuBinding>
    implements GeneratedComponentManager<Object>
{

    /**
     * Lock for the double-checked creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the first injection, so the two onAttach overloads, which both call inject,
     * assign the listener only once.
     */
    public boolean injected = false;

    public ComponentBottomSheet()
    {
        super(DialogMenuBinding.class);
    }

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                if (componentManager == null)
                {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public InflaterContextWrapper componentContext;
    public boolean disableContextFix;

    @Override
    public final Context getContext()
    {
        // With no host context, this returns null unless an earlier initComponentContext set the
        // context fix flag. When the flag is set, the cached wrapper is returned even after
        // detach.
        if (super.getContext() == null && !disableContextFix)
        {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext()
    {
        if (componentContext == null)
        {
            // Built only once, so later calls keep the first wrapper; onAttach(Activity) checks
            // that a new activity matches it.
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableContextFix = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    /**
     * Injects the dialog's dependencies once, on the first attach.
     */
    public final void inject()
    {
        if (!injected)
        {
            injected = true;
            // Both casts mean only PdfMenuDialog may extend this base; any other subclass throws
            // ClassCastException on its first attach.
            PdfMenuDialogInjector folderSheet = (PdfMenuDialogInjector) generatedComponent();
            ((PdfMenuDialog) this).listener =
                    (PdfRepository) ((FragmentComponentImpl) folderSheet).singletonComponent.pdfRepositoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater around a new wrapper for this fragment, so views inflated
        // here get that context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Throws if a later attach comes from an activity other than the one behind the already
        // built context wrapper.
        PreconditionUtils.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
