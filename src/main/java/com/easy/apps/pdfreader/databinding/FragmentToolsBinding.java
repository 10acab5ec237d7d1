/*
 * Binds the fragment_tools layout, a ConstraintLayout with three LinearLayoutCompat rows and nine
 * FrameLayouts, to typed final fields. inflate builds the layout and calls bind, which resolves
 * all twelve children in a fixed order before constructing the binding. If any lookup returns
 * null, the labeled block is left early and a NullPointerException naming that id is thrown, so a
 * binding is never built with a null view.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentToolsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fileManager;

  @NonNull
  public final FrameLayout itp;

  @NonNull
  public final FrameLayout lockPdf;

  @NonNull
  public final FrameLayout managePdf;

  @NonNull
  public final FrameLayout merge;

  @NonNull
  public final FrameLayout pdfScanner;

  @NonNull
  public final FrameLayout printPdf;

  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final FrameLayout split;

  @NonNull
  public final FrameLayout unlockPdf;

  /**
   * Private, with parameters in the same order as bind passes them. Nine parameters share the
   * FrameLayout type and three share LinearLayoutCompat, so a swapped argument would still compile
   * and the order must be kept in step with bind.
   */
  private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fileManager, @NonNull FrameLayout itp, @NonNull FrameLayout lockPdf,
      @NonNull FrameLayout managePdf, @NonNull FrameLayout merge,
      @NonNull FrameLayout pdfScanner, @NonNull FrameLayout printPdf,
      @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2,
      @NonNull LinearLayoutCompat row3, @NonNull FrameLayout split,
      @NonNull FrameLayout unlockPdf) {
    this.rootView = rootView;
    this.fileManager = fileManager;
    this.itp = itp;
    this.lockPdf = lockPdf;
    this.managePdf = managePdf;
    this.merge = merge;
    this.pdfScanner = pdfScanner;
    this.printPdf = printPdf;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.split = split;
    this.unlockPdf = unlockPdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs. parent
    // otherwise only lends layout parameters, and attachToParent true adds the root with addView,
    // requiring a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its search, so on a break the id left behind names the first
    // view absent, following the order of the steps below.
    missingId: {
      id = R.id.fileManager;
      FrameLayout fileManager = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileManager == null) {
        break missingId;
      }

      id = R.id.itp;
      FrameLayout itp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itp == null) {
        break missingId;
      }

      id = R.id.lockPdf;
      FrameLayout lockPdf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockPdf == null) {
        break missingId;
      }

      id = R.id.managePdf;
      FrameLayout managePdf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (managePdf == null) {
        break missingId;
      }

      id = R.id.merge;
      FrameLayout merge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.pdfScanner;
      FrameLayout pdfScanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdfScanner == null) {
        break missingId;
      }

      id = R.id.printPdf;
      FrameLayout printPdf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (printPdf == null) {
        break missingId;
      }

      id = R.id.row1;
      // The cast to LinearLayoutCompat throws ClassCastException if the view found under this id
      // is of another type.
      LinearLayoutCompat row1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayoutCompat row2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayoutCompat row3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.split;
      FrameLayout split = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.unlockPdf;
      FrameLayout unlockPdf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (unlockPdf == null) {
        break missingId;
      }

      return new FragmentToolsBinding((ConstraintLayout) rootView, fileManager, itp, lockPdf,
          managePdf, merge, pdfScanner, printPdf, row1, row2, row3, split, unlockPdf);
    }
    // Example: if split is absent, the ten lookups before it succeed and id is left at R.id.split.
    // unlockPdf is never searched, and the message names split's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
