/*
 * Binds an edit toolbar rooted in a LinearLayoutCompat, made of five MaterialTextView actions, a
 * tool frame and a nested color panel. bind resolves colorLayout first and wraps it with
 * LayoutColorToolBinding.bind, so the panel's twenty children are checked before copy, draw and
 * the others. Both bindings' trees are thus checked in one call, and the result exposes the panel
 * as a typed binding rather than a bare view.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutEditToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a full binding, not a view; its getRoot returns the view found under R.id.colorLayout,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final LayoutColorToolBinding colorLayout;

  @NonNull
  public final MaterialTextView copy;

  @NonNull
  public final MaterialTextView draw;

  @NonNull
  public final MaterialTextView marker;

  @NonNull
  public final MaterialTextView strike;

  @NonNull
  public final LinearLayoutCompat toolFrame;

  @NonNull
  public final MaterialTextView underline;

  private LayoutEditToolsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutColorToolBinding colorLayout, @NonNull MaterialTextView copy,
      @NonNull MaterialTextView draw, @NonNull MaterialTextView marker,
      @NonNull MaterialTextView strike, @NonNull LinearLayoutCompat toolFrame,
      @NonNull MaterialTextView underline) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.copy = copy;
    this.draw = draw;
    this.marker = marker;
    this.strike = strike;
    this.toolFrame = toolFrame;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditToolsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.colorLayout;
      // Kept as a plain View because it goes straight to the nested bind, which does its own cast
      // of that root.
      View colorLayout = HttpViewUtils.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }
      // A child missing inside the panel throws from here with that child's id, before copy and
      // the later ids are checked; with both sizeSeekBar and copy absent, the message names
      // sizeSeekBar.
      LayoutColorToolBinding binding_colorLayout = LayoutColorToolBinding.bind(colorLayout);

      id = R.id.copy;
      MaterialTextView copy = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.draw;
      MaterialTextView draw = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.marker;
      MaterialTextView marker = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.strike;
      MaterialTextView strike = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (strike == null) {
        break missingId;
      }

      id = R.id.toolFrame;
      LinearLayoutCompat toolFrame = (LinearLayoutCompat) HttpViewUtils.findChildViewById(rootView, id);
      if (toolFrame == null) {
        break missingId;
      }

      id = R.id.underline;
      MaterialTextView underline = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The nested binding object is passed in place of the colorLayout view, and the root cast to
      // LinearLayoutCompat happens only after every check passed.
      return new LayoutEditToolsBinding((LinearLayoutCompat) rootView, binding_colorLayout, copy,
          draw, marker, strike, toolFrame, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
