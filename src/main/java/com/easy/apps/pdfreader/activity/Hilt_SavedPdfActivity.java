/*
 * Adds Hilt support to SavedPdfActivity on top of BaseBindingActivity, passing
 * ActivityPdfSavedBinding as the binding class. generatedComponent and onCreate share one
 * component manager, which is created on first use. ViewModels get their default factory from
 * ViewModelFactories. While the activity lives, its creation extras may sit in the component's
 * holder: they are set in onCreate when enabled and cleared in onDestroy.
 */
package com.easy.apps.pdfreader.activity;

import state.CreationExtrasHolder;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.easy.apps.pdfreader.databinding.ActivityPdfSavedBinding;

import base.BaseBindingActivity;

import binding.LayoutBinding;

import managers.ActivityComponentManager;

import components.GeneratedComponentManager;

import util.ViewModelFactories;

public abstract class Hilt_SavedPdfActivity<VB extends LayoutBinding> extends BaseBindingActivity
        implements GeneratedComponentManager {

  /**
   * Registering the listener here, during construction, ensures it already exists when onCreate
   * fires the context-available event.
   */
  public Hilt_SavedPdfActivity() {
    super(ActivityPdfSavedBinding.class);
    tag = "";
    // callback run once the activity's context becomes available
    addOnContextAvailableListener(new l_2((SavedPdfActivity) this, 6));
  }

  /**
   * Volatile so that the unlocked null check below sees a fully constructed manager.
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
    // Without an application component, the holder is never fetched and stays null. onDestroy
    // checks for that case.
    if (getApplication() instanceof GeneratedComponentManager) {
      creationExtrasHolder = getComponentManager().getCreationExtrasHolder();
      if (creationExtrasHolder.isCreationExtrasEnabled()) {
        // Puts this activity's default ViewModel creation extras into the holder taken from the
        // component.
        creationExtrasHolder.creationExtras = getDefaultViewModelCreationExtras();
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: only calls that find no manager take the lock, and only the first
      // of them creates one.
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
    // Clears the extras so the holder stops referencing them once the activity is destroyed. The
    // null check skips this when onCreate fetched no holder.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.creationExtras = null;
    }
  }
}
