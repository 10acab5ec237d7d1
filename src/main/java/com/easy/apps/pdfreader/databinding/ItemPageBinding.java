/*
 * Binds the item_page layout, exposing a shaped cover image, a drag image, a page position text, a
 * selection frame and a selection number text under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the five children by ID in declaration order. The binding
 * is built only when all five are found; the first missing one ends the search and is reported by
 * resource name in a NullPointerException.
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

public final class ItemPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatImageView dragView;

  @NonNull
  public final AppCompatTextView pagePosition;

  @NonNull
  public final FrameLayout selectedFrame;

  @NonNull
  public final AppCompatTextView selectedNumber;

  private ItemPageBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull AppCompatImageView dragView, @NonNull AppCompatTextView pagePosition,
      @NonNull FrameLayout selectedFrame, @NonNull AppCompatTextView selectedNumber) {
    this.rootView = rootView;
    this.cover = cover;
    this.dragView = dragView;
    this.pagePosition = pagePosition;
    this.selectedFrame = selectedFrame;
    this.selectedNumber = selectedNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither attached nor given layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting: if both pagePosition and selectedNumber are missing, the
    // message names pagePosition because it is searched first.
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

      id = R.id.pagePosition;
      AppCompatTextView pagePosition = HttpViewUtils.findChildViewById(rootView, id);
      if (pagePosition == null) {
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

      // The cast runs only after all five lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-ID message.
      return new ItemPageBinding((ConstraintLayout) rootView, cover, dragView, pagePosition,
          selectedFrame, selectedNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
