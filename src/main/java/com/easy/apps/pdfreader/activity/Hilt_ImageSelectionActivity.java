/*
 * Adds Hilt support to ImageSelectionActivity on top of BaseBindingActivity, which receives
 * ActivityImageSelectionBinding as its binding class. A lazily created component manager is shared
 * by generatedComponent and onCreate. The default ViewModel factory is delegated to
 * ViewModelFactories. onCreate stores the default creation extras in the component's holder when
 * enabled, and onDestroy clears them.
 */
package com.easy.apps.pdfreader.activity;

import state.CreationExtrasHolder;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.easy.apps.pdfreader.databinding.ActivityImageSelectionBinding;

import base.BaseBindingActivity;

import binding.LayoutBinding;

import managers.ActivityComponentManager;

import components.GeneratedComponentManager;

import util.ViewModelFactories;

public abstract class Hilt_ImageSelectionActivity<VB extends LayoutBinding> extends BaseBindingActivity
        implements GeneratedComponentManager {

  /**
   * The listener is registered during construction so that it is in place before the activity's
   * onCreate dispatches the context-available event.
   */
  public Hilt_ImageSelectionActivity() {
    super(ActivityImageSelectionBinding.class);
    tag = "";
    // callback run once the activity's context becomes available
    addOnContextAvailableListener(new l_2((ImageSelectionActivity) this, 3));
  }

  /**
   * Volatile so that the unlocked check in getComponentManager never sees a partly built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public CreationExtrasHolder creationExtrasHolder;

  /**
   * Delegate the default ViewModel factory to the one provided by Hilt.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application exposes a component. Otherwise
    // creationExtrasHolder stays null, a case onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationExtrasHolder = getComponentManager().getCreationExtrasHolder();
      if (creationExtrasHolder.isCreationExtrasEnabled()) {
        // Stores this activity's default ViewModel creation extras in the shared holder.
        creationExtrasHolder.creationExtras = getDefaultViewModelCreationExtras();
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock is entered only while no manager exists, so racing first calls build just one
      // manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Drops the stored extras so the holder keeps no reference to them after destruction. The null
    // check covers applications without a component.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.creationExtras = null;
    }
  }
}
