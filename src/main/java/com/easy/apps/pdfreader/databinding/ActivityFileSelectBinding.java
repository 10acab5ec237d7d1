/*
 * Holds typed references to the views of the activity_file_select layout, including a nested
 * BannerAdsBinding for the included banner layout. inflate builds the tree and hands it to bind,
 * which looks up nine required children in a fixed order and builds the binding only if all are
 * found. The first missing one ends the lookup with a NullPointerException naming its resource.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFileSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView home;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final AppCompatImageView toolbarBtn;

  /**
   * Private; only bind creates instances, once all lookups have passed.
   */
  private ActivityFileSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdsBinding banner, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView home, @NonNull AppCompatImageView search,
      @NonNull SearchView searchView, @NonNull AppCompatImageView sort,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatImageView toolbarBtn) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.search = search;
    this.searchView = searchView;
    this.sort = sort;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBtn = toolbarBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root, not the parent, is returned for bind; a parent still
    // supplies layout parameters, and attaching happens just after.
    View root = inflater.inflate(R.layout.activity_file_select, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.banner;
      // Kept as a plain View so it can be wrapped by BannerAdsBinding just below.
      View banner = HttpViewUtils.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is created even when a later view turns out to
      // be missing and the whole bind fails.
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

      id = R.id.search;
      AppCompatImageView search = HttpViewUtils.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = HttpViewUtils.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBtn;
      AppCompatImageView toolbarBtn = HttpViewUtils.findChildViewById(rootView, id);
      if (toolbarBtn == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new ActivityFileSelectBinding((ConstraintLayout) rootView, binding_banner,
          fragmentContainer, home, search, searchView, sort, title, toolbar, toolbarBtn);
    }
    // id still holds the one that failed, for example R.id.sort if sort was the first missing
    // view, and getResourceName turns it into the package:id/sort form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
