/*
 * Binds the dialog_detail layout, a ScrollView root with five TextViews named count, dateModify,
 * name, path and size. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the text views in that order and throws on the first one absent from the layout.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_detail.xml}.
 */
public final class DialogDetailBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView count;

  public final TextView dateModify;

  public final TextView name;

  public final TextView path;

  public final TextView size;

  private DialogDetailBinding(ScrollView rootView, TextView count, TextView dateModify,
      TextView name, TextView path, TextView size) {
    this.rootView = rootView;
    this.count = count;
    this.dateModify = dateModify;
    this.name = name;
    this.path = path;
    this.size = size;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DialogDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout parameters and does not attach the root. addView
   * attaches it only when asked, so a null parent requires attachToParent false.
   */
  public static DialogDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDetailBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id still set
    // to the view that was missing; if name is absent, path and size are never searched.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dateModify;
      TextView dateModify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateModify == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ScrollView.
      return new DialogDetailBinding((ScrollView) rootView, count, dateModify, name, path, size);
    }
    // The message carries the resource name of the first missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
