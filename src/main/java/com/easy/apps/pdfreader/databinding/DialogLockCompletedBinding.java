/*
 * Binds the dialog_lock_completed layout, a LinearLayoutCompat root holding close and open
 * buttons, a title, and an item view that is wrapped in its own ItemPdfBinding. bind checks close,
 * item, open and title in that order. The nested binding is created as soon as the item view is
 * found, before open and title are searched.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_lock_completed.xml}.
 */
public final class DialogLockCompletedBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialButton close;

  /**
   * Nested binding for the item view rather than a plain view reference.
   */
  public final ItemPdfBinding item;

  public final MaterialButton open;

  public final AppCompatTextView title;

  private DialogLockCompletedBinding(LinearLayoutCompat rootView, MaterialButton close,
      ItemPdfBinding item, MaterialButton open, AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.item = item;
    this.open = open;
    this.title = title;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogLockCompletedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLockCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; addView attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lock_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLockCompletedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      MaterialButton close = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item;
      // Looked up as a plain View because it is passed to ItemPdfBinding.bind instead of being
      // cast.
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // Runs before open and title are checked, so it happens even when a later lookup fails and
      // this method throws.
      ItemPdfBinding itemBinding = ItemPdfBinding.bind(item);

      id = R.id.open;
      MaterialButton open = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat.
      return new DialogLockCompletedBinding((LinearLayoutCompat) rootView, close, itemBinding,
          open, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
