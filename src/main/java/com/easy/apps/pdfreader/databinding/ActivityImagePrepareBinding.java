/*
 * Holds typed references to the views of the activity_image_prepare layout, so callers need no
 * per-view lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by ID and wraps the included banner in its own binding. It builds
 * the instance only when every lookup succeeds; otherwise it throws, naming the first missing ID.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityImagePrepareBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayoutCompat because bind casts the view it receives to
   * that class; exposed through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView add;

  /**
   * Not a View but the binding object of the included banner layout, created in bind from the view
   * found under R.id.banner.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final MaterialButton createBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DragDropSwipeRecyclerView recycler;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImagePrepareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView add, @NonNull BannerAdsBinding banner,
      @NonNull MaterialButton createBtn, @NonNull ProgressBar progressBar,
      @NonNull DragDropSwipeRecyclerView recycler, @NonNull AppCompatImageView sort,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.createBtn = createBtn;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.sort = sort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the layout take layout params from that parent
   * while the returned view stays the layout root, which is what bind needs. When attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityImagePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and leaving id at the
    // failing ID. Lookups run in field order, so if both add and sort are absent, only add is
    // reported.
    missingId: {
      id = R.id.add;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerAdsBinding bindingBanner = BannerAdsBinding.bind(banner);

      id = R.id.createBtn;
      MaterialButton createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      DragDropSwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayoutCompat, even when
      // every child was found.
      return new ActivityImagePrepareBinding((LinearLayoutCompat) rootView, add, bindingBanner,
          createBtn, progressBar, recycler, sort, toolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so a missing sort
    // view gives a message ending in id/sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
