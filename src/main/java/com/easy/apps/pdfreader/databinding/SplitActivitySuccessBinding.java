/*
 * Binds the split result screen: a preview image, a title, a list, open, share and close controls,
 * a bottom box and a native ad area. bind looks up each child in field order. The ad area is found
 * as a plain view and wrapped in its own NativeBannerAdsBinding, so this object holds that nested
 * binding rather than the view. Either inflate overload builds the tree with the
 * split_activity_success layout and passes it to bind. Any absent view ends binding with an error
 * naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

public final class SplitActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomBox;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final NativeBannerAdsBinding nativeAd;

  @NonNull
  public final MaterialButton open;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind supplies every argument only after all lookups pass, including the nested ad
   * bind.
   */
  private SplitActivitySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomBox, @NonNull AppCompatImageView close,
      @NonNull NativeBannerAdsBinding nativeAd, @NonNull MaterialButton open,
      @NonNull AppCompatImageView preview, @NonNull RecyclerView recycler,
      @NonNull MaterialButton share, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.close = close;
    this.nativeAd = nativeAd;
    this.open = open;
    this.preview = preview;
    this.recycler = recycler;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's top view; a caller passing attachToParent true must
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.split_activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitActivitySuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // The id variable tracks the current lookup, so a break reports it. If close is absent,
    // bottomBox succeeds, the break follows, and close is named.
    missingId: {
      id = R.id.bottomBox;
      LinearLayoutCompat bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      // Typed as plain View because it is handed to the nested binding rather than stored
      // directly.
      View nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }
      // Runs before the remaining lookups. With no catch here, any exception it throws leaves this
      // method at once, and open, preview and the later views are never looked up.
      NativeBannerAdsBinding binding_nativeAd = NativeBannerAdsBinding.bind(nativeAd);

      id = R.id.open;
      MaterialButton open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new SplitActivitySuccessBinding((ConstraintLayout) rootView, bottomBox, close,
          binding_nativeAd, open, preview, recycler, share, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
