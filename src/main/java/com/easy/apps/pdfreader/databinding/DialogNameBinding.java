/*
 * Binds the dialog_name layout. Either inflate overload inflates it and passes the root to bind,
 * which looks up five child views by id and stores them with the ConstraintLayout root in a new
 * instance. A missing id makes bind throw with that id's resource name, so a returned binding
 * always has every field set.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogNameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final MaterialButton positive;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private DialogNameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancel,
      @NonNull AppCompatEditText editText, @NonNull MaterialButton positive,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.positive = positive;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; this is the same as calling the three-argument
   * form with null and false.
   */
  @NonNull
  public static DialogNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. The view is added to it by hand when
   * attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static DialogNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one breaks out to the throw with id still set
    // to it. For example, a layout lacking both editText and toolbar reports editText.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = (AppCompatEditText) HttpViewUtils.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.positive;
      MaterialButton positive = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) HttpViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogNameBinding((ConstraintLayout) rootView, cancel, editText, positive,
          progressBar, toolbar);
    }
    // Converts the failing id into its resource name for the message; a NullPointerException is
    // thrown instead of null being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
