/*
 * Base of FileSelectActivity that fixes its binding to ActivityFileSelectBinding, creates its
 * ActivityComponentHolder on first use and fills the activity's settings and PDF repository
 * fields. inject() treats the component as a FileSelectComponent that also implements
 * ActivityEntryPoint, and copies values from the module component's providers into the activity.
 * onCreate and onDestroy set and clear the view-model creation extras on the holder's adapter.
 * inject() is not final; the lock, print and unlock select bases replace it with their own
 * versions.
 */
package com.easy.apps.pdfreader.activity.select;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.actions.ActivityInjector;
import app.actions.PdfBaseActivity;
import app.fileselect.FileSelectComponent;
import app.pdf.scan.PdfRepository;
import app.prefs.GlideFileKeyStore;
import app.prefs.ReaderSettings;
import app.provider.ActivityEntryPoint;
import app.provider.ActivityModuleComponent;
import app.util2.HiltViewModelFactories;
import app.wrapper.MultiRoleAdapter;

import com.easy.apps.pdfreader.databinding.ActivityFileSelectBinding;

import androidx.viewbinding.ViewBinding;

import managers.ActivityComponentHolder;

import components.ComponentOwner;

public abstract class Hilt_FileSelectActivity<VB extends ViewBinding> extends PdfBaseActivity<VB> implements ComponentOwner {
    public MultiRoleAdapter extrasComponent;
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject(); the subclasses that override inject() use their own flags instead.
     */
    public boolean injected = false;

    public Hilt_FileSelectActivity() {
        super(ActivityFileSelectBinding.class);
        // The cast throws ClassCastException at construction unless the concrete class is a
        // FileSelectActivity.
        this.addOnContextAvailableListener(new ActivityInjector((FileSelectActivity) this, 13));
    }

    @Override
    public final Object component() {
        return this.componentManager().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentHolder componentManager() {
        // Checked twice, outside and inside the lock, so only one holder is ever created.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = this.getApplication();
        // The extras are handed over only when the application is a ComponentOwner.
        if (application instanceof ComponentOwner) {
            MultiRoleAdapter holder = this.componentManager().getAdapter();
            this.extrasComponent = holder;
            if (holder.isNull()) {
                holder.delegate = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiRoleAdapter holder = this.extrasComponent;
        // Null when onCreate skipped the setup, so there is nothing to clear.
        if (holder != null) {
            holder.delegate = null;
        }

    }

    public void inject() {
        // The flag is set before the lookups, so if a provider throws, later calls do not retry.
        if (!this.injected) {
            this.injected = true;
            FileSelectComponent selectComponent = (FileSelectComponent) component();
            FileSelectActivity activity = (FileSelectActivity) this;
            // Both casts throw ClassCastException if the component is not a FileSelectComponent
            // that is also an ActivityEntryPoint.
            ActivityModuleComponent module = ((ActivityEntryPoint) selectComponent).moduleComponent;
            activity.prefSettings = (ReaderSettings) module.settingsProvider.get();
            activity.pdfCache = (PdfRepository) module.repositoryProvider.get();
            // The key store is resolved but not stored.
            GlideFileKeyStore keyStore = (GlideFileKeyStore) module.keyStoreProvider.get();
        }
    }
}
