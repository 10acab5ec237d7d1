/*
 * Binds the dialog_files_permission layout under a ConstraintLayout root: a continue button, a
 * card named continueRipple, an image, and two text views, later and title. bind resolves these
 * five views in the order they are declared and constructs the binding only after each lookup
 * returns non-null. The inflate overloads inflate the layout and delegate to bind, so both entry
 * points end in the same checks.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_files_permission.xml}.
 */
public final class DialogFilesPermissionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton continueBtn;

  public final MaterialCardView continueRipple;

  public final AppCompatImageView img;

  public final AppCompatTextView later;

  public final AppCompatTextView title;

  /**
   * Only bind calls this, after the null checks, so every public field is non-null.
   */
  private DialogFilesPermissionBinding(ConstraintLayout rootView, MaterialButton continueBtn,
      MaterialCardView continueRipple, AppCompatImageView img, AppCompatTextView later,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.continueRipple = continueRipple;
    this.img = img;
    this.later = later;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFilesPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent's layout parameters but left unattached; addView attaches
   * it only when attachToParent is true, which then requires a non-null parent.
   */
  public static DialogFilesPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_files_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFilesPermissionBinding bind(View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below the root rather than the root itself, so each
    // id must belong to a descendant. If img is missing, id equals R.id.img when the block is
    // left, and later and title are never looked up.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueRipple;
      MaterialCardView continueRipple = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (continueRipple == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.later;
      AppCompatTextView later = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogFilesPermissionBinding((ConstraintLayout) rootView, continueBtn,
          continueRipple, img, later, title);
    }
    // The thrown exception names the resource, for instance the full name of R.id.img, rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
