/*
 * Gives typed access to the views of the fragment_bookmarks layout: a button, a text view for the
 * empty state and a RecyclerView. inflate creates the layout and passes its root to bind. bind
 * finds the three children by id, in that order, before calling the private constructor. If one is
 * missing, bind throws a NullPointerException naming the first absent id, so a returned binding
 * always has all three views.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * The three child fields and the root come from one inflation and never change afterwards.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBookmark;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, after every view was checked.
   */
  private FragmentBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBookmark, @NonNull AppCompatTextView emptyView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addBookmark = addBookmark;
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, not parent, so bind receives the
    // view it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the failing id. For example, if
    // emptyView is missing, addBookmark was found, and id equals R.id.emptyView.
    missingId: {
      id = R.id.addBookmark;
      MaterialButton addBookmark = HttpViewUtils.findChildViewById(rootView, id);
      if (addBookmark == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = HttpViewUtils.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = HttpViewUtils.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBookmarksBinding((ConstraintLayout) rootView, addBookmark, emptyView,
          recycler);
    }
    // Runs only after a break. getResourceName turns the numeric id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
