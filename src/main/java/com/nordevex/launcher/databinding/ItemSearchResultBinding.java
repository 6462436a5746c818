/*
 * Binds the item_search_result layout: a poster card, its image and a title text inside a
 * ConstraintLayout root. inflate either returns an unattached tree or adds it to the given parent.
 * In both cases bind resolves the three views and throws an exception naming the first one it
 * cannot find.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPoster;

  /**
   * Found by ID anywhere under the root, so it may sit inside cardPoster or elsewhere in the tree;
   * the binding does not record the nesting.
   */
  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtTitle;

  private ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPoster, @NonNull ImageView imgPoster, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imgPoster = imgPoster;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root's layout attributes produce
    // LayoutParams that match that parent's type.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The return skips past the label block, so the
      // exception code runs only after a break.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, cardPoster, imgPoster,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
