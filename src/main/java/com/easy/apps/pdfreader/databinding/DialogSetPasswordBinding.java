/*
 * Gives typed access to the views of the dialog_set_password layout so callers can use them
 * without looking each one up. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up ten child views by id in a fixed order and hands them, with the root, to the
 * private constructor. If any view is absent, bind throws a NullPointerException that names the
 * id, so every field of a returned binding is set. Each field refers to a view in the one inflated
 * tree.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Child views are public final fields that callers read directly, such as binding.setPassBtn. The
 * root is reached only through getRoot.
 */
public final class DialogSetPasswordBinding implements ViewBinding {
  /**
   * Stored as a ConstraintLayout because bind casts the passed view to that type before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText confirmEditText;

  @NonNull
  public final TextInputLayout confirmInput;

  @NonNull
  public final TextInputLayout currentPassInput;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton setPassBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText confirmEditText,
      @NonNull TextInputLayout confirmInput, @NonNull TextInputLayout currentPassInput,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordInput,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton setPassBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmEditText = confirmEditText;
    this.confirmInput = confirmInput;
    this.currentPassInput = currentPassInput;
    this.currentPasswordEditText = currentPasswordEditText;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.setPassBtn = setPassBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // which is what bind's cast needs. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_set_password, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Before each lookup, id is set to the view being searched for, so a break leaves id holding
    // the id that failed. For example, if confirmInput is absent, only cancel and confirmEditText
    // were found before it, and id ends equal to R.id.confirmInput.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = HttpViewUtils.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirmEditText;
      TextInputEditText confirmEditText = HttpViewUtils.findChildViewById(rootView, id);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      TextInputLayout confirmInput = HttpViewUtils.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.currentPassInput;
      TextInputLayout currentPassInput = HttpViewUtils.findChildViewById(rootView, id);
      if (currentPassInput == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditText;
      TextInputEditText currentPasswordEditText = HttpViewUtils.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = HttpViewUtils.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = HttpViewUtils.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = HttpViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setPassBtn;
      MaterialButton setPassBtn = HttpViewUtils.findChildViewById(rootView, id);
      if (setPassBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups return a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogSetPasswordBinding((ConstraintLayout) rootView, cancel, confirmEditText,
          confirmInput, currentPassInput, currentPasswordEditText, passwordEditText, passwordInput,
          progressBar, setPassBtn, toolbar);
    }
    // Runs only after a break. getResourceName converts the numeric id into its full resource name
    // so the error message reads as text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
