/*
 * Holds typed references to the views of the activity_crop_itp layout. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id in a fixed order and
 * constructs the binding only when all twelve are found. The first missing view stops the lookup
 * with a NullPointerException naming its resource, so no binding is created with a null field.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityCropItpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat ButtonsContainer;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatTextView noCrop;

  @NonNull
  public final AppCompatImageView previous;

  @NonNull
  public final AppCompatTextView rescan;

  @NonNull
  public final AppCompatTextView rotateLeft;

  @NonNull
  public final AppCompatTextView rotateRight;

  @NonNull
  public final AppCompatTextView selectedImageNum;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Like every field, non-null once bind has returned.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCropItpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat ButtonsContainer, @NonNull AppCompatImageView delete,
      @NonNull MaterialButton done, @NonNull AppCompatImageView next,
      @NonNull AppCompatTextView noCrop, @NonNull AppCompatImageView previous,
      @NonNull AppCompatTextView rescan, @NonNull AppCompatTextView rotateLeft,
      @NonNull AppCompatTextView rotateRight, @NonNull AppCompatTextView selectedImageNum,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ButtonsContainer = ButtonsContainer;
    this.delete = delete;
    this.done = done;
    this.next = next;
    this.noCrop = noCrop;
    this.previous = previous;
    this.rescan = rescan;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.selectedImageNum = selectedImageNum;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropItpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropItpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the layout root
    // itself, which bind needs, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_crop_itp, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropItpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both delete and viewPager were missing, only delete
      // would be named in the error.
      id = R.id._buttons_container;
      LinearLayoutCompat ButtonsContainer = HttpViewUtils.findChildViewById(rootView, id);
      if (ButtonsContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = HttpViewUtils.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = HttpViewUtils.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = HttpViewUtils.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noCrop;
      AppCompatTextView noCrop = HttpViewUtils.findChildViewById(rootView, id);
      if (noCrop == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageView previous = HttpViewUtils.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.rescan;
      AppCompatTextView rescan = HttpViewUtils.findChildViewById(rootView, id);
      if (rescan == null) {
        break missingId;
      }

      id = R.id.rotateLeft;
      AppCompatTextView rotateLeft = HttpViewUtils.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotateRight;
      AppCompatTextView rotateRight = HttpViewUtils.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.selectedImageNum;
      AppCompatTextView selectedImageNum = HttpViewUtils.findChildViewById(rootView, id);
      if (selectedImageNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = HttpViewUtils.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCropItpBinding((ConstraintLayout) rootView, ButtonsContainer, delete, done,
          next, noCrop, previous, rescan, rotateLeft, rotateRight, selectedImageNum, toolbar,
          viewPager);
    }
    // id holds the id whose lookup failed; getResourceName turns it into the package:type/entry
    // form, for example one ending in id/delete for a missing delete view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
