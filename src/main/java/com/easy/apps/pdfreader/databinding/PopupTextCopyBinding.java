/*
 * Wraps the copy popup layout in one object holding its three text views, used as copy, select-all
 * and share entries. Either inflate overload builds the tree and hands it to bind. bind returns
 * only once all three views are found and otherwise throws with the name of the first one absent.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

public final class PopupTextCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView selectAll;

  @NonNull
  public final AppCompatTextView share;

  private PopupTextCopyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView copy,
      @NonNull AppCompatTextView selectAll, @NonNull AppCompatTextView share) {
    this.rootView = rootView;
    this.copy = copy;
    this.selectAll = selectAll;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the popup's own top view; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_text_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextCopyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // With copy present but selectAll absent, the block exits holding the selectAll id, and
    // getResourceName turns it into the name shown in the message.
    missingId: {
      id = R.id.copy;
      AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.selectAll;
      AppCompatTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new PopupTextCopyBinding((FrameLayout) rootView, copy, selectAll, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
