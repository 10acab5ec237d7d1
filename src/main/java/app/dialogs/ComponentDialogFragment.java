/*
 * Supplies injection for a CommonDialogFragment whose concrete type is RateDialog. A lazily built
 * FragmentComponentManager provides the generated component, and inject uses it to set prefApp
 * from the singleton prefs provider. Both onAttach overloads first create the
 * InflaterContextWrapper around the host context and then inject. getContext returns that wrapper,
 * onGetLayoutInflater clones the inflater with a new one, and view models come from the Hilt
 * fragment factory.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.provider.FragmentComponentImpl;
import app.util2.FragmentContextKt;
import app.util2.HiltViewModelFactories;
import app.util2.PreconditionUtils;

import com.easy.apps.commons.ui.dialogs.CommonDialogFragment;

import managers.FragmentComponentManager;
import app.inflater.InflaterContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for the rate dialog built on CommonDialogFragment.
 */
public abstract class ComponentDialogFragment extends CommonDialogFragment
    implements GeneratedComponentManager<Object>
{

    /**
     * Lock for the double-checked creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile, so a read outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)

            {
                // Re-checked under the lock so that racing threads do not each create a manager.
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
        // Null is returned only while the host context is missing and the fix flag is unset. Once
        // the flag is set, the cached wrapper is returned instead.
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
            // Created once per instance; the flag is read from the same host context at that
            // moment.
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            disableContextFix = FragmentContextKt.isFragmentContextFixEnabled(super.getContext());
        }
    }

    public boolean injected = false;

    /**
     * Casts the component to RateDialogInjector and this to RateDialog, so any other subclass
     * throws ClassCastException on its first attach.
     */
    public final void inject()
    {
        if (!injected)
        {
            injected = true;
            // Flag set first, so prefApp is assigned only once even though both onAttach overloads
            // call inject.
            RateDialogInjector sheet = (RateDialogInjector) generatedComponent();
            ((RateDialog) this).prefApp =
                    ((FragmentComponentImpl) sheet).singletonComponent.prefsProvider.get();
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
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity)
    {

        super.onAttach(activity);
        // Throws when a repeated attach comes from a different activity than the one the existing
        // wrapper was built on.
        PreconditionUtils.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
