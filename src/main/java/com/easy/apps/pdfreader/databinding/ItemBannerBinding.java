/*
 * Binds the item_banner layout, a FrameLayout whose child with id banner is itself bound as a
 * BannerAdsBinding. bind checks only that this child exists, then hands it to
 * BannerAdsBinding.bind. If the child is absent, bind throws a NullPointerException naming the id.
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

import androidx.viewbinding.ViewBinding;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAdsBinding banner;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerAdsBinding banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // Kept as a plain View, since its typed children are reached through the nested binding
      // rather than this class.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Callers reach the banner's inner views through this nested binding's fields, not through
      // fields of ItemBannerBinding.
      BannerAdsBinding bindingBanner = BannerAdsBinding.bind(banner);

      return new ItemBannerBinding((FrameLayout) rootView, bindingBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
