/*
 * Binds a color and size tool panel rooted in a ConstraintLayout. The panel has fifteen
 * FrameLayout color swatches, a LinearLayoutCompat and a HorizontalScrollView, a seek row, an
 * image and a Material Slider. The two inflate overloads build R.layout.layout_color_tool and pass
 * its root to bind, which looks up all twenty children by id and only then builds the instance.
 * bind also runs on an already inflated subtree: LayoutEditToolsBinding calls it on a child view
 * it found, so the root passed in need not be a freshly inflated layout.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

public final class LayoutColorToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The swatch fields are named color1 through color15 but are declared and checked in text order,
   * so color10 to color15 come right after color1 and before color2.
   */
  @NonNull
  public final FrameLayout color1;

  @NonNull
  public final FrameLayout color10;

  @NonNull
  public final FrameLayout color11;

  @NonNull
  public final FrameLayout color12;

  @NonNull
  public final FrameLayout color13;

  @NonNull
  public final FrameLayout color14;

  @NonNull
  public final FrameLayout color15;

  @NonNull
  public final FrameLayout color2;

  @NonNull
  public final FrameLayout color3;

  @NonNull
  public final FrameLayout color4;

  @NonNull
  public final FrameLayout color5;

  @NonNull
  public final FrameLayout color6;

  @NonNull
  public final FrameLayout color7;

  @NonNull
  public final FrameLayout color8;

  @NonNull
  public final FrameLayout color9;

  @NonNull
  public final LinearLayoutCompat colorBox;

  @NonNull
  public final HorizontalScrollView colorBoxScrollView;

  @NonNull
  public final LinearLayoutCompat seekBox;

  @NonNull
  public final AppCompatImageView sizePoint;

  /**
   * This is the Material Slider, whose value is a float, not the int progress of a platform
   * SeekBar.
   */
  @NonNull
  public final Slider sizeSeekBar;

  /**
   * Takes twenty-one views, the root plus twenty children, in the order bind finds them; keep that
   * order, since fifteen arguments share the FrameLayout type and a swap would still compile.
   */
  private LayoutColorToolBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout color1,
      @NonNull FrameLayout color10, @NonNull FrameLayout color11, @NonNull FrameLayout color12,
      @NonNull FrameLayout color13, @NonNull FrameLayout color14, @NonNull FrameLayout color15,
      @NonNull FrameLayout color2, @NonNull FrameLayout color3, @NonNull FrameLayout color4,
      @NonNull FrameLayout color5, @NonNull FrameLayout color6, @NonNull FrameLayout color7,
      @NonNull FrameLayout color8, @NonNull FrameLayout color9,
      @NonNull LinearLayoutCompat colorBox, @NonNull HorizontalScrollView colorBoxScrollView,
      @NonNull LinearLayoutCompat seekBox, @NonNull AppCompatImageView sizePoint,
      @NonNull Slider sizeSeekBar) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color10 = color10;
    this.color11 = color11;
    this.color12 = color12;
    this.color13 = color13;
    this.color14 = color14;
    this.color15 = color15;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.color9 = color9;
    this.colorBox = colorBox;
    this.colorBoxScrollView = colorBoxScrollView;
    this.seekBox = seekBox;
    this.sizePoint = sizePoint;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.layout_color_tool, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including a nested child passed in by another
   * binding. Worked case: with color2 and color10 both absent, the sequence color1, color10, and
   * so on reaches color10 first, so the message names color10, not color2.
   */
  @NonNull
  public static LayoutColorToolBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.color1;
      FrameLayout color1 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color10;
      FrameLayout color10 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color10 == null) {
        break missingId;
      }

      id = R.id.color11;
      FrameLayout color11 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color11 == null) {
        break missingId;
      }

      id = R.id.color12;
      FrameLayout color12 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color12 == null) {
        break missingId;
      }

      id = R.id.color13;
      FrameLayout color13 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color13 == null) {
        break missingId;
      }

      id = R.id.color14;
      FrameLayout color14 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color14 == null) {
        break missingId;
      }

      id = R.id.color15;
      FrameLayout color15 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color15 == null) {
        break missingId;
      }

      id = R.id.color2;
      FrameLayout color2 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      FrameLayout color3 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      FrameLayout color4 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      FrameLayout color5 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      FrameLayout color6 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.color7;
      FrameLayout color7 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = R.id.color8;
      FrameLayout color8 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color8 == null) {
        break missingId;
      }

      id = R.id.color9;
      FrameLayout color9 = (FrameLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (color9 == null) {
        break missingId;
      }

      // From here the checks move past the swatches to the containers and size controls; a missing
      // colorBox is reported only after all fifteen swatches were found.
      id = R.id.colorBox;
      LinearLayoutCompat colorBox = (LinearLayoutCompat) HttpViewUtils.findChildViewById(rootView, id);
      if (colorBox == null) {
        break missingId;
      }

      id = R.id.colorBoxScrollView;
      HorizontalScrollView colorBoxScrollView = (HorizontalScrollView) HttpViewUtils.findChildViewById(rootView, id);
      if (colorBoxScrollView == null) {
        break missingId;
      }

      id = R.id.seekBox;
      LinearLayoutCompat seekBox = (LinearLayoutCompat) HttpViewUtils.findChildViewById(rootView, id);
      if (seekBox == null) {
        break missingId;
      }

      id = R.id.sizePoint;
      AppCompatImageView sizePoint = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (sizePoint == null) {
        break missingId;
      }

      id = R.id.sizeSeekBar;
      // A view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      Slider sizeSeekBar = (Slider) HttpViewUtils.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup succeeded, so a wrong root
      // type shows up as ClassCastException and never as the missing-id message.
      return new LayoutColorToolBinding((ConstraintLayout) rootView, color1, color10, color11,
          color12, color13, color14, color15, color2, color3, color4, color5, color6, color7,
          color8, color9, colorBox, colorBoxScrollView, seekBox, sizePoint, sizeSeekBar);
    }
    // getResourceName gives the package:type/entry form of the id for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
