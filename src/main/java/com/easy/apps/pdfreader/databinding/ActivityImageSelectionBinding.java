/*
 * Holds typed references to the views of the activity_image_selection layout, including two
 * included sub-layouts that get their own binding objects. Both inflate overloads build the layout
 * and hand its root to bind. bind resolves each child by ID in a fixed order, and only if all are
 * found does it call the private constructor. Otherwise control falls through to one exception
 * that names the first ID not found. The ConstraintLayout root is reachable only through getRoot.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityImageSelectionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, so this type must match the
   * layout's outermost element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Binding object for the included banner layout, not the view itself; it is built in bind from
   * the view found under R.id.banner.
   */
  @NonNull
  public final BannerAdsBinding banner;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final AppCompatImageView folderExpandArrow;

  @NonNull
  public final AppCompatTextView folderName;

  @NonNull
  public final LinearLayoutCompat folderSelect;

  /**
   * Second nested binding, made by DialogFolderSelectionBinding.bind from the view found under
   * R.id.folderSelectLayout, so its inner views are reached through this object.
   */
  @NonNull
  public final DialogFolderSelectionBinding folderSelectLayout;

  @NonNull
  public final AppCompatCheckBox fullscreenCheckBox;

  @NonNull
  public final MaterialButton importBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerPreview;

  /**
   * Declared as FrameLayout; if the layout's view with this ID is of another class, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private, so every instance comes from bind, after all fourteen references have been checked
   * non-null.
   */
  private ActivityImageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull BannerAdsBinding banner,
      @NonNull LinearLayoutCompat content, @NonNull AppCompatImageView folderExpandArrow,
      @NonNull AppCompatTextView folderName, @NonNull LinearLayoutCompat folderSelect,
      @NonNull DialogFolderSelectionBinding folderSelectLayout,
      @NonNull AppCompatCheckBox fullscreenCheckBox, @NonNull MaterialButton importBtn,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerPreview, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.content = content;
    this.folderExpandArrow = folderExpandArrow;
    this.folderName = folderName;
    this.folderSelect = folderSelect;
    this.folderSelectLayout = folderSelectLayout;
    this.fullscreenCheckBox = fullscreenCheckBox;
    this.importBtn = importBtn;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.recyclerPreview = recyclerPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the layout params suited to that parent while
   * keeping the returned view as the layout root for bind. A true attachToParent with a null
   * parent fails at addView, so callers attaching must supply a parent.
   */
  @NonNull
  public static ActivityImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup: each null result breaks here, and
    // the code after the block reports whichever ID was stored last. Lookups follow field order,
    // so back is checked first and toolbar last.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      // Found as a plain View because only the nested binding's bind needs it; that binding
      // resolves the included layout's own children.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerAdsBinding bindingBanner = BannerAdsBinding.bind(banner);

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.folderExpandArrow;
      AppCompatImageView folderExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (folderExpandArrow == null) {
        break missingId;
      }

      id = R.id.folderName;
      AppCompatTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folderSelect;
      LinearLayoutCompat folderSelect = ViewBindings.findChildViewById(rootView, id);
      if (folderSelect == null) {
        break missingId;
      }

      id = R.id.folderSelectLayout;
      // Same pattern as the banner: the raw view is located first and a missing one is reported
      // under folderSelectLayout before the nested bind runs.
      View folderSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectLayout == null) {
        break missingId;
      }
      DialogFolderSelectionBinding bindingFolderSelectLayout = DialogFolderSelectionBinding.bind(folderSelectLayout);

      id = R.id.fullscreenCheckBox;
      AppCompatCheckBox fullscreenCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCheckBox == null) {
        break missingId;
      }

      id = R.id.importBtn;
      MaterialButton importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerPreview;
      RecyclerView recyclerPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView is the last check and throws
      // if the root is not a ConstraintLayout.
      return new ActivityImageSelectionBinding((ConstraintLayout) rootView, back, bindingBanner,
          content, folderExpandArrow, folderName, folderSelect, bindingFolderSelectLayout,
          fullscreenCheckBox, importBtn, progressBar, recycler, recyclerPreview, toolbar);
    }
    // Converts the numeric ID into its resource name for the message, e.g. a missing importBtn
    // yields text ending in id/importBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
