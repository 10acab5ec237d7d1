/*
 * Gives typed access to the views of the dialog_bookmarks layout: a top bar with a home icon and
 * title, plus a TabLayout and a ViewPager2. inflate builds the view tree and passes it to bind.
 * bind finds the five required children by id, strictly in the written order. It returns a binding
 * only when all are present and throws naming the first one that is absent. Any pairing of the
 * tabs with the pager is left to the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView home;

  /**
   * From the Material components library. The view under tabLayout must be this class, or the cast
   * in bind throws.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Held alongside home and title. bind searches below the root for these ids and does not check
   * that they sit inside topBar.
   */
  @NonNull
  public final LinearLayoutCompat topBar;

  /**
   * androidx ViewPager2, not the older ViewPager; the layout must use this class for the cast to
   * succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView home, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.home = home;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent is used only for layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookmarksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still set to that view. With both title and viewPager
    // missing, only title is reported, because it is checked first.
    missingId: {
      id = R.id.home;
      AppCompatImageView home = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayoutCompat topBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The last lookup, so a missing viewPager is reported only when every earlier view was
      // found.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and this cast runs only after all five
      // children are found.
      return new DialogBookmarksBinding((ConstraintLayout) rootView, home, tabLayout, title, topBar,
          viewPager);
    }
    // getResourceName gives the full resource name of the missing id, which then becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
