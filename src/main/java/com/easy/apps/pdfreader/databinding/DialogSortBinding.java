/*
 * Gives typed access to the views of the dialog_sort layout. inflate creates the layout, and bind
 * collects six radio buttons and their RadioGroup by id before building the instance through the
 * private constructor. If a view is missing, bind stops with a NullPointerException that names its
 * id, so every field of a returned binding is non-null. getRoot returns the LinearLayoutCompat
 * root that the dialog shows.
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
 * The fields point into one view tree that bind looked up once. They are not refreshed, so a
 * binding belongs to a single inflation.
 */
public final class DialogSortBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat to match the cast in bind. A layout with a different root type
   * fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton largest;

  @NonNull
  public final RadioButton nameFromAToZ;

  @NonNull
  public final RadioButton nameFromZToA;

  @NonNull
  public final RadioButton newest;

  @NonNull
  public final RadioButton oldest;

  @NonNull
  public final RadioButton smallest;

  @NonNull
  public final RadioGroup sortGroup;

  /**
   * Private, so instances are built only through bind after every view has been found.
   */
  private DialogSortBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton largest,
      @NonNull RadioButton nameFromAToZ, @NonNull RadioButton nameFromZToA,
      @NonNull RadioButton newest, @NonNull RadioButton oldest, @NonNull RadioButton smallest,
      @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.largest = largest;
    this.nameFromAToZ = nameFromAToZ;
    this.nameFromZToA = nameFromZToA;
    this.newest = newest;
    this.oldest = oldest;
    this.smallest = smallest;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root rather than parent, so bind gets the
    // view it casts.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it holds the failing id. For example, if
    // newest is missing, largest, nameFromAToZ and nameFromZToA were found, and id equals
    // R.id.newest.
    missingId: {
      id = R.id.largest;
      RadioButton largest = HttpViewUtils.findChildViewById(rootView, id);
      if (largest == null) {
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

      id = R.id.smallest;
      RadioButton smallest = HttpViewUtils.findChildViewById(rootView, id);
      if (smallest == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      RadioGroup sortGroup = HttpViewUtils.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView must really be a LinearLayoutCompat,
      // or the cast throws ClassCastException.
      return new DialogSortBinding((LinearLayoutCompat) rootView, largest, nameFromAToZ,
          nameFromZToA, newest, oldest, smallest, sortGroup);
    }
    // Runs only after a break. The numeric id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
