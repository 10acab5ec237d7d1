/*
 * Binds the split progress dialog layout, which holds a single LinearProgressIndicator under a
 * FrameLayout root. Either inflate overload builds the tree with the split_dialog_progress layout
 * and passes it to bind. bind returns the object once the indicator is found and otherwise throws
 * naming its id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SplitDialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private SplitDialogProgressBinding(@NonNull FrameLayout rootView,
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
  public static SplitDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the dialog layout itself; attaching is left to
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.split_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitDialogProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Only one lookup, so the message can only ever name progressIndicator.
    missingId: {
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new SplitDialogProgressBinding((FrameLayout) rootView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
