/*
 * Wraps one table-of-contents row whose root is a LinearLayoutCompat, giving typed final fields
 * for an expand container, its icon, a page text and a title text. inflate builds
 * R.layout.item_table_of_content and forwards the root to bind. bind resolves the four ids in
 * order and either constructs the binding or throws a NullPointerException naming the first absent
 * id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTableOfContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout expand;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView page;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private ItemTableOfContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout expand, @NonNull AppCompatImageView expandIcon,
      @NonNull AppCompatTextView page, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.expand = expand;
    this.expandIcon = expandIcon;
    this.page = page;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: here the parent only supplies layout params,
    // and addView below does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_table_of_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With expand and page both missing, the check order expand, expandIcon, page, title stops at
   * expand, so only that name appears in the exception.
   */
  @NonNull
  public static ItemTableOfContentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.expand;
      FrameLayout expand = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      AppCompatImageView expandIcon = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.page;
      AppCompatTextView page = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat; anything else raises
      // ClassCastException at this point.
      return new ItemTableOfContentBinding((LinearLayoutCompat) rootView, expand, expandIcon, page,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
