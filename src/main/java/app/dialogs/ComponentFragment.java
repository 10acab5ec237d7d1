/*
 * Supplies injection for a CommonDialogFragment whose concrete type is ConfirmDialogFragment. A
 * FragmentComponentManager is created lazily under a lock. Both onAttach overloads build the
 * InflaterContextWrapper first and then, once per instance, fetch the generated component and cast
 * it and this without assigning any member. getContext returns the wrapper, onGetLayoutInflater
 * clones the inflater around a new one, and view models come from the Hilt fragment factory.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import com.easy.apps.commons.ui.dialogs.CommonDialogFragment;

import managers.FragmentComponentManager;
import app.inflater.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for the confirm dialog built on CommonDialogFragment.
 */
public abstract class ComponentFragment extends CommonDialogFragment
    implements GeneratedComponentManager<Object>
{

    /**
     * Lock for the double-checked creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile, so the double-checked read outside the lock sees a finished manager.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)

            {
                // The second check under the lock keeps creation to a single manager when threads
                // race.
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
        // Returns null only when there is no host context and the fix flag is still unset;
        // otherwise it returns the cached wrapper.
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
            // Runs once per instance, so the wrapper and the flag both come from the first host
            // context seen.
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableContextFix = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    /**
     * Shared by both onAttach overloads so the component lookup runs once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initComponentContext();
        // The casts still run, so a subclass other than ConfirmDialogFragment, or a component that
        // does not implement FragmentComponentMarker, throws ClassCastException here.
        if (!injected)
        {
            injected = true;
            // The injector has no members to set on this dialog
            FragmentComponentMarker folderSheet = (FragmentComponentMarker) generatedComponent();
            ConfirmDialogFragment dialog = (ConfirmDialogFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {

        super.onAttach(activity);
        // Throws when a later attach uses an activity different from the one behind the existing
        // wrapper.
        PreconditionUtils.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        initComponentContext();
        // Same once-only guard as the Context overload; whichever overload runs first does the
        // casts.
        if (!injected)
        {
            injected = true;
            // The injector has no members to set on this dialog
            FragmentComponentMarker folderSheet = (FragmentComponentMarker) generatedComponent();
            ConfirmDialogFragment dialog = (ConfirmDialogFragment) this;
        }
    }
}
