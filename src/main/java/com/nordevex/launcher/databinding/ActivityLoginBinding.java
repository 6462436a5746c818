/*
 * Gives typed access to the login layout's views by looking each one up once under a given root
 * view. Both inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * seven child views in a fixed order and stores them in final fields, so later code reads fields
 * instead of searching the view tree. If any required view is absent, no binding is built and
 * construction fails with a named error.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final Button btnLogin;
    public final EditText etPass;
    public final EditText etUser;
    public final ImageView imgBgLogin;
    public final RadioButton rbNewAndroid;
    public final RadioButton rbOldAndroid;
    public final RadioGroup rgVersion;
    /**
     * Held privately and exposed only through getRoot, typed as ConstraintLayout because bind
     * casts the root to that class.
     */
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin, @NonNull EditText etPass, @NonNull EditText etUser, @NonNull ImageView imgBgLogin, @NonNull RadioButton rbNewAndroid, @NonNull RadioButton rbOldAndroid, @NonNull RadioGroup rgVersion) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPass = etPass;
        this.etUser = etUser;
        this.imgBgLogin = imgBgLogin;
        this.rbNewAndroid = rbNewAndroid;
        this.rbOldAndroid = rbOldAndroid;
        this.rgVersion = rgVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than parent, which bind needs as its search root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so on failure it names the first missing view. If
        // etUser is absent, the checks stop there with id equal to R.id.etUser.
        int id = R.id.btnLogin;
        Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.etPass;
            EditText etPass = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPass != null) {
                id = R.id.etUser;
                EditText etUser = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etUser != null) {
                    id = R.id.imgBgLogin;
                    ImageView imgBgLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgBgLogin != null) {
                        id = R.id.rbNewAndroid;
                        RadioButton rbNewAndroid = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (rbNewAndroid != null) {
                            id = R.id.rbOldAndroid;
                            RadioButton rbOldAndroid = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (rbOldAndroid != null) {
                                id = R.id.rgVersion;
                                RadioGroup rgVersion = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                if (rgVersion != null) {
                                    // A root that is not a ConstraintLayout fails here with a
                                    // ClassCastException, after all seven lookups have succeeded.
                                    return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etPass, etUser, imgBgLogin, rbNewAndroid, rbOldAndroid, rgVersion);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The fall-through is reached only when some lookup returned null; the resource name turns
        // the numeric ID into a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
