/*
 * Binds the activity_player layout, whose views include a PlayerView from the exoplayer2 UI
 * library alongside standard widgets. inflate produces the tree and passes its root to bind. bind
 * checks 11 required ids in order and either builds the immutable binding or throws naming the
 * first id not found. One child is itself a ConstraintLayout, nested under the ConstraintLayout
 * root.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.nordevex.launcher.R;

public final class ActivityPlayerBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot and never null once a binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgOverlayLogo;

    /**
     * Declared as ConstraintLayout like the root, but it is a separate child found by id, not the
     * root itself, since findChildViewById never matches the view it searches from.
     */
    @NonNull
    public final ConstraintLayout overlayInfoContainer;

    /**
     * The view under playerView must be the exoplayer2 PlayerView class or a subclass; any other
     * class fails the cast in bind.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerSideChannels;

    @NonNull
    public final LinearLayout sideMenuContainer;

    /**
     * This field and viewShadowOverlay are typed as plain View, so a view of any class passes and
     * bind checks only that the id exists.
     */
    @NonNull
    public final View sideMenuDimmer;

    @NonNull
    public final TextView txtOverlayTitle;

    @NonNull
    public final TextView txtOverlayType;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final View viewShadowOverlay;

    /**
     * Reached only from bind after all 11 lookups succeeded; it stores the arguments without
     * checking them.
     */
    private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgOverlayLogo,
            @NonNull ConstraintLayout overlayInfoContainer, @NonNull PlayerView playerView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerSideChannels,
            @NonNull LinearLayout sideMenuContainer, @NonNull View sideMenuDimmer,
            @NonNull TextView txtOverlayTitle, @NonNull TextView txtOverlayType,
            @NonNull TextView txtSubtitle, @NonNull View viewShadowOverlay) {
        this.rootView = rootView;
        this.imgOverlayLogo = imgOverlayLogo;
        this.overlayInfoContainer = overlayInfoContainer;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.recyclerSideChannels = recyclerSideChannels;
        this.sideMenuContainer = sideMenuContainer;
        this.sideMenuDimmer = sideMenuDimmer;
        this.txtOverlayTitle = txtOverlayTitle;
        this.txtOverlayType = txtOverlayType;
        this.txtSubtitle = txtSubtitle;
        this.viewShadowOverlay = viewShadowOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the inflated layout even when a parent
        // is given; the parent is used only to build fitting layout params.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here on the addView call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order runs from imgOverlayLogo to viewShadowOverlay, and the first missing id ends
     * the search. For example, a layout missing both progressBar and txtSubtitle reports
     * progressBar.
     */
    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leaves id holding the value from the
        // failed lookup.
        missingId: {
            id = R.id.imgOverlayLogo;
            ImageView imgOverlayLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgOverlayLogo == null) {
                break missingId;
            }

            id = R.id.overlayInfoContainer;
            ConstraintLayout overlayInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayInfoContainer == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerSideChannels;
            RecyclerView recyclerSideChannels = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSideChannels == null) {
                break missingId;
            }

            id = R.id.sideMenuContainer;
            LinearLayout sideMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuContainer == null) {
                break missingId;
            }

            id = R.id.sideMenuDimmer;
            View sideMenuDimmer = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuDimmer == null) {
                break missingId;
            }

            id = R.id.txtOverlayTitle;
            TextView txtOverlayTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtOverlayTitle == null) {
                break missingId;
            }

            id = R.id.txtOverlayType;
            TextView txtOverlayType = ViewBindings.findChildViewById(rootView, id);
            if (txtOverlayType == null) {
                break missingId;
            }

            id = R.id.txtSubtitle;
            TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitle == null) {
                break missingId;
            }

            id = R.id.viewShadowOverlay;
            View viewShadowOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewShadowOverlay == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new ActivityPlayerBinding((ConstraintLayout) rootView, imgOverlayLogo,
                    overlayInfoContainer, playerView, progressBar, recyclerSideChannels,
                    sideMenuContainer, sideMenuDimmer, txtOverlayTitle, txtOverlayType,
                    txtSubtitle, viewShadowOverlay);
        }
        // Uses the id's full resource name, so the reported view can be located in the layout by
        // name rather than by a numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing required views surface as NullPointerException at bind time, instead of as nulls
        // stored in fields annotated non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
