/*
 * Gives typed access to the six named child views of the dialog_password layout and to its
 * ConstraintLayout root. inflate builds the view tree from R.layout.dialog_password and defers to
 * bind. bind finds each child by id, checks it is non-null and then calls the private constructor.
 * Instances are immutable and exist only when every lookup succeeded.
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

public final class DialogPasswordBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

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
   * Called only by bind, after all six lookups returned non-null views.
   */
  private DialogPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInput, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton setPassBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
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
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attachToRoot false, so layout params are derived
   * from it without attaching. addView then attaches the view when asked, which needs a non-null
   * parent.
   */
  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the failure path can report it.
    int id;
    // A break from any check skips the return and lands on the throw below. Checks run in field
    // order, so with passwordInput and setPassBtn both absent, passwordInput is the one named.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = (TextInputEditText) HttpViewUtils.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      // The cast assumes the layout declares this id with a TextInputLayout or a subclass; another
      // type fails with ClassCastException rather than the missing-view message.
      TextInputLayout passwordInput = (TextInputLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) HttpViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setPassBtn;
      MaterialButton setPassBtn = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (setPassBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogPasswordBinding((ConstraintLayout) rootView, cancel, passwordEditText,
          passwordInput, progressBar, setPassBtn, toolbar);
    }
    // Builds a message from the resource name of the first missing id and throws, so bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
