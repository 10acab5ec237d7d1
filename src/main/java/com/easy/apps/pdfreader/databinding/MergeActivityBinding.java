/*
 * Binds a screen layout rooted in a ConstraintLayout. It holds a nested banner subtree, a continue
 * button, a fragment container, home, search, sort and toolbarBtn images, a SearchView, a title
 * and a LinearLayoutCompat toolbar. inflate produces R.layout.merge_activity, and bind looks up
 * the ten children in order, wrapping the banner view with BannerAdsBinding.bind before checking
 * the rest. The instance is built only after every lookup returns a view; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class MergeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view under R.id.banner, not the view itself.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView home;

  /**
   * search and searchView are separate ids: this one is an AppCompatImageView, while searchView is
   * the appcompat SearchView widget.
   */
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

  private MergeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdsBinding banner,
      @NonNull MaterialButton continueBtn, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView home, @NonNull AppCompatImageView search,
      @NonNull SearchView searchView, @NonNull AppCompatImageView sort,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat toolbar,
      @NonNull AppCompatImageView toolbarBtn) {
    this.rootView = rootView;
    this.banner = banner;
    this.continueBtn = continueBtn;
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
  public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params, while the
    // explicit addView below controls attaching.
    View root = inflater.inflate(R.layout.merge_activity, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeActivityBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      // The banner is fetched untyped and handed to BannerAdsBinding.bind, which runs before
      // continueBtn is looked up, so anything it throws comes first.
      View banner = HttpViewUtils.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerAdsBinding binding_banner = BannerAdsBinding.bind(banner);

      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) HttpViewUtils.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatImageView home = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This cast targets androidx.appcompat.widget.SearchView; a platform
      // android.widget.SearchView under this id would throw ClassCastException, since neither
      // class extends the other.
      SearchView searchView = (SearchView) HttpViewUtils.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatImageView sort = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayoutCompat toolbar = (LinearLayoutCompat) HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBtn;
      AppCompatImageView toolbarBtn = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (toolbarBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the ConstraintLayout cast of the root is
      // the last step that can fail.
      return new MergeActivityBinding((ConstraintLayout) rootView, binding_banner, continueBtn,
          fragmentContainer, home, search, searchView, sort, title, toolbar, toolbarBtn);
    }
    // getResourceName expands the int into its package:type/entry form; an id with no known name
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
