/*
 * Holds typed references to the seventeen child views of the dialog_menu layout and its
 * LinearLayoutCompat root, so callers reach them without repeated id lookups. Either inflate
 * overload builds the view tree from R.layout.dialog_menu and hands it to bind. bind looks up each
 * id in a fixed order and passes the results to the private constructor. bind can also be used on
 * a view inflated elsewhere, as long as its root is a LinearLayoutCompat and every id is present;
 * otherwise it throws instead of returning a partial binding. Every field is final and set once,
 * so a binding always reflects the tree it was built from.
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

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is non-null once construction succeeds, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatImageView fav;

  @NonNull
  public final AppCompatTextView forget;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatTextView manage;

  @NonNull
  public final AppCompatTextView merge;

  @NonNull
  public final AppCompatImageView print;

  @NonNull
  public final AppCompatTextView removePass;

  @NonNull
  public final AppCompatTextView rename;

  @NonNull
  public final AppCompatTextView search;

  @NonNull
  public final AppCompatTextView setPass;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final AppCompatTextView sharePage;

  @NonNull
  public final AppCompatTextView split;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView viewSettings;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private DialogMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout bottomBox, @NonNull AppCompatTextView delete,
      @NonNull AppCompatImageView fav, @NonNull AppCompatTextView forget,
      @NonNull AppCompatImageView info, @NonNull AppCompatTextView manage,
      @NonNull AppCompatTextView merge, @NonNull AppCompatImageView print,
      @NonNull AppCompatTextView removePass, @NonNull AppCompatTextView rename,
      @NonNull AppCompatTextView search, @NonNull AppCompatTextView setPass,
      @NonNull AppCompatImageView share, @NonNull AppCompatTextView sharePage,
      @NonNull AppCompatTextView split, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView viewSettings) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.delete = delete;
    this.fav = fav;
    this.forget = forget;
    this.info = info;
    this.manage = manage;
    this.merge = merge;
    this.print = print;
    this.removePass = removePass;
    this.rename = rename;
    this.search = search;
    this.setPass = setPass;
    this.share = share;
    this.sharePage = sharePage;
    this.split = split;
    this.title = title;
    this.viewSettings = viewSettings;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same instance on every call; nothing is inflated here.
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent, so the root gets no layout params from a
   * container and is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that match the parent, while attachToRoot
   * stays false so the view is not added twice. Attaching is done here by addView only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child id under rootView in declaration order and returns a binding holding all
   * of them, or throws if any is absent.
   */
  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails the exception below
    // can name that exact view.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw; the only normal
    // exit is the return at its end. Lookups stop at the first miss, so if both delete and fav
    // were absent the message would name delete, the earlier one.
    missingId: {
      id = R.id.bottomBox;
      // The cast assumes the layout declares this id with a compatible class; a view of a
      // different type throws ClassCastException here rather than being reported as missing.
      ConstraintLayout bottomBox = (ConstraintLayout) HttpViewUtils.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.fav;
      AppCompatImageView fav = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.forget;
      AppCompatTextView forget = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageView info = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.manage;
      AppCompatTextView manage = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.merge;
      AppCompatTextView merge = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.print;
      AppCompatImageView print = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.removePass;
      AppCompatTextView removePass = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (removePass == null) {
        break missingId;
      }

      id = R.id.rename;
      AppCompatTextView rename = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.setPass;
      AppCompatTextView setPass = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (setPass == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = (AppCompatImageView) HttpViewUtils.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sharePage;
      AppCompatTextView sharePage = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (sharePage == null) {
        break missingId;
      }

      id = R.id.split;
      AppCompatTextView split = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewSettings;
      AppCompatTextView viewSettings = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (viewSettings == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the given root to be a
      // LinearLayoutCompat, matching getRoot's return type.
      return new DialogMenuBinding((LinearLayoutCompat) rootView, bottomBox, delete, fav, forget,
          info, manage, merge, print, removePass, rename, search, setPass, share, sharePage, split,
          title, viewSettings);
    }
    // getResourceName turns the failing numeric id back into its package:type/entry name, so the
    // message reads like "<package>:id/bottomBox" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never have to check
    // the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
