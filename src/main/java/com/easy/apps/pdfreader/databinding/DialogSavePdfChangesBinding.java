/*
 * Binds the dialog_save_pdf_changes layout. inflate inflates R.layout.dialog_save_pdf_changes and
 * passes the root to bind, which finds five children by id and wraps them with the
 * ConstraintLayout root in an immutable instance. Any missing child makes bind throw, so every
 * field of a returned binding is non-null.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogSavePdfChangesBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView txt;

  /**
   * Private; bind is the only caller and has already null-checked every view.
   */
  private DialogSavePdfChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton save, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView txt) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.progressBar = progressBar;
    this.save = save;
    this.title = title;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePdfChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent guides layout params during inflation without attaching. The addView below attaches the
   * view on request, and in that case parent must be non-null.
   */
  @NonNull
  public static DialogSavePdfChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_pdf_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePdfChangesBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw with id still naming that view. For example, with
    // save and txt both absent, save is reported.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) HttpViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt;
      AppCompatTextView txt = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new DialogSavePdfChangesBinding((ConstraintLayout) rootView, cancel, progressBar, save,
          title, txt);
    }
    // Turns the id into its resource name for the exception message instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
