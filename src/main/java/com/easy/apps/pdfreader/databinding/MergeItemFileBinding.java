/*
 * Inflates or binds the merge_item_file layout and exposes thirteen of its child views, including
 * a CheckBox, as typed final fields under a FrameLayout root. Each inflate overload ends in bind.
 * bind looks ids up one after another and casts them. It then either builds the binding through
 * the private constructor or throws for the first id not found. Because construction happens only
 * after all lookups pass, no field of a returned binding is null. The object carries no state
 * beyond these references.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class MergeItemFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  /**
   * Typed as the framework CheckBox, while check is an AppCompatImageView. The two are separate
   * views with separate ids, and bind requires both.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout contentBox;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AppCompatTextView dateAndSize;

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
   * Parameters of the same type sit side by side, such as count and dateAndSize or divider and
   * imageBox. Only the argument order in bind keeps each field bound to its own view.
   */
  private MergeItemFileBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView check,
      @NonNull CheckBox checkBox, @NonNull RelativeLayout contentBox,
      @NonNull AppCompatTextView count, @NonNull AppCompatTextView dateAndSize,
      @NonNull FrameLayout divider, @NonNull TopLeftCropImageView image,
      @NonNull FrameLayout imageBox, @NonNull AppCompatImageView locked,
      @NonNull AppCompatTextView path, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat textBox, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.check = check;
    this.checkBox = checkBox;
    this.contentBox = contentBox;
    this.count = count;
    this.dateAndSize = dateAndSize;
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
  public static MergeItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root's layout params come only from
    // later being added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the merge_item_file root rather than the parent, which the FrameLayout
    // cast in bind relies on. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.merge_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeItemFileBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookup order is check, checkBox, contentBox, count, dateAndSize, divider, image, imageBox,
    // locked, path, progressBar, textBox, title. The first absent id in this sequence is the one
    // named in the exception.
    missingId: {
      id = R.id.check;
      AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // If a view under checkBox exists but is not a CheckBox, this cast throws ClassCastException
      // before the null check runs.
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.divider;
      FrameLayout divider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast succeeds only if the layout declares TopLeftCropImageView, or a subclass, for
      // this id.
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

      // Arguments must line up with the constructor's parameter order. Casting rootView to
      // FrameLayout is the only check on the root's type.
      return new MergeItemFileBinding((FrameLayout) rootView, check, checkBox, contentBox, count,
          dateAndSize, divider, image, imageBox, locked, path, progressBar, textBox, title);
    }
    // getResourceName yields "package:id/name"; for example, a missing checkBox produces a message
    // ending in ":id/checkBox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
