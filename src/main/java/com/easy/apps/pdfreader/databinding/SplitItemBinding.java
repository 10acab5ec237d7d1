/*
 * Binds one split item layout, which holds a cover image, name and page-count text, and rename and
 * delete icons. Either inflate overload builds the tree with the split_item layout and passes it
 * to bind, which also works on a tree inflated elsewhere. bind looks up all five views in field
 * order and constructs the object only when every one is present. The fields are final, so a bound
 * item keeps the same views for its lifetime.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SplitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pages;

  @NonNull
  public final AppCompatImageView rename;

  /**
   * Only bind constructs this, after all five lookups succeed.
   */
  private SplitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImg, @NonNull AppCompatImageView delete,
      @NonNull TextView name, @NonNull TextView pages, @NonNull AppCompatImageView rename) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.delete = delete;
    this.name = name;
    this.pages = pages;
    this.rename = rename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives root the parent's layout parameters while still
    // returning the item's own top view; attachToParent true adds it to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.split_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Order is coverImg, delete, name, pages, rename. An item lacking name and rename fails at
    // name, and the message names that view.
    missingId: {
      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pages;
      TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.rename;
      AppCompatImageView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout top view.
      return new SplitItemBinding((ConstraintLayout) rootView, coverImg, delete, name, pages,
          rename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
