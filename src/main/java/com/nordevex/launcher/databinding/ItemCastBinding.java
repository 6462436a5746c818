/*
 * Holds typed references to the views of the item_cast layout. inflate builds that layout and
 * hands the root to bind, which finds the cast image and the name text by ID and keeps them, with
 * the root, in final fields.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final TextView txtCastName;

  private ItemCastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCast,
      @NonNull TextView txtCastName) {
    this.rootView = rootView;
    this.imgCast = imgCast;
    this.txtCastName = txtCastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, and addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if imgCast
    // exists but txtCastName does not, the exception names txtCastName.
    missingId: {
      id = R.id.imgCast;
      ImageView imgCast = ViewBindings.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.txtCastName;
      TextView txtCastName = ViewBindings.findChildViewById(rootView, id);
      if (txtCastName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the bound view is not a
      // LinearLayout.
      return new ItemCastBinding((LinearLayout) rootView, imgCast, txtCastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
