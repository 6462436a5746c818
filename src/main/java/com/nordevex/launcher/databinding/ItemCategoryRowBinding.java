/*
 * Binds the item_category_row layout, a row with a title and its own RecyclerView. inflate creates
 * the layout, and bind looks up recyclerInner and txtCategoryTitle under the root and throws at
 * once if either is absent. Callers then reach both views through the public final fields.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerInner;

  @NonNull
  public final TextView txtCategoryTitle;

  private ItemCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerInner, @NonNull TextView txtCategoryTitle) {
    this.rootView = rootView;
    this.recyclerInner = recyclerInner;
    this.txtCategoryTitle = txtCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters from the root element's layout
    // attributes, so use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, recyclerInner first. The first lookup that returns null breaks
    // out with id still pointing at it, and that ID's resource name goes into the exception
    // message.
    missingId: {
      id = R.id.recyclerInner;
      RecyclerView recyclerInner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInner == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitle;
      TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      return new ItemCategoryRowBinding((LinearLayout) rootView, recyclerInner, txtCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
