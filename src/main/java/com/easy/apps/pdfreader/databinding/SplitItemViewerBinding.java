/*
 * View binding for one split result row: a ConstraintLayout root with a check icon, a cover image,
 * and name and path texts. inflate builds the row and passes its root to bind. bind looks up each
 * required child by id and returns a binding only when all four are found.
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

/** Binding of split_item_viewer: a written part on the split success screen. */
public final class SplitItemViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView path;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private SplitItemViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView check, @NonNull ShapeableImageView coverImg,
      @NonNull TextView name, @NonNull TextView path) {
    this.rootView = rootView;
    this.check = check;
    this.coverImg = coverImg;
    this.name = name;
    this.path = path;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitItemViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when asked. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.split_item_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitItemViewerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SplitItemViewerBinding((ConstraintLayout) rootView, check, coverImg, name, path);
    }
    // Reached only through break, with id still holding the first lookup that failed. For example,
    // it holds R.id.name when check and coverImg were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
