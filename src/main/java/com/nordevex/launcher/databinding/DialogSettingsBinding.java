/*
 * Binds the settings dialog layout: a CardView with logout, reload and update buttons and an
 * expiry text view. Each inflate overload inflates without attaching, optionally adds the root to
 * a parent, then calls bind. bind builds an instance only when all four views are found, so its
 * fields can be used without null checks.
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

public final class DialogSettingsBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot. bind casts the given view to this type, and a different
   * root class throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final Button btnUpdate;

  /**
   * Like the other fields, this is only located here; the binding sets no text on it.
   */
  @NonNull
  public final TextView txtExpiryDate;

  /**
   * Private, so each instance comes from bind with all four views already found.
   */
  private DialogSettingsBinding(@NonNull CardView rootView, @NonNull Button btnLogout,
      @NonNull Button btnReload, @NonNull Button btnUpdate, @NonNull TextView txtExpiryDate) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnReload = btnReload;
    this.btnUpdate = btnUpdate;
    this.txtExpiryDate = txtExpiryDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach off returns the root itself for bind. When attachToParent is true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up logout, reload, update and expiry views in that order, and the first miss ends the
   * search.
   */
  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnReload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      return new DialogSettingsBinding((CardView) rootView, btnLogout, btnReload, btnUpdate,
          txtExpiryDate);
    }
    // Example: a layout lacking the update button passes the first two lookups and fails on the
    // third, so the message ends with the name of btnUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
