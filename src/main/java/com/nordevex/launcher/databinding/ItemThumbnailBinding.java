/*
 * Binds the item_thumbnail layout, a FrameLayout root with an image and a title text. inflate
 * produces the tree, optionally added to a parent. bind resolves thumbImage and thumbTitle before
 * returning an instance whose fields are never null.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView thumbTitle;

  /**
   * Arguments arrive already checked by bind; this constructor performs no checks of its own.
   */
  private ItemThumbnailBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbImage,
      @NonNull TextView thumbTitle) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.thumbTitle = thumbTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is typed View here; bind casts it to FrameLayout, so a layout with a different root
    // type fails there with ClassCastException.
    View root = inflater.inflate(R.layout.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both IDs are looked up below the root. A null from either jumps past the return to the code
    // that builds the error message from the last id assigned.
    missingId: {
      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.thumbTitle;
      TextView thumbTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbTitle == null) {
        break missingId;
      }

      return new ItemThumbnailBinding((FrameLayout) rootView, thumbImage, thumbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
