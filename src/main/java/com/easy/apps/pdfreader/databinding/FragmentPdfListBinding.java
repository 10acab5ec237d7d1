/*
 * Binds the fragment_pdf_list layout to typed final fields. Its SwipeRefreshLayout root contains a
 * RecyclerView, a LinearLayoutCompat scrollbar, a text view inside a MaterialCardView, two
 * ConstraintLayouts, and further image and text views. inflate creates the layout and hands it to
 * bind, which looks up the nine children in order and throws a NullPointerException naming the
 * first missing one. The root is not searched by id; it fills both getRoot and the
 * swipeRefreshLayout field.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPdfListBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView bubbleText;

  @NonNull
  public final MaterialCardView bubbleTextBox;

  @NonNull
  public final ConstraintLayout emptyFav;

  @NonNull
  public final ConstraintLayout emptyPdf;

  @NonNull
  public final AppCompatImageView emptyPdfIc;

  @NonNull
  public final AppCompatTextView emptyPdfText;

  @NonNull
  public final AppCompatImageView favEmptyIc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat scrollbar;

  /**
   * Not looked up by id: bind fills it with rootView itself, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPdfListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView bubbleText, @NonNull MaterialCardView bubbleTextBox,
      @NonNull ConstraintLayout emptyFav, @NonNull ConstraintLayout emptyPdf,
      @NonNull AppCompatImageView emptyPdfIc, @NonNull AppCompatTextView emptyPdfText,
      @NonNull AppCompatImageView favEmptyIc, @NonNull RecyclerView recycler,
      @NonNull LinearLayoutCompat scrollbar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.bubbleTextBox = bubbleTextBox;
    this.emptyFav = emptyFav;
    this.emptyPdf = emptyPdf;
    this.emptyPdfIc = emptyPdfIc;
    this.emptyPdfText = emptyPdfText;
    this.favEmptyIc = favEmptyIc;
    this.recycler = recycler;
    this.scrollbar = scrollbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root receives no container layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than parent, which bind
    // casts to SwipeRefreshLayout. A true attachToParent therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_pdf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each search, so when a check breaks out of this block, id
    // identifies exactly the view that was not found.
    missingId: {
      id = R.id.bubbleText;
      AppCompatTextView bubbleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.bubbleTextBox;
      MaterialCardView bubbleTextBox = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTextBox == null) {
        break missingId;
      }

      id = R.id.emptyFav;
      ConstraintLayout emptyFav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyFav == null) {
        break missingId;
      }

      id = R.id.emptyPdf;
      ConstraintLayout emptyPdf = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyPdf == null) {
        break missingId;
      }

      id = R.id.emptyPdfIc;
      AppCompatImageView emptyPdfIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPdfIc == null) {
        break missingId;
      }

      id = R.id.emptyPdfText;
      AppCompatTextView emptyPdfText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPdfText == null) {
        break missingId;
      }

      id = R.id.favEmptyIc;
      AppCompatImageView favEmptyIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (favEmptyIc == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      LinearLayoutCompat scrollbar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root cannot be found by
      // its own id. It is cast directly instead, which throws ClassCastException if the root is
      // some other type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPdfListBinding((SwipeRefreshLayout) rootView, bubbleText, bubbleTextBox,
          emptyFav, emptyPdf, emptyPdfIc, emptyPdfText, favEmptyIc, recycler, scrollbar,
          swipeRefreshLayout);
    }
    // Example: a layout lacking emptyPdfIc passes the first four lookups and breaks with id set to
    // R.id.emptyPdfIc, and the exception names that id. Later views such as recycler are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
