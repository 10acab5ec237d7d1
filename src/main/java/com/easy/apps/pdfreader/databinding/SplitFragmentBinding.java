/*
 * Binds the split fragment layout: a RecyclerView for pages and a ProgressBar, under a
 * ConstraintLayout root. Either inflate overload creates the tree with the split_fragment layout
 * and passes it to bind. bind resolves both views by id in order and builds the object, or throws
 * with the name of the first one absent.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

public final class SplitFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pagesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so both references are known to be non-null once an instance exists.
   */
  private SplitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pagesRecycler, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pagesRecycler = pagesRecycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the fragment's own layout rather than the container; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.split_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // If pagesRecycler is absent, progressBar is never looked up and only pagesRecycler is named.
    missingId: {
      id = R.id.pagesRecycler;
      RecyclerView pagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pagesRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top view is not a ConstraintLayout.
      return new SplitFragmentBinding((ConstraintLayout) rootView, pagesRecycler, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
