/*
 * Binds the item_folder_select layout's views to fields. inflate builds the tree and passes its
 * root to bind, which finds a guideline, two image views, two text views and a card by ID, in that
 * order. All six must be present: a missing one ends the search and raises a NullPointerException
 * carrying its resource name, so bind never returns a binding with a null field.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ItemFolderSelectBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root view to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up like the other children, so the layout must keep a view with this
   * ID or bind fails.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final AppCompatTextView name;

  private ItemFolderSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerLine,
      @NonNull AppCompatImageView check, @NonNull AppCompatTextView count,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageBox,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.check = check;
    this.count = count;
    this.image = image;
    this.imageBox = imageBox;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving layout params unset until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so inflate returns the layout
    // root, not the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_folder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup; the return inside it is
    // reached only when all six lookups succeed.
    missingId: {
      id = R.id.centerLine;
      Guideline centerLine = HttpViewUtils.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = HttpViewUtils.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = HttpViewUtils.findChildViewById(rootView, id);
      if (count == null) {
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

      id = R.id.name;
      AppCompatTextView name = HttpViewUtils.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemFolderSelectBinding((ConstraintLayout) rootView, centerLine, check, count,
          image, imageBox, name);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
