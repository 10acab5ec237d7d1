/*
 * Binds the views of the item_folder layout to typed fields so callers can reach them without
 * their own lookups. Both inflate methods build the view tree from the layout and pass its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up six child
 * views in a fixed order, and the first lookup that yields null stops the search and throws an
 * exception naming that view's resource.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFolderBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover1;

  @NonNull
  public final ShapeableImageView cover2;

  @NonNull
  public final ShapeableImageView cover3;

  @NonNull
  public final MaterialCardView coversBox;

  @NonNull
  public final AppCompatTextView mediaCountTV;

  @NonNull
  public final AppCompatTextView nameTV;

  /**
   * Private so that instances come only from bind, after every child view has been found non-null.
   */
  private ItemFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover1,
      @NonNull ShapeableImageView cover2, @NonNull ShapeableImageView cover3,
      @NonNull MaterialCardView coversBox, @NonNull AppCompatTextView mediaCountTV,
      @NonNull AppCompatTextView nameTV) {
    this.rootView = rootView;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.coversBox = coversBox;
    this.mediaCountTV = mediaCountTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards by hand, so the view handed to bind is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so on a break id names exactly the missing
    // view; if cover1 through coversBox are found but mediaCountTV is not, id holds
    // R.id.mediaCountTV when the block exits.
    missingId: {
      id = R.id.cover1;
      ShapeableImageView cover1 = HttpViewUtils.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.cover2;
      ShapeableImageView cover2 = HttpViewUtils.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover3;
      ShapeableImageView cover3 = HttpViewUtils.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.coversBox;
      MaterialCardView coversBox = HttpViewUtils.findChildViewById(rootView, id);
      if (coversBox == null) {
        break missingId;
      }

      id = R.id.mediaCountTV;
      AppCompatTextView mediaCountTV = HttpViewUtils.findChildViewById(rootView, id);
      if (mediaCountTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      AppCompatTextView nameTV = HttpViewUtils.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new ItemFolderBinding((ConstraintLayout) rootView, cover1, cover2, cover3, coversBox,
          mediaCountTV, nameTV);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
