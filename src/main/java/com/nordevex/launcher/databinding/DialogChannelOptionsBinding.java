/*
 * Binds the channel options dialog layout: a CardView with a title and favorite and cancel
 * buttons. The inflate overloads and bind share one path: inflate, optionally attach, then bind.
 * bind returns an instance only when all three views are found and otherwise throws with the
 * missing view's name.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class DialogChannelOptionsBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot; bind casts the incoming view to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private DialogChannelOptionsBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnFavorite, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFavorite = btnFavorite;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than the
   * parent. If attaching is requested, it happens by hand and then needs a non-null parent.
   */
  @NonNull
  public static DialogChannelOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_channel_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the cancel button, the favorite button and the title in that order, and stops at
   * the first miss.
   */
  @NonNull
  public static DialogChannelOptionsBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      Button btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // The exit dialog binding looks up this same id, but each search runs only under its own
      // root, so the two bindings never pick up each other's views.
      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      return new DialogChannelOptionsBinding((CardView) rootView, btnCancel, btnFavorite,
          txtDialogTitle);
    }
    // Example: with no favorite button, the search stops at the second lookup and the message
    // names btnFavorite, even if the title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
