/*
 * Inflates or binds the merge_dialog_progress layout, whose FrameLayout root must contain a
 * LinearProgressIndicator with id progressIndicator. Both inflate overloads delegate to bind,
 * which returns a binding holding both views or throws NullPointerException naming the missing id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class MergeDialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private MergeDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind to cast; the manual addView
    // attaches it afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.merge_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeDialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressIndicator;
      // Casting a null result is legal, so the check below still catches a missing view; a view of
      // another class under this id throws ClassCastException here instead.
      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast is the only check that the root is a FrameLayout.
      return new MergeDialogProgressBinding((FrameLayout) rootView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
