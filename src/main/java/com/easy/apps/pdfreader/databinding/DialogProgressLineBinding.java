/*
 * Binds the dialog_progress_line layout, whose LinearLayoutCompat root holds four children that
 * are looked up by id. inflate inflates R.layout.dialog_progress_line and passes the result to
 * bind. bind resolves each child, throws on the first one not found, and otherwise builds the
 * immutable binding.
 */
package com.easy.apps.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util2.HttpViewUtils;

import com.easy.apps.pdfreader.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DialogProgressLineBinding implements ViewBinding {
  /**
   * Returned by getRoot with the LinearLayoutCompat type; bind casts the view it is given to this
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView percents;

  @NonNull
  public final LinearProgressIndicator progressLine;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final AppCompatTextView title;

  private DialogProgressLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView percents, @NonNull LinearProgressIndicator progressLine,
      @NonNull MaterialTextView progressText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.percents = percents;
    this.progressLine = progressLine;
    this.progressText = progressText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view tree with no parent.
   */
  @NonNull
  public static DialogProgressLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, shapes the root's layout params during inflation. Attaching is done only
   * by the explicit addView, so a null parent with attachToParent true is not allowed.
   */
  @NonNull
  public static DialogProgressLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLineBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id naming that view. Lookups run in field order,
    // so a layout missing both percents and title reports percents.
    missingId: {
      id = R.id.percents;
      MaterialTextView percents = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (percents == null) {
        break missingId;
      }

      id = R.id.progressLine;
      LinearProgressIndicator progressLine = (LinearProgressIndicator) HttpViewUtils.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.progressText;
      MaterialTextView progressText = (MaterialTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) HttpViewUtils.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogProgressLineBinding((LinearLayoutCompat) rootView, percents, progressLine,
          progressText, title);
    }
    // The resource name of the failing id goes into the message of a NullPointerException, so
    // callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
