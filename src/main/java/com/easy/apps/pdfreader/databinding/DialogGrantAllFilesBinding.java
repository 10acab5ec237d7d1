/*
 * Binds the dialog_grant_all_files layout: a description text view and an image found under a
 * RelativeLayout root, plus grantAllFilesHolder, which refers to that root. bind looks the two
 * children up in order and throws on the first absent one. The inflate overloads inflate the
 * layout and then call bind.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_grant_all_files.xml}.
 */
public final class DialogGrantAllFilesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MaterialTextView grantAllFilesDescription;

  /**
   * Same object as rootView, exposed publicly under the holder name.
   */
  public final RelativeLayout grantAllFilesHolder;

  public final AppCompatImageView grantAllFilesImage;

  private DialogGrantAllFilesBinding(RelativeLayout rootView,
      MaterialTextView grantAllFilesDescription, RelativeLayout grantAllFilesHolder,
      AppCompatImageView grantAllFilesImage) {
    this.rootView = rootView;
    this.grantAllFilesDescription = grantAllFilesDescription;
    this.grantAllFilesHolder = grantAllFilesHolder;
    this.grantAllFilesImage = grantAllFilesImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogGrantAllFilesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGrantAllFilesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; the explicit addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_grant_all_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGrantAllFilesBinding bind(View rootView) {
    int id;
    // If the description lookup fails, the block is left with id set to
    // R.id.grant_all_files_description and the image is never searched.
    missingId: {
      id = R.id.grant_all_files_description;
      MaterialTextView grantAllFilesDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (grantAllFilesDescription == null) {
        break missingId;
      }

      // The root layout itself serves as the holder.
      RelativeLayout grantAllFilesHolder = (RelativeLayout) rootView;

      // findChildViewById does not match the root view itself, so the holder is taken from
      // rootView directly rather than looked up like the image.
      id = R.id.grant_all_files_image;
      AppCompatImageView grantAllFilesImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (grantAllFilesImage == null) {
        break missingId;
      }

      return new DialogGrantAllFilesBinding((RelativeLayout) rootView, grantAllFilesDescription,
          grantAllFilesHolder, grantAllFilesImage);
    }
    // The message names the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
