/*
 * Holds typed references to the views of the series detail screen layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which finds each
 * required child by id and only then builds an instance. If any required view is absent, bind
 * throws instead of returning, so every public field is non-null on any instance that exists.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It is the same object handed to bind, cast to ConstraintLayout,
   * and getRoot returns it so the caller can place the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once in the constructor. They point into the tree under
   * rootView, so keeping this object keeps those views reachable.
   */
  @NonNull
  public final Button btnBackSeries;

  @NonNull
  public final Button btnPlayFirst;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView imgBackdrop;

  @NonNull
  public final ImageView imgPosterSmall;

  @NonNull
  public final TextView lblCast;

  @NonNull
  public final TextView lblEpisodes;

  @NonNull
  public final RecyclerView recyclerCast;

  @NonNull
  public final RecyclerView recyclerEpisodes;

  @NonNull
  public final TextView txtEpisodeCount;

  @NonNull
  public final TextView txtOverview;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSeriesTitle;

  @NonNull
  public final TextView txtYear;

  /**
   * Private, so bind is the only way to get an instance, and bind has already found every
   * argument. The constructor itself only stores the references and checks nothing.
   */
  private ActivitySeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackSeries, @NonNull Button btnPlayFirst, @NonNull CardView cardPoster,
      @NonNull ImageView imgBackdrop, @NonNull ImageView imgPosterSmall, @NonNull TextView lblCast,
      @NonNull TextView lblEpisodes, @NonNull RecyclerView recyclerCast,
      @NonNull RecyclerView recyclerEpisodes, @NonNull TextView txtEpisodeCount,
      @NonNull TextView txtOverview, @NonNull TextView txtRating, @NonNull TextView txtSeriesTitle,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.btnBackSeries = btnBackSeries;
    this.btnPlayFirst = btnPlayFirst;
    this.cardPoster = cardPoster;
    this.imgBackdrop = imgBackdrop;
    this.imgPosterSmall = imgPosterSmall;
    this.lblCast = lblCast;
    this.lblEpisodes = lblEpisodes;
    this.recyclerCast = recyclerCast;
    this.recyclerEpisodes = recyclerEpisodes;
    this.txtEpisodeCount = txtEpisodeCount;
    this.txtOverview = txtOverview;
    this.txtRating = txtRating;
    this.txtSeriesTitle = txtSeriesTitle;
    this.txtYear = txtYear;
  }

  /**
   * Typed as ConstraintLayout rather than View, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached, so
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters come from it;
   * attaching is done separately below. When attachToParent is true the parent must be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // Attaching by hand keeps the inflater's return value as the inflated root, which bind needs.
    // Inflating with attach set would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the fourteen required children in field order and stops at the first one not found. The
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    // The labeled block lets each failed check jump past the return straight to the error path,
    // while id still holds the id that was just tried.
    missingId: {
      id = R.id.btnBackSeries;
      // The found view is assigned to a Button, so a view with this id but an unrelated class
      // fails with ClassCastException rather than yielding null.
      Button btnBackSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSeries == null) {
        break missingId;
      }

      id = R.id.btnPlayFirst;
      Button btnPlayFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayFirst == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.imgBackdrop;
      ImageView imgBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (imgBackdrop == null) {
        break missingId;
      }

      id = R.id.imgPosterSmall;
      ImageView imgPosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgPosterSmall == null) {
        break missingId;
      }

      id = R.id.lblCast;
      TextView lblCast = ViewBindings.findChildViewById(rootView, id);
      if (lblCast == null) {
        break missingId;
      }

      id = R.id.lblEpisodes;
      TextView lblEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (lblEpisodes == null) {
        break missingId;
      }

      id = R.id.recyclerCast;
      RecyclerView recyclerCast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCast == null) {
        break missingId;
      }

      id = R.id.recyclerEpisodes;
      RecyclerView recyclerEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpisodes == null) {
        break missingId;
      }

      id = R.id.txtEpisodeCount;
      TextView txtEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeCount == null) {
        break missingId;
      }

      id = R.id.txtOverview;
      TextView txtOverview = ViewBindings.findChildViewById(rootView, id);
      if (txtOverview == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtSeriesTitle;
      TextView txtSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSeriesTitle == null) {
        break missingId;
      }

      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivitySeriesDetailBinding((ConstraintLayout) rootView, btnBackSeries,
          btnPlayFirst, cardPoster, imgBackdrop, imgPosterSmall, lblCast, lblEpisodes, recyclerCast,
          recyclerEpisodes, txtEpisodeCount, txtOverview, txtRating, txtSeriesTitle, txtYear);
    }
    // Example: if imgBackdrop is absent, id still holds R.id.imgBackdrop, and the message ends
    // with a name such as com.nordevex.launcher:id/imgBackdrop. If two views are missing, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a null binding; a missing view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
