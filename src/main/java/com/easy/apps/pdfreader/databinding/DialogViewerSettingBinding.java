/*
 * Gives typed access to the views of the dialog_viewer_setting layout. That layout holds page and
 * scroll direction rows, three mode text views, a brightness row with its SwitchButton, a card and
 * a toolbar. inflate creates the layout and hands its root to bind. bind looks up eleven views by
 * id in a fixed order and passes them with the root to the private constructor. The first missing
 * id ends bind with a NullPointerException naming it, so a returned binding has no null fields.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final, and callers reach the views directly. Each field belongs to the
 * single tree rooted at rootView.
 */
public final class DialogViewerSettingBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat horizontalPage;

  @NonNull
  public final LinearLayoutCompat horizontalScroll;

  @NonNull
  public final AppCompatTextView modeDefault;

  @NonNull
  public final AppCompatTextView modeNight;

  @NonNull
  public final AppCompatTextView modeSepia;

  @NonNull
  public final MaterialCardView saveAppearForGroupBox;

  @NonNull
  public final LinearLayoutCompat showBrightness;

  @NonNull
  public final SwitchButton showBrightnessSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayoutCompat verticalPage;

  @NonNull
  public final LinearLayoutCompat verticalScroll;

  /**
   * Private, so every instance comes from bind with views that were already found.
   */
  private DialogViewerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat horizontalPage, @NonNull LinearLayoutCompat horizontalScroll,
      @NonNull AppCompatTextView modeDefault, @NonNull AppCompatTextView modeNight,
      @NonNull AppCompatTextView modeSepia, @NonNull MaterialCardView saveAppearForGroupBox,
      @NonNull LinearLayoutCompat showBrightness, @NonNull SwitchButton showBrightnessSwitch,
      @NonNull Toolbar toolbar, @NonNull LinearLayoutCompat verticalPage,
      @NonNull LinearLayoutCompat verticalScroll) {
    this.rootView = rootView;
    this.horizontalPage = horizontalPage;
    this.horizontalScroll = horizontalScroll;
    this.modeDefault = modeDefault;
    this.modeNight = modeNight;
    this.modeSepia = modeSepia;
    this.saveAppearForGroupBox = saveAppearForGroupBox;
    this.showBrightness = showBrightness;
    this.showBrightnessSwitch = showBrightnessSwitch;
    this.toolbar = toolbar;
    this.verticalPage = verticalPage;
    this.verticalScroll = verticalScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root and not parent, which
    // bind requires. A non-null parent still sets layout parameters.
    View root = inflater.inflate(R.layout.dialog_viewer_setting, parent, false);
    // addView is called on parent without a check, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewerSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup, so a break leaves it holding the id that failed. For
    // example, if toolbar is missing, the eight views before it were found, and id equals
    // R.id.toolbar.
    missingId: {
      id = R.id.horizontalPage;
      LinearLayoutCompat horizontalPage = HttpViewUtils.findChildViewById(rootView, id);
      if (horizontalPage == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      LinearLayoutCompat horizontalScroll = HttpViewUtils.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.modeDefault;
      AppCompatTextView modeDefault = HttpViewUtils.findChildViewById(rootView, id);
      if (modeDefault == null) {
        break missingId;
      }

      id = R.id.modeNight;
      AppCompatTextView modeNight = HttpViewUtils.findChildViewById(rootView, id);
      if (modeNight == null) {
        break missingId;
      }

      id = R.id.modeSepia;
      AppCompatTextView modeSepia = HttpViewUtils.findChildViewById(rootView, id);
      if (modeSepia == null) {
        break missingId;
      }

      id = R.id.saveAppearForGroupBox;
      MaterialCardView saveAppearForGroupBox = HttpViewUtils.findChildViewById(rootView, id);
      if (saveAppearForGroupBox == null) {
        break missingId;
      }

      id = R.id.showBrightness;
      LinearLayoutCompat showBrightness = HttpViewUtils.findChildViewById(rootView, id);
      if (showBrightness == null) {
        break missingId;
      }

      // The resource id is showBrightness_switch, while the field it fills is named
      // showBrightnessSwitch.
      id = R.id.showBrightness_switch;
      SwitchButton showBrightnessSwitch = HttpViewUtils.findChildViewById(rootView, id);
      if (showBrightnessSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = HttpViewUtils.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verticalPage;
      LinearLayoutCompat verticalPage = HttpViewUtils.findChildViewById(rootView, id);
      if (verticalPage == null) {
        break missingId;
      }

      id = R.id.verticalScroll;
      LinearLayoutCompat verticalScroll = HttpViewUtils.findChildViewById(rootView, id);
      if (verticalScroll == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogViewerSettingBinding((ConstraintLayout) rootView, horizontalPage,
          horizontalScroll, modeDefault, modeNight, modeSepia, saveAppearForGroupBox, showBrightness,
          showBrightnessSwitch, toolbar, verticalPage, verticalScroll);
    }
    // Runs only after a break. The int id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
