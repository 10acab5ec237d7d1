/*
 * Holds typed references to the thirteen named child views of one list item layout whose root is a
 * FrameLayout, so callers reach them as final fields instead of repeated id lookups. Each inflate
 * overload builds the tree from R.layout.item_pdf and hands the root to bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only when all were found. When a
 * child is absent, bind throws a NullPointerException naming the first missing id, so an instance
 * with a null field is never created.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.HttpViewUtils;

import com.easy.apps.commons.view.TopLeftCropImageView;
import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPdfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final RelativeLayout contentBox;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView dateAndSize;

  @NonNull
  public final FrameLayout divider;

  /**
   * Declared as TopLeftCropImageView, so the cast in bind throws ClassCastException if the layout
   * puts another view class under this id.
   */
  @NonNull
  public final TopLeftCropImageView image;

  @NonNull
  public final FrameLayout imageBox;

  @NonNull
  public final AppCompatImageView locked;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView path;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat textBox;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null; the arguments follow the fields' alphabetical order.
   */
  private ItemPdfBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView check,
      @NonNull RelativeLayout contentBox, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView dateAndSize, @NonNull FrameLayout divider,
      @NonNull TopLeftCropImageView image, @NonNull FrameLayout imageBox,
      @NonNull AppCompatImageView locked, @NonNull AppCompatImageView menu,
      @NonNull AppCompatTextView path, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat textBox, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.check = check;
    this.contentBox = contentBox;
    this.count = count;
    this.dateAndSize = dateAndSize;
    this.divider = divider;
    this.image = image;
    this.imageBox = imageBox;
    this.locked = locked;
    this.menu = menu;
    this.path = path;
    this.progressBar = progressBar;
    this.textBox = textBox;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the returned root is not attached to anything.
   */
  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can build the root's layout
    // params for that parent type without adding it; the add happens below, and only on request.
    View root = inflater.inflate(R.layout.item_pdf, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the same whether or not the root was attached, because bind only reads the tree.
    return bind(root);
  }

  /**
   * The checks run in field order, so if both menu and title are missing, the message names menu
   * and title is never looked up.
   */
  @NonNull
  public static ItemPdfBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.contentBox;
      RelativeLayout contentBox = (RelativeLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dateAndSize;
      AppCompatTextView dateAndSize = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (dateAndSize == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      TopLeftCropImageView image = (TopLeftCropImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBox;
      FrameLayout imageBox = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.locked;
      AppCompatImageView locked = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatImageView menu = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.path;
      AppCompatTextView path = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) HttpViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textBox;
      LinearLayoutCompat textBox = (LinearLayoutCompat) HttpViewUtils.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every child was found, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new ItemPdfBinding((FrameLayout) rootView, check, contentBox, count, dateAndSize,
          divider, image, imageBox, locked, menu, path, progressBar, textBox, title);
    }
    // getResourceName turns the int id into its package:type/entry name, giving a readable message
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
