/*
 * Gives typed access to the views of the banner_shimmer layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up four
 * required children by id in a fixed order, then builds the binding or throws naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

public final class BannerShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Icon, Subtitle and Title fields are capitalised and map to the ids _icon, _subtitle and
   * _title. Renaming either side breaks the mapping.
   */
  @NonNull
  public final MaterialCardView Icon;

  @NonNull
  public final FrameLayout Subtitle;

  @NonNull
  public final FrameLayout Title;

  @NonNull
  public final TextView adNotificationView;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private BannerShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView Icon, @NonNull FrameLayout Subtitle, @NonNull FrameLayout Title,
      @NonNull TextView adNotificationView) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.Subtitle = Subtitle;
    this.Title = Title;
    this.adNotificationView = adNotificationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent is used only for layout params. Adding the
    // view happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.banner_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerShimmerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order Icon, Subtitle, Title, adNotificationView. If Title and
    // adNotificationView are both missing, only _title is reported.
    missingId: {
      id = R.id._icon;
      MaterialCardView Icon = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id._subtitle;
      // Subtitle and Title must be FrameLayouts in the layout; a TextView under either id would
      // throw ClassCastException instead of the missing-view message.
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
      // A plain TextView cast, so any TextView subclass under this id also passes.
      TextView adNotificationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a wrong root type surfaces
      // last.
      return new BannerShimmerBinding((ConstraintLayout) rootView, Icon, Subtitle, Title,
          adNotificationView);
    }
    // getResourceName gives the full resource name, so a missing _icon appears with its leading
    // underscore in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
