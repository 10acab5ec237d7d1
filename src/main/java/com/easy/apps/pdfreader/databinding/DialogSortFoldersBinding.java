/*
 * Gives typed access to the views of the dialog_sort_folders layout, whose options include
 * largestCount and smallestCount. inflate creates the layout and passes its root to bind. bind
 * finds six radio buttons and the RadioGroup by id, one after another, then calls the private
 * constructor. A missing view makes bind throw a NullPointerException that names its id, so a
 * returned binding has every field filled. getRoot gives the LinearLayoutCompat root for the
 * dialog to display.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once from the same inflated tree, so a binding is tied to one copy
 * of the layout.
 */
public final class DialogSortFoldersBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the supplied view to exactly that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton largestCount;

  @NonNull
  public final RadioButton nameFromAToZ;

  @NonNull
  public final RadioButton nameFromZToA;

  @NonNull
  public final RadioButton newest;

  @NonNull
  public final RadioButton oldest;

  @NonNull
  public final RadioButton smallestCount;

  @NonNull
  public final RadioGroup sortGroup;

  /**
   * Private constructor; bind is the only caller, and it passes only views it has already checked
   * for null.
   */
  private DialogSortFoldersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton largestCount, @NonNull RadioButton nameFromAToZ,
      @NonNull RadioButton nameFromZToA, @NonNull RadioButton newest, @NonNull RadioButton oldest,
      @NonNull RadioButton smallestCount, @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.largestCount = largestCount;
    this.nameFromAToZ = nameFromAToZ;
    this.nameFromZToA = nameFromZToA;
    this.newest = newest;
    this.oldest = oldest;
    this.smallestCount = smallestCount;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of parent. That
    // root is the view bind expects and casts.
    View root = inflater.inflate(R.layout.dialog_sort_folders, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortFoldersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump past the return, and id keeps the value set just
    // before that lookup. For example, if smallestCount is absent, the five views before it were
    // found, and id ends as R.id.smallestCount.
    missingId: {
      id = R.id.largestCount;
      RadioButton largestCount = HttpViewUtils.findChildViewById(rootView, id);
      if (largestCount == null) {
        break missingId;
      }

      id = R.id.nameFromAToZ;
      RadioButton nameFromAToZ = HttpViewUtils.findChildViewById(rootView, id);
      if (nameFromAToZ == null) {
        break missingId;
      }

      id = R.id.nameFromZToA;
      RadioButton nameFromZToA = HttpViewUtils.findChildViewById(rootView, id);
      if (nameFromZToA == null) {
        break missingId;
      }

      id = R.id.newest;
      RadioButton newest = HttpViewUtils.findChildViewById(rootView, id);
      if (newest == null) {
        break missingId;
      }

      id = R.id.oldest;
      RadioButton oldest = HttpViewUtils.findChildViewById(rootView, id);
      if (oldest == null) {
        break missingId;
      }

      id = R.id.smallestCount;
      RadioButton smallestCount = HttpViewUtils.findChildViewById(rootView, id);
      if (smallestCount == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      RadioGroup sortGroup = HttpViewUtils.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      // Reached only when all seven views were found. rootView must be a LinearLayoutCompat, or
      // the cast throws ClassCastException.
      return new DialogSortFoldersBinding((LinearLayoutCompat) rootView, largestCount, nameFromAToZ,
          nameFromZToA, newest, oldest, smallestCount, sortGroup);
    }
    // Executed only after a break. getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
