/*
 * Inflates or binds the merge_item layout and hands out thirteen of its child views as typed final
 * fields under a FrameLayout root. Both inflate overloads end in bind. bind resolves each id in
 * turn, casts it to the field's type and stops at the first id it cannot find. A binding is built
 * only when every lookup succeeded, so callers can use all fields without null checks. The object
 * holds nothing but these references.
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

import androidx.viewbinding.ViewBindings;

import com.easy.apps.commons.view.TopLeftCropImageView;
import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class MergeItemBinding implements ViewBinding {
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
  public final AppCompatImageView delete;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TopLeftCropImageView image;

  @NonNull
  public final FrameLayout imageBox;

  @NonNull
  public final AppCompatImageView locked;

  @NonNull
  public final AppCompatTextView path;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat textBox;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Several parameters share a type: four AppCompatTextView, three AppCompatImageView and two
   * FrameLayout children besides the root. Swapping two of them in the call at the end of bind
   * would still compile but would wire the wrong views.
   */
  private MergeItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView check,
      @NonNull RelativeLayout contentBox, @NonNull AppCompatTextView count,
      @NonNull AppCompatTextView dateAndSize, @NonNull AppCompatImageView delete,
      @NonNull FrameLayout divider, @NonNull TopLeftCropImageView image,
      @NonNull FrameLayout imageBox, @NonNull AppCompatImageView locked,
      @NonNull AppCompatTextView path, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat textBox, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.check = check;
    this.contentBox = contentBox;
    this.count = count;
    this.dateAndSize = dateAndSize;
    this.delete = delete;
    this.divider = divider;
    this.image = image;
    this.imageBox = imageBox;
    this.locked = locked;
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

  @NonNull
  public static MergeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the merge_item root itself and bind can cast
    // it to FrameLayout. Attaching is done afterwards with addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.merge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Ids are checked in the order check, contentBox, count, dateAndSize, delete, divider, image,
    // imageBox, locked, path, progressBar, textBox, title. When several are absent, only the
    // earliest in that order is reported.
    missingId: {
      id = R.id.check;
      // A null result casts without error, so the null check after the cast still detects a
      // missing view. A view of another class under this id throws ClassCastException instead of
      // the missing-view exception.
      AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.contentBox;
      RelativeLayout contentBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dateAndSize;
      AppCompatTextView dateAndSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateAndSize == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      // The layout must declare TopLeftCropImageView, or a subclass of it, under this id for the
      // cast to pass.
      TopLeftCropImageView image = (TopLeftCropImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBox;
      FrameLayout imageBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.locked;
      AppCompatImageView locked = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.path;
      AppCompatTextView path = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textBox;
      LinearLayoutCompat textBox = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The FrameLayout cast is the
      // only type check made on the root.
      return new MergeItemBinding((FrameLayout) rootView, check, contentBox, count, dateAndSize,
          delete, divider, image, imageBox, locked, path, progressBar, textBox, title);
    }
    // Resolves the numeric id to its "package:id/name" form; for example, a missing title view
    // gives a message ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
