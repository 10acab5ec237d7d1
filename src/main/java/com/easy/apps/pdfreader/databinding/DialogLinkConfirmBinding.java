/*
 * Binds the dialog_link_confirm layout, a ConstraintLayout root with two text views, title and
 * txt, and two buttons, cancel and visit. The inflate overloads produce the view tree and pass it
 * to bind. bind searches for the four views in order and builds the binding only when none is
 * missing; otherwise it throws, naming the first absent id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_link_confirm.xml}.
 */
public final class DialogLinkConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancel;

  public final AppCompatTextView title;

  public final AppCompatTextView txt;

  public final MaterialButton visit;

  /**
   * Reached only from bind, after all four references have been checked for null.
   */
  private DialogLinkConfirmBinding(ConstraintLayout rootView, MaterialButton cancel,
      AppCompatTextView title, AppCompatTextView txt, MaterialButton visit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.title = title;
    this.txt = txt;
    this.visit = visit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogLinkConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater takes layout parameters from the parent without attaching; attaching is left to
   * addView, so attachToParent true requires a non-null parent.
   */
  public static DialogLinkConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_link_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLinkConfirmBinding bind(View rootView) {
    int id;
    // Each check sets id first, so breaking out leaves id on the view that failed; if title is
    // missing, txt and visit are not searched.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt;
      AppCompatTextView txt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.visit;
      MaterialButton visit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (visit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogLinkConfirmBinding((ConstraintLayout) rootView, cancel, title, txt, visit);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
