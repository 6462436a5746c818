/*
 * Binds the exit confirmation dialog layout: a CardView with a title, a message and yes and no
 * buttons. Both inflate overloads hand the inflated root to bind. bind finds all four views or
 * throws naming the first one it could not find, so an existing instance always has every field
 * set.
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

public final class DialogExitBinding implements ViewBinding {
  /**
   * Root of the dialog tree. getRoot returns it typed as CardView, so the caller needs no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtExitMessage;

  /**
   * Private and reached only through bind, which has already checked all four arguments.
   */
  private DialogExitBinding(@NonNull CardView rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView txtDialogTitle, @NonNull TextView txtExitMessage) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtDialogTitle = txtDialogTitle;
    this.txtExitMessage = txtExitMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach off, so the inflated root comes back for bind. When
   * attachToParent is true the parent must be non-null, or addView throws.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView, or the final cast throws ClassCastException after the four
   * lookups succeed.
   */
  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // This id is shared with the channel options dialog. The search is confined to the views
      // under this rootView, so it finds only this dialog's title.
      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtExitMessage;
      TextView txtExitMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtExitMessage == null) {
        break missingId;
      }

      return new DialogExitBinding((CardView) rootView, btnNo, btnYes, txtDialogTitle,
          txtExitMessage);
    }
    // Example: if only the message text is missing, the first three lookups pass, the fourth
    // breaks out, and the message ends with the name of txtExitMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
