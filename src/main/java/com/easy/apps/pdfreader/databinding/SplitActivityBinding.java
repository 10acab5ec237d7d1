/*
 * Binds the split screen layout so an activity can reach its toolbar, toolbar button, continue
 * button and fragment container through fields. Either inflate overload builds the tree from the
 * split_activity layout and passes it to bind, which resolves every view. If any view is absent,
 * bind throws a NullPointerException naming the first one in lookup order.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

public final class SplitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarBtn;

  /**
   * Only bind calls this, once all four lookups have returned non-null.
   */
  private SplitActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView toolbarBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarBtn = toolbarBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view; the attach step is
    // separate and calls addView on parent, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.split_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Order is continueBtn, fragmentContainer, toolbar, toolbarBtn. A tree missing both toolbar
    // and toolbarBtn reports only toolbar.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBtn;
      AppCompatImageView toolbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view is not a ConstraintLayout.
      return new SplitActivityBinding((ConstraintLayout) rootView, continueBtn, fragmentContainer,
          toolbar, toolbarBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
