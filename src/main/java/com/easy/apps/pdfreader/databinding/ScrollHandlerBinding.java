/*
 * Binds the vertical scroll handler layout's two card views and two page-number text views into
 * one object, so callers can move the handler and update page text directly. inflate creates the
 * tree with the scroll_handler layout and passes it to bind. bind looks up each child by id and
 * either builds the instance or throws naming the absent view. The references are final and fixed
 * for the object's lifetime.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

public final class ScrollHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView bobble;

  @NonNull
  public final MaterialCardView handler;

  @NonNull
  public final AppCompatTextView pageNum;

  @NonNull
  public final AppCompatTextView pageNumBobble;

  /**
   * Reached only from bind, so no field can hold null.
   */
  private ScrollHandlerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView bobble, @NonNull MaterialCardView handler,
      @NonNull AppCompatTextView pageNum, @NonNull AppCompatTextView pageNumBobble) {
    this.rootView = rootView;
    this.bobble = bobble;
    this.handler = handler;
    this.pageNum = pageNum;
    this.pageNumBobble = pageNumBobble;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that root is the inflated layout rather than parent; attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollHandlerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Checks go bobble, handler, pageNum, pageNumBobble. If only pageNum is absent, the first two
    // succeed and the break leaves id set to the pageNum id.
    missingId: {
      id = R.id.bobble;
      MaterialCardView bobble = ViewBindings.findChildViewById(rootView, id);
      if (bobble == null) {
        break missingId;
      }

      id = R.id.handler;
      MaterialCardView handler = ViewBindings.findChildViewById(rootView, id);
      if (handler == null) {
        break missingId;
      }

      id = R.id.pageNum;
      AppCompatTextView pageNum = ViewBindings.findChildViewById(rootView, id);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.pageNumBobble;
      AppCompatTextView pageNumBobble = ViewBindings.findChildViewById(rootView, id);
      if (pageNumBobble == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayoutCompat.
      return new ScrollHandlerBinding((LinearLayoutCompat) rootView, bobble, handler, pageNum,
          pageNumBobble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
