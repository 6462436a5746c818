/*
 * Binds the item_episode layout under a ConstraintLayout root: a thumbnail card with its image and
 * play icon, plus number, title and duration texts. inflate creates the layout and defers to bind,
 * which checks six child IDs in a fixed order. The binding is built only after all six are found,
 * so every public field is non-null for the binding's lifetime.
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

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardThumb;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView txtEpDuration;

  @NonNull
  public final TextView txtEpNumber;

  @NonNull
  public final TextView txtEpTitle;

  /**
   * Takes views that are already resolved; the private constructor leaves bind as the only way in,
   * so the non-null annotations are backed by its checks.
   */
  private ItemEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardThumb,
      @NonNull ImageView iconPlay, @NonNull ImageView imgThumb, @NonNull TextView txtEpDuration,
      @NonNull TextView txtEpNumber, @NonNull TextView txtEpTitle) {
    this.rootView = rootView;
    this.cardThumb = cardThumb;
    this.iconPlay = iconPlay;
    this.imgThumb = imgThumb;
    this.txtEpDuration = txtEpDuration;
    this.txtEpNumber = txtEpNumber;
    this.txtEpTitle = txtEpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root element must be a ConstraintLayout, since bind casts it to one and getRoot
    // returns that type.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. If cardThumb and iconPlay are found but imgThumb is not, the
    // break leaves id as R.id.imgThumb and the three text views are never searched.
    missingId: {
      id = R.id.cardThumb;
      CardView cardThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardThumb == null) {
        break missingId;
      }

      id = R.id.iconPlay;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.txtEpDuration;
      TextView txtEpDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEpDuration == null) {
        break missingId;
      }

      id = R.id.txtEpNumber;
      TextView txtEpNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtEpNumber == null) {
        break missingId;
      }

      id = R.id.txtEpTitle;
      TextView txtEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpTitle == null) {
        break missingId;
      }

      return new ItemEpisodeBinding((ConstraintLayout) rootView, cardThumb, iconPlay, imgThumb,
          txtEpDuration, txtEpNumber, txtEpTitle);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the thrown message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
