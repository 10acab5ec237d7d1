/*
 * Inflates or binds the native_banner_ads layout, a FrameLayout holding a NativeBannerView and a
 * ShimmerFrameLayout. bind takes the root itself as adLayout, then looks up the two children. It
 * either builds the binding or throws naming the first id missing. MergeActivitySuccessBinding
 * reaches this class through its nested nativeAd binding.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import androidx.viewbinding.ViewBinding;

public final class NativeBannerAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as the private rootView, so changes made through either
   * one show on the other.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final NativeBannerView nativeAd;

  @NonNull
  public final ShimmerFrameLayout placeShimmer;

  private NativeBannerAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull NativeBannerView nativeAd, @NonNull ShimmerFrameLayout placeShimmer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.nativeAd = nativeAd;
    this.placeShimmer = placeShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerAdsBinding bind(@NonNull View rootView) {
    // The root layout itself serves as adLayout.
    FrameLayout adLayout = (FrameLayout) rootView;

    // Since adLayout is cast before any lookup, a root that is not a FrameLayout fails with
    // ClassCastException ahead of any missing-child error.
    int id;
    missingId: {
      id = R.id.nativeAd;
      NativeBannerView nativeAd = (NativeBannerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.placeShimmer;
      // Looked up only after nativeAd is found, so when both children are absent the message names
      // nativeAd.
      ShimmerFrameLayout placeShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeShimmer == null) {
        break missingId;
      }

      return new NativeBannerAdsBinding((FrameLayout) rootView, adLayout, nativeAd, placeShimmer);
    }
    // The id is turned into "package:id/name", e.g. ":id/placeShimmer" at the end of the message
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
