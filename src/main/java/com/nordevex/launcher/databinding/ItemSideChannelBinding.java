/*
 * Binds the item_side_channel layout, a LinearLayout holding the txtSideName and txtSideNum texts.
 * bind finds both texts by ID, and inflate builds the layout before calling it.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemSideChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSideName;

  @NonNull
  public final TextView txtSideNum;

  private ItemSideChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSideName,
      @NonNull TextView txtSideNum) {
    this.rootView = rootView;
    this.txtSideName = txtSideName;
    this.txtSideNum = txtSideNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_side_channel, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must not be null even though the
      // parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // txtSideName is searched first, so when both texts are missing the message names txtSideName,
    // not txtSideNum.
    missingId: {
      id = R.id.txtSideName;
      TextView txtSideName = ViewBindings.findChildViewById(rootView, id);
      if (txtSideName == null) {
        break missingId;
      }

      id = R.id.txtSideNum;
      TextView txtSideNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSideNum == null) {
        break missingId;
      }

      // Casting rootView ties this binding to layouts whose root is a LinearLayout.
      return new ItemSideChannelBinding((LinearLayout) rootView, txtSideName, txtSideNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
