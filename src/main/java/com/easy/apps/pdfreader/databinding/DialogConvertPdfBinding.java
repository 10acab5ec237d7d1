/*
 * Holds typed references to the views of the dialog_convert_pdf layout under a ConstraintLayout
 * root: a name field inside its input layout, a password checkbox and password field, convert and
 * cancel buttons, a progress bar and a toolbar. Callers either use an inflate overload, which
 * builds the view tree and then calls bind, or pass an existing view straight to bind. bind looks
 * up each child by id in a fixed order and constructs the binding only when all eight are found;
 * otherwise it throws, naming the first missing id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_convert_pdf.xml}.
 */
public final class DialogConvertPdfBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatCheckBox addPassCheckbox;

  public final MaterialButton cancel;

  public final MaterialButton convertBtn;

  public final TextInputLayout inputLayout;

  public final TextInputEditText nameEditText;

  public final AppCompatEditText password;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null, so every public field is non-null.
   */
  private DialogConvertPdfBinding(ConstraintLayout rootView, AppCompatCheckBox addPassCheckbox,
      MaterialButton cancel, MaterialButton convertBtn, TextInputLayout inputLayout,
      TextInputEditText nameEditText, AppCompatEditText password, ProgressBar progressBar,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addPassCheckbox = addPassCheckbox;
    this.cancel = cancel;
    this.convertBtn = convertBtn;
    this.inputLayout = inputLayout;
    this.nameEditText = nameEditText;
    this.password = password;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogConvertPdfBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  public static DialogConvertPdfBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attaching: a non-null parent still supplies layout
    // parameters, and attaching is done by the explicit addView below. With attachToParent true
    // the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.dialog_convert_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConvertPdfBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first view not found. For example, if cancel is absent the checks stop there,
    // and convertBtn and the later ids are never searched.
    missingId: {
      id = R.id.addPassCheckbox;
      AppCompatCheckBox addPassCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (addPassCheckbox == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.convertBtn;
      MaterialButton convertBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (convertBtn == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new DialogConvertPdfBinding((ConstraintLayout) rootView, addPassCheckbox, cancel,
          convertBtn, inputLayout, nameEditText, password, progressBar, toolbar);
    }
    // getResourceName turns the integer id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
