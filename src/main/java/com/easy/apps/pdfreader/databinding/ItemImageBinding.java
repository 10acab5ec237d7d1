/*
 * Holds typed references into the item_image_layout's tree: a cover image, a fullscreen image, a
 * frame and a text view under a ConstraintLayout root. inflate creates the tree, optionally adds
 * it to a parent and delegates to bind. bind fetches the four children by ID in declaration order
 * and builds the binding only if all four are found.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemImageBinding implements ViewBinding {
  /**
   * bind requires the passed root view to be a ConstraintLayout and casts it before storing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final FrameLayout selectedFrame;

  @NonNull
  public final AppCompatTextView selectedNumber;

  private ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull AppCompatImageView fullscreen, @NonNull FrameLayout selectedFrame,
      @NonNull AppCompatTextView selectedNumber) {
    this.rootView = rootView;
    this.cover = cover;
    this.fullscreen = fullscreen;
    this.selectedFrame = selectedFrame;
    this.selectedNumber = selectedNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    // With attachToParent true the root is added as the parent's last child, and parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any of the four lookups jumps past the constructor call; a layout lacking
    // fullscreen, for example, stops at the second lookup with id set to R.id.fullscreen.
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = HttpViewUtils.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = HttpViewUtils.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.selectedFrame;
      FrameLayout selectedFrame = HttpViewUtils.findChildViewById(rootView, id);
      if (selectedFrame == null) {
        break missingId;
      }

      id = R.id.selectedNumber;
      AppCompatTextView selectedNumber = HttpViewUtils.findChildViewById(rootView, id);
      if (selectedNumber == null) {
        break missingId;
      }

      return new ItemImageBinding((ConstraintLayout) rootView, cover, fullscreen, selectedFrame,
          selectedNumber);
    }
    // Converts the failing ID to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
