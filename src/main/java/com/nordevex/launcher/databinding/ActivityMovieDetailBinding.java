/*
 * Binds the activity_movie_detail layout. inflate creates the view tree and passes its root to
 * bind. bind resolves 12 required child views by id and builds an immutable holder of them, or
 * throws with the resource name of the first id it cannot find. The root must be a
 * ConstraintLayout and is exposed through getRoot, while the children are public final fields that
 * callers read directly.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ActivityMovieDetailBinding implements ViewBinding {

    /**
     * Private root reference; unlike the public child fields, it is reachable only via getRoot,
     * which satisfies ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public child views, each assigned exactly once in the constructor from a lookup that bind
     * has already verified as non-null.
     */
    @NonNull
    public final Button btnPlayMovie;

    /**
     * CardView is an androidx class, so the view under cardPoster must be that class or a subclass
     * for the typed lookup in bind to succeed.
     */
    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final ImageView imgBackdrop;

    @NonNull
    public final ImageView imgPoster;

    @NonNull
    public final RecyclerView recyclerCast;

    @NonNull
    public final TextView txtDirector;

    @NonNull
    public final TextView txtMeta;

    @NonNull
    public final TextView txtOverview;

    @NonNull
    public final TextView txtRating;

    @NonNull
    public final TextView txtResume;

    @NonNull
    public final TextView txtTitle;

    /**
     * Called only by bind; it performs no checks of its own.
     */
    private ActivityMovieDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnPlayMovie, @NonNull CardView cardPoster,
            @NonNull LinearLayout detailContainer, @NonNull ImageView imgBackdrop,
            @NonNull ImageView imgPoster, @NonNull RecyclerView recyclerCast,
            @NonNull TextView txtDirector, @NonNull TextView txtMeta, @NonNull TextView txtOverview,
            @NonNull TextView txtRating, @NonNull TextView txtResume, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnPlayMovie = btnPlayMovie;
        this.cardPoster = cardPoster;
        this.detailContainer = detailContainer;
        this.imgBackdrop = imgBackdrop;
        this.imgPoster = imgPoster;
        this.recyclerCast = recyclerCast;
        this.txtDirector = txtDirector;
        this.txtMeta = txtMeta;
        this.txtOverview = txtOverview;
        this.txtRating = txtRating;
        this.txtResume = txtResume;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated detached and returned to the
        // caller unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true LayoutInflater returns
        // the parent rather than the inflated root that bind needs.
        View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in order from btnPlayMovie through txtTitle. For example, if both imgPoster and
     * txtRating were absent, the exception names imgPoster, because it is checked first and the
     * block is left immediately.
     */
    @NonNull
    public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check uses break to leave this block with id still set, so control reaches
        // the error path below instead of the return.
        missingId: {
            id = R.id.btnPlayMovie;
            // Finds only descendants of rootView and yields null for an unknown id; a view of the
            // wrong class under the id fails the implicit cast with ClassCastException.
            Button btnPlayMovie = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayMovie == null) {
                break missingId;
            }

            id = R.id.cardPoster;
            CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
            if (cardPoster == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.imgBackdrop;
            ImageView imgBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (imgBackdrop == null) {
                break missingId;
            }

            id = R.id.imgPoster;
            ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
            if (imgPoster == null) {
                break missingId;
            }

            id = R.id.recyclerCast;
            RecyclerView recyclerCast = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCast == null) {
                break missingId;
            }

            id = R.id.txtDirector;
            TextView txtDirector = ViewBindings.findChildViewById(rootView, id);
            if (txtDirector == null) {
                break missingId;
            }

            id = R.id.txtMeta;
            TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
            if (txtMeta == null) {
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

            id = R.id.txtResume;
            TextView txtResume = ViewBindings.findChildViewById(rootView, id);
            if (txtResume == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // class throws ClassCastException here.
            return new ActivityMovieDetailBinding((ConstraintLayout) rootView, btnPlayMovie,
                    cardPoster, detailContainer, imgBackdrop, imgPoster, recyclerCast, txtDirector,
                    txtMeta, txtOverview, txtRating, txtResume, txtTitle);
        }
        // getResourceName converts the id back to its package:type/entry name, giving the message
        // a readable view name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
