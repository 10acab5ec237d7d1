/*
 * Binds the dialog_folder_selection layout, a RelativeLayout root holding one RecyclerView.
 * inflate creates the view tree and hands it to bind, which throws a NullPointerException when no
 * descendant of the root has the recycler id.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.easy.apps.pdfreader.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for {@code dialog_folder_selection.xml}.
 */
public final class DialogFolderSelectionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recycler;

  private DialogFolderSelectionBinding(RelativeLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogFolderSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still gives the root the parent's layout parameters; the
   * parent is added to only when attachToParent is true and must then be non-null.
   */
  public static DialogFolderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_folder_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFolderSelectionBinding bind(View rootView) {
    int id;
    // With a single lookup the block has one exit to the error path, where id is R.id.recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a RelativeLayout.
      return new DialogFolderSelectionBinding((RelativeLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
