/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * The layout holds the app bar, toolbar and its icon views, a pager, bottom navigation, side
 * navigation, a permission area and an included banner. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up each of the sixteen children by ID in field order and
 * builds the binding only when none is missing. The first missing ID ends the lookup and is
 * reported by name in a NullPointerException. Callers reach the root only via getRoot.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Layout root; bind casts its argument to DrawerLayout, so the outermost element of
   * activity_main must be that class or a subclass.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Binding object of the included banner layout rather than a View; created in bind from the view
   * found under R.id.banner.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final LinearLayoutCompat bottomBox;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final LinearLayoutCompat permContainer;

  @NonNull
  public final MaterialButton permissionBtn;

  @NonNull
  public final AppCompatImageView premium;

  /**
   * Holds the LinearProgressIndicator found under R.id.scanFolder; its type comes from this
   * declaration, so a view of another class with that ID fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator scanFolder;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final NavigationView sideNavigation;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: the only way to obtain an instance is bind, which passes it seventeen references
   * already checked non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerAdsBinding banner, @NonNull LinearLayoutCompat bottomBox,
      @NonNull BottomNavigationView bottomNavView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView more, @NonNull LinearLayoutCompat permContainer,
      @NonNull MaterialButton permissionBtn, @NonNull AppCompatImageView premium,
      @NonNull LinearProgressIndicator scanFolder, @NonNull AppCompatImageView search,
      @NonNull NavigationView sideNavigation, @NonNull AppCompatImageView sort,
      @NonNull Toolbar toolbar, @NonNull TextView version, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.bottomBox = bottomBox;
    this.bottomNavView = bottomNavView;
    this.frameLayout = frameLayout;
    this.more = more;
    this.permContainer = permContainer;
    this.permissionBtn = permissionBtn;
    this.premium = premium;
    this.scanFolder = scanFolder;
    this.search = search;
    this.sideNavigation = sideNavigation;
    this.sort = sort;
    this.toolbar = toolbar;
    this.version = version;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout gets no layout params from a parent and is left
   * unattached for the caller to place, e.g. with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so the root receives matching layout params; attachToRoot
   * stays false so the returned view is the layout root, which bind expects. Attaching then
   * happens via addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block through one break, so there is a single error path
    // after it. id always holds the most recent ID tried, which on a break is the missing one.
    // Lookups run in field order, from appBar to viewPager.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      // Located as a plain View; BannerAdsBinding.bind then turns it into the nested binding, and
      // any of its own required-view checks happen inside that call.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerAdsBinding bindingBanner = BannerAdsBinding.bind(banner);

      id = R.id.bottomBox;
      LinearLayoutCompat bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.permContainer;
      LinearLayoutCompat permContainer = ViewBindings.findChildViewById(rootView, id);
      if (permContainer == null) {
        break missingId;
      }

      id = R.id.permissionBtn;
      MaterialButton permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.scanFolder;
      LinearProgressIndicator scanFolder = ViewBindings.findChildViewById(rootView, id);
      if (scanFolder == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sideNavigation;
      NavigationView sideNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigation == null) {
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

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the DrawerLayout cast of rootView
      // can still throw if bind was handed a different root.
      return new ActivityMainBinding((DrawerLayout) rootView, appBar, bindingBanner, bottomBox,
          bottomNavView, frameLayout, more, permContainer, permissionBtn, premium, scanFolder,
          search, sideNavigation, sort, toolbar, version, viewPager);
    }
    // getResourceName gives the full resource name of the failing ID, so a missing viewPager, for
    // example, produces a message ending in id/viewPager instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
