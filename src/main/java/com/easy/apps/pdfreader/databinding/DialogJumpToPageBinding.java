/*
 * Binds the dialog_jump_to_page layout, a ConstraintLayout root holding a toolbar, an edit text
 * and two buttons, cancel and positive. Either inflate overload inflates the layout and calls
 * bind. bind resolves the four views in order and constructs the binding only if every one is
 * found; otherwise it throws with the name of the first missing id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_jump_to_page.xml}.
 */
public final class DialogJumpToPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancel;

  public final AppCompatEditText editText;

  public final MaterialButton positive;

  public final Toolbar toolbar;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private DialogJumpToPageBinding(ConstraintLayout rootView, MaterialButton cancel,
      AppCompatEditText editText, MaterialButton positive, Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.positive = positive;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no parent layout parameters and is
   * not attached.
   */
  public static DialogJumpToPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogJumpToPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here; attaching happens only through addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_jump_to_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogJumpToPageBinding bind(View rootView) {
    int id;
    // Lookups run cancel, editText, positive, toolbar; the first null breaks out with id still
    // naming that view, so the error reports exactly one missing id.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.positive;
      MaterialButton positive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogJumpToPageBinding((ConstraintLayout) rootView, cancel, editText, positive,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
