/*
 * Binds the fragment_image_crop layout to typed final fields: a ConstraintLayout holding an image
 * view, a progress bar, a FrameLayout, a PerspectiveCropView and a RotateLayout. inflate creates
 * the layout and delegates to bind. bind resolves the five children in a fixed order and never
 * builds a partial binding: the first absent id ends the lookup with a NullPointerException.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.docscanner.ui.PerspectiveCropView;
import com.easy.apps.pdfreader.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout quadFrame;

  @NonNull
  public final PerspectiveCropView quadView;

  @NonNull
  public final RotateLayout sourceFrame;

  private FragmentImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout quadFrame, @NonNull PerspectiveCropView quadView,
      @NonNull RotateLayout sourceFrame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.quadFrame = quadFrame;
    this.quadView = quadView;
    this.sourceFrame = sourceFrame;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. parent
    // only supplies layout parameters unless addView runs below.
    View root = inflater.inflate(R.layout.fragment_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no child has the id.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quadFrame;
      FrameLayout quadFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (quadFrame == null) {
        break missingId;
      }

      id = R.id.quadView;
      PerspectiveCropView quadView = (PerspectiveCropView) ViewBindings.findChildViewById(rootView, id);
      if (quadView == null) {
        break missingId;
      }

      id = R.id.sourceFrame;
      RotateLayout sourceFrame = (RotateLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceFrame == null) {
        break missingId;
      }

      return new FragmentImageCropBinding((ConstraintLayout) rootView, imageView, progressBar,
          quadFrame, quadView, sourceFrame);
    }
    // Example: if quadView is missing, id still holds R.id.quadView from its assignment.
    // getResourceName turns that integer into the readable name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
