/*
 * Gives typed access to the views of the banner_ads layout, whose root FrameLayout is both the
 * binding root and adLayout. bind casts the root first, then looks up bannerContainer and
 * placeShimmer in that order, building the binding only if both are found. ActivitySearchBinding
 * calls bind on the view under its banner id, so this layout's ids must also exist inside that
 * screen.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ShimmerFrameLayout placeShimmer;

  private BannerAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout bannerContainer, @NonNull ShimmerFrameLayout placeShimmer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bannerContainer = bannerContainer;
    this.placeShimmer = placeShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdsBinding bind(@NonNull View rootView) {
    // The root view itself serves as adLayout.
    FrameLayout adLayout = (FrameLayout) rootView;

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The root cast has already run, so a non-FrameLayout root throws ClassCastException before
    // any id check.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.placeShimmer;
      // ShimmerFrameLayout comes from the Facebook shimmer library, and the view under this id
      // must be that class for the cast to succeed.
      ShimmerFrameLayout placeShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeShimmer == null) {
        break missingId;
      }

      return new BannerAdsBinding(adLayout, adLayout, bannerContainer, placeShimmer);
    }
    // Names whichever of the two ids was absent, bannerContainer first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
