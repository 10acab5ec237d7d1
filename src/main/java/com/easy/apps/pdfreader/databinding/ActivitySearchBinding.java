/*
 * Gives typed access to the views of the activity_search layout, so callers can reach them without
 * looking each one up again. inflate builds the view tree and passes it to bind. bind finds each
 * required child by id in a fixed order, then either builds the binding or throws with the first
 * id it could not find. The banner child is wrapped through BannerAdsBinding.bind, so this binding
 * also needs that layout's inner ids to be present.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: its root is the child found under R.id.banner.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView home;

  @NonNull
  public final LinearLayoutCompat searchBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatImageView sort;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdsBinding banner,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView home,
      @NonNull LinearLayoutCompat searchBar, @NonNull SearchView searchView,
      @NonNull AppCompatImageView sort) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.sort = sort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater use the parent's layout
    // params without adding the view. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, so if both home and sort are missing, only home is
    // reported.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Throws inside BannerAdsBinding if the banner view lacks bannerContainer or placeShimmer.
      // The message then names that inner id, not banner.
      BannerAdsBinding bannerBinding = BannerAdsBinding.bind(banner);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatImageView home = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayoutCompat searchBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, bannerBinding,
          fragmentContainer, home, searchBar, searchView, sort);
    }
    // getResourceName turns the int id into its full resource name, such as the entry searchView
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
