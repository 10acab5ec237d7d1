/*
 * Gives typed, non-null references to the views of the navigation layout: the header, the
 * night-theme switch and the text entries. Callers then need no id lookups of their own. Either
 * inflate overload builds the view tree and passes its top view to bind. bind can also be called
 * directly on a tree inflated elsewhere. It resolves each required child by id and only then calls
 * the private constructor, so the fields are set once and never change.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

public final class NavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat Header;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final Switch nightTheme;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView share;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private NavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat Header, @NonNull TextView feedback, @NonNull Switch nightTheme,
      @NonNull TextView policy, @NonNull TextView premium, @NonNull TextView rate,
      @NonNull TextView settings, @NonNull TextView share) {
    this.rootView = rootView;
    this.Header = Header;
    this.feedback = feedback;
    this.nightTheme = nightTheme;
    this.policy = policy;
    this.premium = premium;
    this.rate = rate;
    this.settings = settings;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own top view rather than parent,
    // which is what bind needs; parent still supplies layout parameters. A caller passing
    // attachToParent true must give a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first failure. If feedback and policy are both
    // absent, the break happens with id holding the feedback id, so only feedback is named.
    missingId: {
      id = R.id._header;
      LinearLayoutCompat Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.night_theme;
      Switch nightTheme = ViewBindings.findChildViewById(rootView, id);
      if (nightTheme == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new NavigationLayoutBinding((ConstraintLayout) rootView, Header, feedback, nightTheme,
          policy, premium, rate, settings, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
