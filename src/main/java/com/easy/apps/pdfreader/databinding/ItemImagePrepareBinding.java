/*
 * Binds the item_image_prepare layout, giving typed access to a shaped cover image and a drag
 * image under a ConstraintLayout root. Both inflate overloads end in bind, which looks up cover
 * and then dragView, and either returns the binding or throws an exception naming whichever lookup
 * failed.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemImagePrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView dragView;

  private ItemImagePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull AppCompatImageView dragView) {
    this.rootView = rootView;
    this.cover = cover;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_prepare, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePrepareBinding bind(@NonNull View rootView) {
    int id;
    // If cover is missing, dragView is never searched, so only the first missing view is reported.
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = HttpViewUtils.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dragView;
      AppCompatImageView dragView = HttpViewUtils.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      return new ItemImagePrepareBinding((ConstraintLayout) rootView, cover, dragView);
    }
    // Runs only after a break from the block above; getResourceName resolves id through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
