/*
 * Gives typed access to the seven child views of the dialog_rate layout, one of them a
 * MaterialRatingBar, plus its ConstraintLayout root. inflate builds the tree from
 * R.layout.dialog_rate and calls bind. bind looks up each id in order, throws on the first missing
 * one, and otherwise passes every view to the private constructor. The resulting fields are final
 * and non-null for the binding's lifetime.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import androidx.viewbinding.ViewBinding;

public final class DialogRateBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind requires the given view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three of the fields are typed as plain TextView, so bind accepts any TextView subclass under
   * those ids.
   */
  @NonNull
  public final TextView rateCancel;

  @NonNull
  public final TextView rateDescr;

  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final AppCompatEditText rateMessage;

  @NonNull
  public final MaterialButton rateSubmit;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final MaterialRatingBar ratingBar;

  /**
   * Reachable only through bind, after every lookup returned non-null.
   */
  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rateCancel,
      @NonNull TextView rateDescr, @NonNull AppCompatImageView rateIcon,
      @NonNull AppCompatEditText rateMessage, @NonNull MaterialButton rateSubmit,
      @NonNull TextView rateTitle, @NonNull MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.rateCancel = rateCancel;
    this.rateDescr = rateDescr;
    this.rateIcon = rateIcon;
    this.rateMessage = rateMessage;
    this.rateSubmit = rateSubmit;
    this.rateTitle = rateTitle;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to compute layout params. Attachment happens in the addView
   * below, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the failure path can name it.
    int id;
    // Breaking out of this block skips the return. Since lookups run in field order, a layout
    // lacking both rateIcon and ratingBar reports rateIcon.
    missingId: {
      id = R.id.rateCancel;
      TextView rateCancel = (TextView) HttpViewUtils.findChildViewById(rootView, id);
      if (rateCancel == null) {
        break missingId;
      }

      id = R.id.rateDescr;
      TextView rateDescr = (TextView) HttpViewUtils.findChildViewById(rootView, id);
      if (rateDescr == null) {
        break missingId;
      }

      id = R.id.rateIcon;
      AppCompatImageView rateIcon = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rateMessage;
      AppCompatEditText rateMessage = (AppCompatEditText) HttpViewUtils.findChildViewById(rootView, id);
      if (rateMessage == null) {
        break missingId;
      }

      id = R.id.rateSubmit;
      MaterialButton rateSubmit = (MaterialButton) HttpViewUtils.findChildViewById(rootView, id);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rateTitle;
      TextView rateTitle = (TextView) HttpViewUtils.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Casts to the rating bar type; a differently typed view under this id fails with
      // ClassCastException rather than the missing-view message.
      MaterialRatingBar ratingBar = (MaterialRatingBar) HttpViewUtils.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogRateBinding((ConstraintLayout) rootView, rateCancel, rateDescr, rateIcon,
          rateMessage, rateSubmit, rateTitle, ratingBar);
    }
    // Resolves the failing id to its resource name and throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
