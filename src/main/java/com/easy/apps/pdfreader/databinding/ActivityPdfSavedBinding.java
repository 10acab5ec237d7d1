/*
 * Wraps the screen shown after a PDF is saved: a check image, name and location labels, the path
 * text, open and share buttons, a toolbar and an included native ad layout. bind looks up ten IDs
 * in a fixed order and converts the nativeAd view into a NativeBannerAdsBinding. It calls the
 * private constructor only when all ten are present; the first missing ID throws a
 * NullPointerException naming it. The inflate overloads inflate without attaching, add the view to
 * the parent on request, then bind.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * <p>The binding/view-holder for the {@code activity_pdf_saved.xml} layout.
 * Holds references to every view that has an {@code android:id} defined in the XML so that code
 * can safely reference views via {@code binding.fieldName}.
 */
public final class ActivityPdfSavedBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised fields CheckImage, Location and NameTitle are filled in bind from the IDs
   * _check_image, _location and _name_title, so searching the layout for the field name will not
   * find them.
   */
  @NonNull
  public final AppCompatImageView CheckImage;

  @NonNull
  public final AppCompatTextView Location;

  @NonNull
  public final AppCompatTextView NameTitle;

  @NonNull
  public final AppCompatTextView name;

  /**
   * A nested binding, not a View. bind passes the view under R.id.nativeAd to
   * NativeBannerAdsBinding.bind and stores the result.
   */
  @NonNull
  public final NativeBannerAdsBinding nativeAd;

  @NonNull
  public final MaterialButton open;

  @NonNull
  public final AppCompatTextView path;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this. Most parameters are AppCompatTextView or MaterialButton, so swapping two
   * in the call compiles but sends views to the wrong fields.
   */
  private ActivityPdfSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView CheckImage, @NonNull AppCompatTextView Location,
      @NonNull AppCompatTextView NameTitle, @NonNull AppCompatTextView name,
      @NonNull NativeBannerAdsBinding nativeAd, @NonNull MaterialButton open,
      @NonNull AppCompatTextView path, @NonNull MaterialButton share,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.CheckImage = CheckImage;
    this.Location = Location;
    this.NameTitle = NameTitle;
    this.name = name;
    this.nativeAd = nativeAd;
    this.open = open;
    this.path = path;
    this.share = share;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's root rather than the parent.
    // Attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSavedBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view; for example, it is
    // R.id.open if every view before it was found.
    int id;
    missingId: {
      id = R.id._check_image;
      AppCompatImageView CheckImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (CheckImage == null) {
        break missingId;
      }

      id = R.id._location;
      AppCompatTextView Location = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (Location == null) {
        break missingId;
      }

      id = R.id._name_title;
      AppCompatTextView NameTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (NameTitle == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      // Found as a plain View because it is the root of an included layout. The null check comes
      // before NativeBannerAdsBinding.bind is called on it.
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

      id = R.id.path;
      AppCompatTextView path = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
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

      id = R.id.toolbar;
      // Toolbar here is the AppCompat class, so the view under R.id.toolbar must be that type or
      // the cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPdfSavedBinding((ConstraintLayout) rootView, CheckImage, Location,
          NameTitle, name, binding_nativeAd, open, path, share, title, toolbar);
    }
    // getResourceName yields package:type/entry, so the message for a missing share button ends in
    // id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
