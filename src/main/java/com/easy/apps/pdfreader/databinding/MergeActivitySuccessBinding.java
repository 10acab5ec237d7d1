/*
 * Inflates or binds the merge_activity_success layout and exposes its views as typed final fields,
 * with the included item and nativeAd sub-layouts wrapped in their own nested bindings. Both
 * inflate overloads end in bind. bind looks up each required id in a fixed order and casts it. It
 * then either builds the binding through the private constructor or throws, naming the first id it
 * could not find. A returned binding holds only these view references and keeps no other state.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class MergeActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Holds a nested binding, not a View, so the included layout's children are reached through item
   * rather than through fields of this class.
   */
  @NonNull
  public final ItemPdfBinding item;

  @NonNull
  public final NativeBannerAdsBinding nativeAd;

  @NonNull
  public final MaterialButton open;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private MergeActivitySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ItemPdfBinding item,
      @NonNull NativeBannerAdsBinding nativeAd, @NonNull MaterialButton open,
      @NonNull AppCompatImageView preview, @NonNull MaterialButton share,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.item = item;
    this.nativeAd = nativeAd;
    this.open = open;
    this.preview = preview;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs to cast. Parent is still passed so the root gets layout params generated for it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.merge_activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeActivitySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // Binding the include straight away means any failure inside ItemPdfBinding.bind surfaces
      // here, before nativeAd, open and the later ids are looked up.
      ItemPdfBinding itemBinding = ItemPdfBinding.bind(item);

      id = R.id.nativeAd;
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      NativeBannerAdsBinding binding_nativeAd = NativeBannerAdsBinding.bind(nativeAd);

      id = R.id.open;
      MaterialButton open = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all children were found, so a root of
      // another type fails with ClassCastException only at this point.
      return new MergeActivitySuccessBinding((ConstraintLayout) rootView, close, itemBinding,
          binding_nativeAd, open, preview, share, title);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form; for example, a
    // missing close view yields a message ending in ":id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
