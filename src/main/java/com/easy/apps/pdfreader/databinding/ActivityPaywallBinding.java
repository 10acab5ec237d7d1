/*
 * Wraps the paywall screen's inflated view tree in one object whose public fields point at its
 * close button, continue button, feature rows and texts. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an existing tree straight to bind. bind looks up twenty
 * required IDs in a fixed order and calls the private constructor only once all of them are found,
 * so a constructed instance never holds a null field. The first absent ID stops the lookup, and a
 * NullPointerException reports it by its resource name.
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

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * <p>The binding/view-holder for the {@code activity_paywall.xml} layout.
 * Holds references to every view that has an {@code android:id} defined in the XML so that code
 * can safely reference views via {@code binding.fieldName}.
 */
public final class ActivityPaywallBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot as a ConstraintLayout. bind casts the passed root to
   * this type only after every child lookup has succeeded, so a tree with a different top view
   * fails at that point with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it stays tied to the tree that
   * was given to bind for the object's whole life.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final AppCompatImageView manageIcon;

  @NonNull
  public final AppCompatTextView manageSubtitle;

  @NonNull
  public final AppCompatTextView manageTitle;

  @NonNull
  public final AppCompatImageView multitaskIcon;

  @NonNull
  public final AppCompatTextView multitaskSubtitle;

  @NonNull
  public final AppCompatTextView multitaskTitle;

  @NonNull
  public final AppCompatImageView noAdIcon;

  @NonNull
  public final AppCompatTextView noAdSubtitle;

  @NonNull
  public final AppCompatTextView noAdTitle;

  @NonNull
  public final AppCompatTextView noShowMore;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatTextView searchSubtitle;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView supportIcon;

  @NonNull
  public final AppCompatTextView supportSubtitle;

  @NonNull
  public final AppCompatTextView supportTitle;

  /**
   * Here title is a LinearLayoutCompat container, not a text view. The view under this ID must be
   * of that class, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat title;

  /**
   * Private, so instances come only from bind, which passes views it has already found. Most
   * parameters share a type, so the argument order must match the call at the end of bind exactly;
   * a swapped pair would still compile but put views in the wrong fields.
   */
  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull MaterialButton continueBtn,
      @NonNull AppCompatImageView manageIcon, @NonNull AppCompatTextView manageSubtitle,
      @NonNull AppCompatTextView manageTitle, @NonNull AppCompatImageView multitaskIcon,
      @NonNull AppCompatTextView multitaskSubtitle, @NonNull AppCompatTextView multitaskTitle,
      @NonNull AppCompatImageView noAdIcon, @NonNull AppCompatTextView noAdSubtitle,
      @NonNull AppCompatTextView noAdTitle, @NonNull AppCompatTextView noShowMore,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView searchSubtitle,
      @NonNull AppCompatTextView searchTitle, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatImageView supportIcon, @NonNull AppCompatTextView supportSubtitle,
      @NonNull AppCompatTextView supportTitle, @NonNull LinearLayoutCompat title) {
    this.rootView = rootView;
    this.close = close;
    this.continueBtn = continueBtn;
    this.manageIcon = manageIcon;
    this.manageSubtitle = manageSubtitle;
    this.manageTitle = manageTitle;
    this.multitaskIcon = multitaskIcon;
    this.multitaskSubtitle = multitaskSubtitle;
    this.multitaskTitle = multitaskTitle;
    this.noAdIcon = noAdIcon;
    this.noAdSubtitle = noAdSubtitle;
    this.noAdTitle = noAdTitle;
    this.noShowMore = noShowMore;
    this.searchIcon = searchIcon;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
    this.subtitle = subtitle;
    this.supportIcon = supportIcon;
    this.supportSubtitle = supportSubtitle;
    this.supportTitle = supportTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no LayoutParams from a container until
    // the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root,
    // which bind needs. A non-null parent is still used by the inflater to build matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    // Attaching is done by hand here. Calling with attachToParent true requires a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. When a lookup fails and the block is left, it
    // still names that missing view for the error message below.
    int id;
    // Labeled block: break missingId skips the remaining lookups and the constructor call and
    // jumps to the error path after the block.
    missingId: {
      id = R.id.close;
      // The cast runs before the null check, so a view of another class under this ID throws
      // ClassCastException instead of the missing-ID error.
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first gap. If close is present but
      // continueBtn is absent, id equals R.id.continueBtn at the break and no later ID is checked.
      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.manage_icon;
      AppCompatImageView manageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (manageIcon == null) {
        break missingId;
      }

      id = R.id.manage_subtitle;
      AppCompatTextView manageSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageSubtitle == null) {
        break missingId;
      }

      id = R.id.manage_title;
      AppCompatTextView manageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageTitle == null) {
        break missingId;
      }

      id = R.id.multitask_icon;
      AppCompatImageView multitaskIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (multitaskIcon == null) {
        break missingId;
      }

      id = R.id.multitask_subtitle;
      AppCompatTextView multitaskSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (multitaskSubtitle == null) {
        break missingId;
      }

      id = R.id.multitask_title;
      AppCompatTextView multitaskTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (multitaskTitle == null) {
        break missingId;
      }

      id = R.id.no_ad_icon;
      AppCompatImageView noAdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noAdIcon == null) {
        break missingId;
      }

      id = R.id.no_ad_subtitle;
      AppCompatTextView noAdSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noAdSubtitle == null) {
        break missingId;
      }

      id = R.id.no_ad_title;
      AppCompatTextView noAdTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noAdTitle == null) {
        break missingId;
      }

      id = R.id.noShowMore;
      AppCompatTextView noShowMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noShowMore == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      AppCompatTextView searchSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitle == null) {
        break missingId;
      }

      id = R.id.search_title;
      AppCompatTextView searchTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.support_icon;
      AppCompatImageView supportIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (supportIcon == null) {
        break missingId;
      }

      id = R.id.support_subtitle;
      AppCompatTextView supportSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (supportSubtitle == null) {
        break missingId;
      }

      id = R.id.support_title;
      AppCompatTextView supportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayoutCompat title = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. rootView is cast to ConstraintLayout here,
      // after its children were found.
      return new ActivityPaywallBinding((ConstraintLayout) rootView, close, continueBtn,
          manageIcon, manageSubtitle, manageTitle, multitaskIcon, multitaskSubtitle, multitaskTitle,
          noAdIcon, noAdSubtitle, noAdTitle, noShowMore, searchIcon, searchSubtitle, searchTitle,
          subtitle, supportIcon, supportSubtitle, supportTitle, title);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing continue button
    // yields a message ending in id/continueBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
