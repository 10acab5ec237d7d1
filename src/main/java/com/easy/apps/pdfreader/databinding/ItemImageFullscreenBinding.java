/*
 * Binds the item_image_fullscreen layout, whose only required child is a GestureImageView with ID
 * cover under a ConstraintLayout root. inflate builds the tree and optionally attaches it, then
 * bind looks up that one view and either wraps it or throws an exception naming the missing ID.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ItemImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureImageView cover;

  private ItemImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_fullscreen, parent, false);
    // parent must be non-null here; attaching happens after inflation so that bind receives the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block exits early only when cover is missing, so id is always
    // R.id.cover at the throw.
    missingId: {
      id = R.id.cover;
      GestureImageView cover = HttpViewUtils.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new ItemImageFullscreenBinding((ConstraintLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
