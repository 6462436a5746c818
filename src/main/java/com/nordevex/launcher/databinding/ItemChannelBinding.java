/*
 * Binds the item_channel layout, whose FrameLayout root holds a card with a logo plus separate
 * border and glow views. bind resolves four children by ID and reuses the root itself as
 * mainContainer, then builds the binding only when all four are present.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final View viewBorder;

  @NonNull
  public final View viewGlow;

  private ItemChannelBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgLogo, @NonNull FrameLayout mainContainer, @NonNull View viewBorder,
      @NonNull View viewGlow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgLogo = imgLogo;
    this.mainContainer = mainContainer;
    this.viewBorder = viewBorder;
    this.viewGlow = viewGlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater only reads parent's layout parameters; the
    // view joins parent through addView below, before bind runs.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is used as it is instead of being looked up, since findChildViewById skips the
      // view it is given; no null check is needed because rootView is non-null.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // If the first three views exist but viewGlow does not, id is R.id.viewGlow on the break and
      // the message names that resource.
      id = R.id.viewGlow;
      View viewGlow = ViewBindings.findChildViewById(rootView, id);
      if (viewGlow == null) {
        break missingId;
      }

      return new ItemChannelBinding((FrameLayout) rootView, cardView, imgLogo, mainContainer,
          viewBorder, viewGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
