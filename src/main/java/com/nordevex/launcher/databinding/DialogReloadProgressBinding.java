/*
 * Binds the reload progress dialog layout: a CardView with a progress bar, a title and a status
 * line. Construction always goes through bind, whether the caller starts from an inflate overload
 * or from an existing tree. bind refuses to build an instance unless all three views are found,
 * throwing instead with the name of the first one missing.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class DialogReloadProgressBinding implements ViewBinding {
  /**
   * CardView root of the dialog. The view given to bind is cast to this type, so any other root
   * class throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The fields below hold references into the view tree only. This class keeps no state beyond
   * them and changes none of the views.
   */
  @NonNull
  public final ProgressBar progressReload;

  @NonNull
  public final TextView txtProgressStatus;

  @NonNull
  public final TextView txtProgressTitle;

  /**
   * Only bind calls this, after confirming each argument exists.
   */
  private DialogReloadProgressBinding(@NonNull CardView rootView,
      @NonNull ProgressBar progressReload, @NonNull TextView txtProgressStatus,
      @NonNull TextView txtProgressTitle) {
    this.rootView = rootView;
    this.progressReload = progressReload;
    this.txtProgressStatus = txtProgressStatus;
    this.txtProgressTitle = txtProgressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters during inflation. When attachToParent is true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static DialogReloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the progress bar, the status text and the title in that order, stopping at the first
   * that cannot be found.
   */
  @NonNull
  public static DialogReloadProgressBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.progressReload;
      ProgressBar progressReload = ViewBindings.findChildViewById(rootView, id);
      if (progressReload == null) {
        break missingId;
      }

      id = R.id.txtProgressStatus;
      TextView txtProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressStatus == null) {
        break missingId;
      }

      id = R.id.txtProgressTitle;
      TextView txtProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressTitle == null) {
        break missingId;
      }

      return new DialogReloadProgressBinding((CardView) rootView, progressReload, txtProgressStatus,
          txtProgressTitle);
    }
    // Example: if the progress bar is missing, the search stops immediately and the message names
    // progressReload, without the two text views being examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
