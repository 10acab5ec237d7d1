/*
 * Holds typed, final references to the views of the fragment_home layout: an app bar, a horizontal
 * scroll view, a chip group, four chips and a fragment container. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up every required child by id. It either returns a
 * new binding through the private constructor or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.commons.view.NestedCoordinatorLayout;
import com.easy.apps.pdfreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final Chip allFiles;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Chip created;

  @NonNull
  public final Chip favorite;

  @NonNull
  public final ChipGroup filesChipGroup;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Chip recent;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  /**
   * Private, so only bind creates instances, and each argument has already passed its null check
   * there.
   */
  private FragmentHomeBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull Chip allFiles, @NonNull AppBarLayout appBar, @NonNull Chip created,
      @NonNull Chip favorite, @NonNull ChipGroup filesChipGroup,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Chip recent,
      @NonNull HorizontalScrollView tabScrollView) {
    this.rootView = rootView;
    this.allFiles = allFiles;
    this.appBar = appBar;
    this.created = created;
    this.favorite = favorite;
    this.filesChipGroup = filesChipGroup;
    this.fragmentContainer = fragmentContainer;
    this.recent = recent;
    this.tabScrollView = tabScrollView;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, and bind must receive that root. Attaching is done separately with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id naming
    // the first absent view. The checks run in the order written.
    missingId: {
      id = R.id.allFiles;
      Chip allFiles = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (allFiles == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.created;
      Chip created = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.favorite;
      Chip favorite = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.filesChipGroup;
      ChipGroup filesChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (filesChipGroup == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.recent;
      Chip recent = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      id = R.id.tabScrollView;
      HorizontalScrollView tabScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedCoordinatorLayout, for example when
      // bind is handed the root of some other layout.
      return new FragmentHomeBinding((NestedCoordinatorLayout) rootView, allFiles, appBar, created,
          favorite, filesChipGroup, fragmentContainer, recent, tabScrollView);
    }
    // Example: if no child carries R.id.favorite, allFiles, appBar and created are found, and the
    // block breaks with id equal to R.id.favorite. The message then ends with that resource's name
    // in package:id/favorite form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
