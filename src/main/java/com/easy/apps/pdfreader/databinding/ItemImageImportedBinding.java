/*
 * Binds the item_image_imported layout, whose root is a FrameLayout holding two image views and a
 * card. inflate builds the tree from the layout, adds it to a parent on request and calls bind,
 * which fetches delete, image and imageBox by ID in that order. The binding is built only when all
 * three are found; otherwise a NullPointerException names the first absent one.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemImageImportedBinding implements ViewBinding {
  /**
   * FrameLayout rather than ConstraintLayout here, matching the cast in bind; a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageBox;

  private ItemImageImportedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView delete, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView imageBox) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.imageBox = imageBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageImportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageImportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // During inflation parent only supplies layout params; the view is attached separately below.
    View root = inflater.inflate(R.layout.item_image_imported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageImportedBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so the first null leaves id pointing at that
    // view; if image is absent, the exception names R.id.image's resource.
    missingId: {
      id = R.id.delete;
      AppCompatImageView delete = HttpViewUtils.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = HttpViewUtils.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = HttpViewUtils.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      return new ItemImageImportedBinding((FrameLayout) rootView, delete, image, imageBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
