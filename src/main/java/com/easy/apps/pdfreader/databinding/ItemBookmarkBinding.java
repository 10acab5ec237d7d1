/*
 * Binds the item_bookmark layout, a LinearLayoutCompat row with an image view and two text views,
 * to typed final fields. inflate creates the row and passes it to bind. bind finds menu, page and
 * title in that order and throws a NullPointerException naming the first one absent.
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

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView page;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after all three children are confirmed present.
   */
  private ItemBookmarkBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView menu,
      @NonNull AppCompatTextView page, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.menu = menu;
    this.page = page;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself. A given parent only supplies the row's
    // layout parameters, and attachToParent true adds the row with addView, which needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that on a break it identifies the failed view. For
    // example, it is R.id.page when menu exists but page does not.
    missingId: {
      id = R.id.menu;
      AppCompatImageView menu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.page;
      AppCompatTextView page = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemBookmarkBinding((LinearLayoutCompat) rootView, menu, page, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
