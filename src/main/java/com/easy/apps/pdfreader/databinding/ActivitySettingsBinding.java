/*
 * Gives typed access to the views of the activity_settings layout, so a settings screen can read
 * and update its rows without repeated lookups. inflate builds the view tree from that layout and
 * hands it to bind. bind finds sixteen required children by id, strictly in the order written, and
 * stops at the first one that is absent. If all are found, it passes them with the root to the
 * private constructor. Otherwise it throws an exception naming the missing id, so a layout edit
 * that drops or renames any of these ids fails as soon as the screen binds.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.textview.MaterialTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four LinearLayoutCompat containers each have a companion SwitchButton field, and bind looks up
   * each container right before its switch. Both must exist for binding to succeed.
   */
  @NonNull
  public final LinearLayoutCompat isDisplayBookmarks;

  @NonNull
  public final SwitchButton isDisplayBookmarksSwitch;

  @NonNull
  public final LinearLayoutCompat isEnablePagerGesture;

  @NonNull
  public final SwitchButton isEnablePagerGestureSwitch;

  @NonNull
  public final LinearLayoutCompat isLongClickToCopyText;

  @NonNull
  public final SwitchButton isLongClickToCopyTextSwitch;

  @NonNull
  public final LinearLayoutCompat isRememberLastPdfPage;

  @NonNull
  public final SwitchButton isRememberLastPdfPageSwitch;

  /**
   * launchPage and orientation are containers whose text and arrow children are held as separate
   * fields below.
   */
  @NonNull
  public final LinearLayoutCompat launchPage;

  @NonNull
  public final AppCompatImageView launchPageArrow;

  @NonNull
  public final MaterialTextView launchPageTitle;

  @NonNull
  public final LinearLayoutCompat orientation;

  @NonNull
  public final MaterialTextView orientationTitle;

  @NonNull
  public final MaterialTextView orientationValue;

  @NonNull
  public final MaterialTextView selectedLaunchPage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat isDisplayBookmarks,
      @NonNull SwitchButton isDisplayBookmarksSwitch,
      @NonNull LinearLayoutCompat isEnablePagerGesture,
      @NonNull SwitchButton isEnablePagerGestureSwitch,
      @NonNull LinearLayoutCompat isLongClickToCopyText,
      @NonNull SwitchButton isLongClickToCopyTextSwitch,
      @NonNull LinearLayoutCompat isRememberLastPdfPage,
      @NonNull SwitchButton isRememberLastPdfPageSwitch, @NonNull LinearLayoutCompat launchPage,
      @NonNull AppCompatImageView launchPageArrow, @NonNull MaterialTextView launchPageTitle,
      @NonNull LinearLayoutCompat orientation, @NonNull MaterialTextView orientationTitle,
      @NonNull MaterialTextView orientationValue, @NonNull MaterialTextView selectedLaunchPage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.isDisplayBookmarks = isDisplayBookmarks;
    this.isDisplayBookmarksSwitch = isDisplayBookmarksSwitch;
    this.isEnablePagerGesture = isEnablePagerGesture;
    this.isEnablePagerGestureSwitch = isEnablePagerGestureSwitch;
    this.isLongClickToCopyText = isLongClickToCopyText;
    this.isLongClickToCopyTextSwitch = isLongClickToCopyTextSwitch;
    this.isRememberLastPdfPage = isRememberLastPdfPage;
    this.isRememberLastPdfPageSwitch = isRememberLastPdfPageSwitch;
    this.launchPage = launchPage;
    this.launchPageArrow = launchPageArrow;
    this.launchPageTitle = launchPageTitle;
    this.orientation = orientation;
    this.orientationTitle = orientationTitle;
    this.orientationValue = orientationValue;
    this.selectedLaunchPage = selectedLaunchPage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the parent is used only for layout params. Adding the
    // view happens below only on request, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing.
    // The fixed order decides which id is reported when several are absent: with both launchPage
    // and toolbar gone, only launchPage is named.
    missingId: {
      id = R.id.is_display_bookmarks;
      LinearLayoutCompat isDisplayBookmarks = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (isDisplayBookmarks == null) {
        break missingId;
      }

      id = R.id.is_display_bookmarks_switch;
      // The cast needs the view under this id to be a SwitchButton from the kyleduo library. A
      // plain Android Switch under the same id fails here with ClassCastException, not with the
      // missing-view message.
      SwitchButton isDisplayBookmarksSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (isDisplayBookmarksSwitch == null) {
        break missingId;
      }

      id = R.id.is_enable_pager_gesture;
      LinearLayoutCompat isEnablePagerGesture = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (isEnablePagerGesture == null) {
        break missingId;
      }

      id = R.id.is_enable_pager_gesture_switch;
      SwitchButton isEnablePagerGestureSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (isEnablePagerGestureSwitch == null) {
        break missingId;
      }

      // This id and isRememberLastPdfPage are camelCase, while the first two rows use snake_case
      // ids. Any rename in the layout must keep each exact spelling, or that lookup returns null.
      id = R.id.isLongClickToCopyText;
      LinearLayoutCompat isLongClickToCopyText = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (isLongClickToCopyText == null) {
        break missingId;
      }

      id = R.id.isLongClickToCopyText_switch;
      SwitchButton isLongClickToCopyTextSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (isLongClickToCopyTextSwitch == null) {
        break missingId;
      }

      id = R.id.isRememberLastPdfPage;
      LinearLayoutCompat isRememberLastPdfPage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (isRememberLastPdfPage == null) {
        break missingId;
      }

      id = R.id.isRememberLastPdfPage_switch;
      SwitchButton isRememberLastPdfPageSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (isRememberLastPdfPageSwitch == null) {
        break missingId;
      }

      id = R.id.launchPage;
      LinearLayoutCompat launchPage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (launchPage == null) {
        break missingId;
      }

      id = R.id.launchPageArrow;
      AppCompatImageView launchPageArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (launchPageArrow == null) {
        break missingId;
      }

      id = R.id.launchPageTitle;
      // MaterialTextView casts need the Material components widget in the layout. An
      // AppCompatTextView under this id would fail the cast.
      MaterialTextView launchPageTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (launchPageTitle == null) {
        break missingId;
      }

      id = R.id.orientation;
      LinearLayoutCompat orientation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

      id = R.id.orientationTitle;
      MaterialTextView orientationTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (orientationTitle == null) {
        break missingId;
      }

      id = R.id.orientationValue;
      MaterialTextView orientationValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (orientationValue == null) {
        break missingId;
      }

      id = R.id.selectedLaunchPage;
      MaterialTextView selectedLaunchPage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLaunchPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is androidx.appcompat's Toolbar, so the layout must use that class rather than the
      // platform Toolbar for the cast to succeed.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // after every child lookup has passed.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, isDisplayBookmarks,
          isDisplayBookmarksSwitch, isEnablePagerGesture, isEnablePagerGestureSwitch,
          isLongClickToCopyText, isLongClickToCopyTextSwitch, isRememberLastPdfPage,
          isRememberLastPdfPageSwitch, launchPage, launchPageArrow, launchPageTitle, orientation,
          orientationTitle, orientationValue, selectedLaunchPage, toolbar);
    }
    // getResourceName turns the int id into its full resource name, so a missing switch is
    // reported by a name such as the entry isRememberLastPdfPage_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
