/*
 * Wraps the PDF viewing screen's view tree: the PDFView, a touch interceptor, app bar and menu
 * containers, brightness and banner areas, a floating button, page and title labels, and two
 * included sub-layouts. bind resolves twenty-one IDs in a fixed order and turns the banner and
 * toolBox views into their own binding objects through those classes' bind methods. It builds the
 * instance only once every lookup has succeeded. Both inflate overloads end in bind, and the first
 * ID not found ends the lookup with a NullPointerException naming that resource.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.commons.utils.pdf.edit.PdfTouchInterceptor;
import com.easy.apps.pdfreader.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

/**
 * <p>The binding/view-holder for the {@code activity_pdf.xml} layout.
 * Holds references to every view that has an {@code android:id} defined in the XML so that code
 * can safely reference views via {@code binding.fieldName}.
 */
public final class ActivityPdfBinding implements ViewBinding {

  /**
   * Held privately and exposed through getRoot. Its ConstraintLayout type is enforced by the cast
   * at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionBox;

  @NonNull
  public final LinearLayoutCompat appBarLayout;

  /**
   * Holds a binding object for an included layout rather than a View. The view found under
   * R.id.banner is handed to BannerAdsBinding.bind, and only the result is kept.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final LinearLayoutCompat bannerBox;

  @NonNull
  public final LinearLayoutCompat brightnessBox;

  @NonNull
  public final FrameLayout brightnessFrame;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView home;

  @NonNull
  public final PdfTouchInterceptor interceptor;

  @NonNull
  public final AppCompatImageView jump;

  @NonNull
  public final LinearLayoutCompat menuBox;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView objectInfo;

  @NonNull
  public final AppCompatImageView orientation;

  @NonNull
  public final AppCompatTextView pageLabel;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final FrameLayout statusBarFrame;

  @NonNull
  public final AppCompatImageView tables;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Same pattern as banner: the view under R.id.toolBox becomes a LayoutEditToolsBinding, so the
   * edit tool views are reached through this nested object.
   */
  @NonNull
  public final LayoutEditToolsBinding toolBox;

  /**
   * Only bind calls this, with every argument already looked up. Several parameters share types,
   * so the order must match the call at the end of bind exactly, or views land in the wrong fields
   * without a compile error.
   */
  private ActivityPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionBox, @NonNull LinearLayoutCompat appBarLayout,
      @NonNull BannerAdsBinding banner, @NonNull LinearLayoutCompat bannerBox,
      @NonNull LinearLayoutCompat brightnessBox, @NonNull FrameLayout brightnessFrame,
      @NonNull MaterialButton done, @NonNull FloatingActionButton fab,
      @NonNull AppCompatImageView home, @NonNull PdfTouchInterceptor interceptor,
      @NonNull AppCompatImageView jump, @NonNull LinearLayoutCompat menuBox,
      @NonNull AppCompatImageView more, @NonNull AppCompatTextView objectInfo,
      @NonNull AppCompatImageView orientation, @NonNull AppCompatTextView pageLabel,
      @NonNull PDFView pdfView, @NonNull FrameLayout statusBarFrame,
      @NonNull AppCompatImageView tables, @NonNull AppCompatTextView title,
      @NonNull LayoutEditToolsBinding toolBox) {
    this.rootView = rootView;
    this.actionBox = actionBox;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerBox = bannerBox;
    this.brightnessBox = brightnessBox;
    this.brightnessFrame = brightnessFrame;
    this.done = done;
    this.fab = fab;
    this.home = home;
    this.interceptor = interceptor;
    this.jump = jump;
    this.menuBox = menuBox;
    this.more = more;
    this.objectInfo = objectInfo;
    this.orientation = orientation;
    this.pageLabel = pageLabel;
    this.pdfView = pdfView;
    this.statusBarFrame = statusBarFrame;
    this.tables = tables;
    this.title = title;
    this.toolBox = toolBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root receives no LayoutParams from a container until
    // the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is this layout's root, which bind
    // needs. A given parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      // Manual attach: calling with attachToParent true needs a non-null parent, because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Leaving this labeled block by break skips the rest of the lookups and the constructor and
    // goes straight to the error path.
    missingId: {
      id = R.id.actionBox;
      LinearLayoutCompat actionBox = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (actionBox == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      LinearLayoutCompat appBarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      // Kept as a plain View because it is the root of an included layout. It is passed to
      // BannerAdsBinding.bind only after the null check, and that call runs before bannerBox and
      // the later IDs are looked up.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerAdsBinding binding_banner = BannerAdsBinding.bind(banner);

      id = R.id.bannerBox;
      LinearLayoutCompat bannerBox = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bannerBox == null) {
        break missingId;
      }

      id = R.id.brightnessBox;
      LinearLayoutCompat brightnessBox = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.brightnessFrame;
      FrameLayout brightnessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessFrame == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fab;
      // Each cast runs before its null check, so a view of another class under the ID fails with
      // ClassCastException rather than the missing-ID message.
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatImageView home = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.interceptor;
      PdfTouchInterceptor interceptor = (PdfTouchInterceptor) ViewBindings.findChildViewById(rootView, id);
      if (interceptor == null) {
        break missingId;
      }

      id = R.id.jump;
      AppCompatImageView jump = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.menuBox;
      LinearLayoutCompat menuBox = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (menuBox == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.objectInfo;
      AppCompatTextView objectInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (objectInfo == null) {
        break missingId;
      }

      id = R.id.orientation;
      AppCompatImageView orientation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

      id = R.id.pageLabel;
      AppCompatTextView pageLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageLabel == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.statusBarFrame;
      FrameLayout statusBarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusBarFrame == null) {
        break missingId;
      }

      id = R.id.tables;
      AppCompatImageView tables = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tables == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is cast to AppCompatTextView here, while the paywall binding casts the same ID
      // name to LinearLayoutCompat. Each binding casts by its own layout's view type.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBox;
      // Like banner, this is found as a plain View and turned into a LayoutEditToolsBinding after
      // the null check. It is the last lookup, so a missing toolBox is reported only when all
      // earlier IDs exist.
      View toolBox = ViewBindings.findChildViewById(rootView, id);
      if (toolBox == null) {
        break missingId;
      }
      LayoutEditToolsBinding binding_toolBox = LayoutEditToolsBinding.bind(toolBox);

      // Reached only when all twenty-one lookups succeeded. The root is cast to ConstraintLayout
      // here, and the two nested bindings take the places of their views.
      return new ActivityPdfBinding((ConstraintLayout) rootView, actionBox, appBarLayout,
          binding_banner, bannerBox, brightnessBox, brightnessFrame, done, fab, home, interceptor,
          jump, menuBox, more, objectInfo, orientation, pageLabel, pdfView, statusBarFrame, tables,
          title, binding_toolBox);
    }
    // getResourceName returns a package:type/entry string, so a missing pdfView gives a message
    // ending in id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
