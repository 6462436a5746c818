/*
 * Binds the item_sidebar_category layout, a LinearLayout root with one text view, txtCatName.
 * inflate builds the layout, and bind looks up that single view, throwing if it is absent.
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

public final class ItemSidebarCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once in the constructor, so a binding always refers to the view found when it
   * was made.
   */
  @NonNull
  public final TextView txtCatName;

  private ItemSidebarCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCatName) {
    this.rootView = rootView;
    this.txtCatName = txtCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSidebarCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSidebarCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. Attachment, when asked for, happens through
    // addView, so bind sees the finished tree either way.
    View root = inflater.inflate(R.layout.item_sidebar_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSidebarCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a miss always reports txtCatName's resource name.
    missingId: {
      id = R.id.txtCatName;
      TextView txtCatName = ViewBindings.findChildViewById(rootView, id);
      if (txtCatName == null) {
        break missingId;
      }

      return new ItemSidebarCategoryBinding((LinearLayout) rootView, txtCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
