/*
 * Inflates or binds the native_banner_shimmer layout, a ConstraintLayout whose five children are
 * exposed as typed fields. The ids _icon, _subtitle and _title map to fields named Icon, Subtitle
 * and Title, and ad_notification_view becomes adNotificationView. bind checks the ids in field
 * order and throws for the first missing one. Otherwise the private constructor stores all the
 * references.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class NativeBannerShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is Icon, with a capital letter, for the id _icon; code must refer to binding.Icon,
   * and the same holds for Subtitle and Title.
   */
  @NonNull
  public final MaterialCardView Icon;

  @NonNull
  public final FrameLayout Subtitle;

  @NonNull
  public final FrameLayout Title;

  /**
   * Typed as the framework TextView, so the cast in bind accepts any TextView subclass declared
   * under ad_notification_view.
   */
  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final MaterialCardView media;

  /**
   * Icon and media are both MaterialCardView, and Subtitle and Title are both FrameLayout. Only
   * the argument order in bind keeps each field on its own view.
   */
  private NativeBannerShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView Icon, @NonNull FrameLayout Subtitle, @NonNull FrameLayout Title,
      @NonNull TextView adNotificationView, @NonNull MaterialCardView media) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.Subtitle = Subtitle;
    this.Title = Title;
    this.adNotificationView = adNotificationView;
    this.media = media;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the ConstraintLayout root as the returned view for bind's cast. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.native_banner_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerShimmerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id._icon;
      // The id constant is R.id._icon with its leading underscore, while the local and field drop
      // it; searching for R.id.icon would find a different resource, if one exists.
      MaterialCardView Icon = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id._subtitle;
      FrameLayout Subtitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (Subtitle == null) {
        break missingId;
      }

      id = R.id._title;
      FrameLayout Title = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.media;
      MaterialCardView media = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after all five children were found.
      return new NativeBannerShimmerBinding((ConstraintLayout) rootView, Icon, Subtitle, Title,
          adNotificationView, media);
    }
    // For a missing _icon view, the message ends in ":id/_icon", keeping the underscore the field
    // name lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
