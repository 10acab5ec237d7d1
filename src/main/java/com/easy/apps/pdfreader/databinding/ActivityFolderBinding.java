/*
 * Holds typed references to the views of the activity_folder layout, whose root is a
 * CoordinatorLayout, with the included banner wrapped in a BannerAdsBinding. bind looks up nine
 * required children in order and creates the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView home;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView objectInfo;

  @NonNull
  public final AppCompatImageView search;

  /**
   * A LinearLayoutCompat container, not a SearchView like the one in the file select layout.
   */
  @NonNull
  public final LinearLayoutCompat searchBar;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private ActivityFolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerAdsBinding banner, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView home, @NonNull AppCompatImageView more,
      @NonNull AppCompatTextView objectInfo, @NonNull AppCompatImageView search,
      @NonNull LinearLayoutCompat searchBar, @NonNull AppCompatImageView sort,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.more = more;
    this.objectInfo = objectInfo;
    this.search = search;
    this.searchBar = searchBar;
    this.sort = sort;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters on the root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflated root is returned; the parent still
    // supplies layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    // True needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The first of the nine checks; if banner and title were both missing, only banner would be
      // reported.
      id = R.id.banner;
      View banner = HttpViewUtils.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is discarded if a later view is missing.
      BannerAdsBinding binding_banner = BannerAdsBinding.bind(banner);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = HttpViewUtils.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatImageView home = HttpViewUtils.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = HttpViewUtils.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.objectInfo;
      AppCompatTextView objectInfo = HttpViewUtils.findChildViewById(rootView, id);
      if (objectInfo == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = HttpViewUtils.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayoutCompat searchBar = HttpViewUtils.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = HttpViewUtils.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // views were found.
      return new ActivityFolderBinding((CoordinatorLayout) rootView, binding_banner,
          fragmentContainer, home, more, objectInfo, search, searchBar, sort, title);
    }
    // id still names the failed lookup; getResourceName yields the package:type/entry form, ending
    // in id/more for a missing more view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
