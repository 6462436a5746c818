/*
 * Gives typed access to the 30 child views of the activity_main layout plus its ConstraintLayout
 * root. The two inflate overloads build the view tree from the layout and hand its root to bind.
 * bind can also be called directly on a tree that already exists. It looks up each required id
 * below the root in a fixed order. If all are found, it passes them to the private constructor,
 * which stores them in final fields; if any is absent, it throws an exception naming the first
 * missing id. A binding never changes after construction.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * The inflated layout root, kept private and exposed only through getRoot; it is the same View
     * that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds a child view that bind found under the matching R.id name. All
     * are final and non-null, because bind refuses to construct a binding while any of them is
     * missing.
     */
    @NonNull
    public final ImageButton btnCloseSearch;

    @NonNull
    public final Button btnDoSearch;

    @NonNull
    public final ImageButton btnExit;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSettings;

    @NonNull
    public final EditText etSearchQuery;

    /**
     * Guideline extends View, so it is found and stored like the other views even though
     * ConstraintLayout uses it only as an anchor for constraints.
     */
    @NonNull
    public final Guideline guidelineMiddle;

    @NonNull
    public final ImageView imgAppLogo;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final ProgressBar progressBarUpdate;

    @NonNull
    public final RecyclerView recyclerLive;

    @NonNull
    public final RecyclerView recyclerSearch;

    @NonNull
    public final RecyclerView recyclerSideBar;

    @NonNull
    public final FrameLayout searchOverlay;

    @NonNull
    public final LinearLayout sideBarContainer;

    @NonNull
    public final FrameLayout sideBarOverlay;

    @NonNull
    public final FrameLayout splashOverlay;

    @NonNull
    public final Button tabLive;

    @NonNull
    public final Button tabMovies;

    @NonNull
    public final Button tabSeries;

    @NonNull
    public final LinearLayout topBarContainer;

    @NonNull
    public final TextView txtCategory;

    @NonNull
    public final TextView txtLoadingStatus;

    @NonNull
    public final TextView txtMetadata;

    @NonNull
    public final TextView txtOverview;

    @NonNull
    public final TextView txtProgressPercent;

    @NonNull
    public final TextView txtTitle;

    /**
     * Typed as plain View, so a view of any class under this id satisfies the lookup. The other
     * fields need their id to resolve to the declared class, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final View viewDimmer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnCloseSearch, @NonNull Button btnDoSearch,
            @NonNull ImageButton btnExit, @NonNull Button btnSearch, @NonNull Button btnSettings,
            @NonNull EditText etSearchQuery, @NonNull Guideline guidelineMiddle,
            @NonNull ImageView imgAppLogo, @NonNull ImageView imgBackground,
            @NonNull LinearLayout infoContainer, @NonNull ProgressBar progressBarLoading,
            @NonNull ProgressBar progressBarUpdate, @NonNull RecyclerView recyclerLive,
            @NonNull RecyclerView recyclerSearch, @NonNull RecyclerView recyclerSideBar,
            @NonNull FrameLayout searchOverlay, @NonNull LinearLayout sideBarContainer,
            @NonNull FrameLayout sideBarOverlay, @NonNull FrameLayout splashOverlay,
            @NonNull Button tabLive, @NonNull Button tabMovies, @NonNull Button tabSeries,
            @NonNull LinearLayout topBarContainer, @NonNull TextView txtCategory,
            @NonNull TextView txtLoadingStatus, @NonNull TextView txtMetadata,
            @NonNull TextView txtOverview, @NonNull TextView txtProgressPercent,
            @NonNull TextView txtTitle, @NonNull View viewDimmer) {
        // Plain field copies with no checks of their own; the non-null guarantee comes from bind
        // alone.
        this.rootView = rootView;
        this.btnCloseSearch = btnCloseSearch;
        this.btnDoSearch = btnDoSearch;
        this.btnExit = btnExit;
        this.btnSearch = btnSearch;
        this.btnSettings = btnSettings;
        this.etSearchQuery = etSearchQuery;
        this.guidelineMiddle = guidelineMiddle;
        this.imgAppLogo = imgAppLogo;
        this.imgBackground = imgBackground;
        this.infoContainer = infoContainer;
        this.progressBarLoading = progressBarLoading;
        this.progressBarUpdate = progressBarUpdate;
        this.recyclerLive = recyclerLive;
        this.recyclerSearch = recyclerSearch;
        this.recyclerSideBar = recyclerSideBar;
        this.searchOverlay = searchOverlay;
        this.sideBarContainer = sideBarContainer;
        this.sideBarOverlay = sideBarOverlay;
        this.splashOverlay = splashOverlay;
        this.tabLive = tabLive;
        this.tabMovies = tabMovies;
        this.tabSeries = tabSeries;
        this.topBarContainer = topBarContainer;
        this.txtCategory = txtCategory;
        this.txtLoadingStatus = txtLoadingStatus;
        this.txtMetadata = txtMetadata;
        this.txtOverview = txtOverview;
        this.txtProgressPercent = txtProgressPercent;
        this.txtTitle = txtTitle;
        this.viewDimmer = viewDimmer;
    }

    /**
     * Returns the stored root with the narrower ConstraintLayout type, which the ViewBinding
     * interface allows as a covariant override.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so LayoutInflater has
     * no parent from which to build layout params for the root.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attachToRoot false lets LayoutInflater create layout params suited to
        // parent while still returning the layout's own root. With true it would return parent
        // instead, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching is done by hand afterwards. parent must be non-null whenever attachToParent is
        // true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first id not found, so only one missing view is
     * reported per call even if several are absent.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, for use in the error message.
        int id;
        // Every null check breaks out of this labeled block, which skips the return and falls
        // through to the throw below. The block cannot complete normally because it ends in
        // return.
        missingId: {
            id = R.id.btnCloseSearch;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id. The generic result is cast to the variable's type, so
            // a view of another class under this id throws ClassCastException instead of returning
            // null.
            ImageButton btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseSearch == null) {
                break missingId;
            }

            id = R.id.btnDoSearch;
            Button btnDoSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnDoSearch == null) {
                break missingId;
            }

            id = R.id.btnExit;
            ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            Button btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.etSearchQuery;
            EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (etSearchQuery == null) {
                break missingId;
            }

            id = R.id.guidelineMiddle;
            Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = R.id.imgAppLogo;
            ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgAppLogo == null) {
                break missingId;
            }

            id = R.id.imgBackground;
            ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.progressBarUpdate;
            ProgressBar progressBarUpdate = ViewBindings.findChildViewById(rootView, id);
            if (progressBarUpdate == null) {
                break missingId;
            }

            id = R.id.recyclerLive;
            RecyclerView recyclerLive = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLive == null) {
                break missingId;
            }

            id = R.id.recyclerSearch;
            RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearch == null) {
                break missingId;
            }

            id = R.id.recyclerSideBar;
            RecyclerView recyclerSideBar = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSideBar == null) {
                break missingId;
            }

            id = R.id.searchOverlay;
            FrameLayout searchOverlay = ViewBindings.findChildViewById(rootView, id);
            if (searchOverlay == null) {
                break missingId;
            }

            id = R.id.sideBarContainer;
            LinearLayout sideBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideBarContainer == null) {
                break missingId;
            }

            id = R.id.sideBarOverlay;
            FrameLayout sideBarOverlay = ViewBindings.findChildViewById(rootView, id);
            if (sideBarOverlay == null) {
                break missingId;
            }

            id = R.id.splashOverlay;
            FrameLayout splashOverlay = ViewBindings.findChildViewById(rootView, id);
            if (splashOverlay == null) {
                break missingId;
            }

            id = R.id.tabLive;
            Button tabLive = ViewBindings.findChildViewById(rootView, id);
            if (tabLive == null) {
                break missingId;
            }

            id = R.id.tabMovies;
            Button tabMovies = ViewBindings.findChildViewById(rootView, id);
            if (tabMovies == null) {
                break missingId;
            }

            id = R.id.tabSeries;
            Button tabSeries = ViewBindings.findChildViewById(rootView, id);
            if (tabSeries == null) {
                break missingId;
            }

            id = R.id.topBarContainer;
            LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBarContainer == null) {
                break missingId;
            }

            id = R.id.txtCategory;
            TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = R.id.txtLoadingStatus;
            TextView txtLoadingStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtLoadingStatus == null) {
                break missingId;
            }

            id = R.id.txtMetadata;
            TextView txtMetadata = ViewBindings.findChildViewById(rootView, id);
            if (txtMetadata == null) {
                break missingId;
            }

            id = R.id.txtOverview;
            TextView txtOverview = ViewBindings.findChildViewById(rootView, id);
            if (txtOverview == null) {
                break missingId;
            }

            id = R.id.txtProgressPercent;
            TextView txtProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (txtProgressPercent == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewDimmer;
            View viewDimmer = ViewBindings.findChildViewById(rootView, id);
            if (viewDimmer == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded. The root cast assumes the layout's top
            // element is a ConstraintLayout; a different root class throws ClassCastException
            // here, after every child was already found.
            return new ActivityMainBinding((ConstraintLayout) rootView, btnCloseSearch, btnDoSearch,
                    btnExit, btnSearch, btnSettings, etSearchQuery, guidelineMiddle, imgAppLogo,
                    imgBackground, infoContainer, progressBarLoading, progressBarUpdate,
                    recyclerLive, recyclerSearch, recyclerSideBar, searchOverlay, sideBarContainer,
                    sideBarOverlay, splashOverlay, tabLive, tabMovies, tabSeries, topBarContainer,
                    txtCategory, txtLoadingStatus, txtMetadata, txtOverview, txtProgressPercent,
                    txtTitle, viewDimmer);
        }
        // Turns the failing numeric id into its full resource name in package:type/entry form, so
        // a missing txtTitle is reported as something ending in id/txtTitle rather than as a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reporting a missing required view as NullPointerException makes the failure happen at
        // binding time rather than at the first later use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
