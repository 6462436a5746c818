/*
 * Binds the aspect ratio dialog layout: a CardView holding a radio group with fill, fit and zoom
 * options. Either inflate overload ends in bind, which requires all four views and throws
 * otherwise. Callers can therefore use each field without null checks.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordevex.launcher.R;

public final class DialogAspectRatioBinding implements ViewBinding {
  /**
   * CardView root. bind casts the given view to this type, so binding a tree with any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton radioFill;

  @NonNull
  public final RadioButton radioFit;

  /**
   * The group and its three buttons are found by id independently, so nothing here checks that the
   * buttons actually sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupAspect;

  @NonNull
  public final RadioButton radioZoom;

  /**
   * Reached only from bind once all four views are found.
   */
  private DialogAspectRatioBinding(@NonNull CardView rootView, @NonNull RadioButton radioFill,
      @NonNull RadioButton radioFit, @NonNull RadioGroup radioGroupAspect,
      @NonNull RadioButton radioZoom) {
    this.rootView = rootView;
    this.radioFill = radioFill;
    this.radioFit = radioFit;
    this.radioGroupAspect = radioGroupAspect;
    this.radioZoom = radioZoom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, since addView is called on it;
   * otherwise it only lends layout parameters.
   */
  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fill, fit, group and zoom in that order. The first one that is absent ends the search
   * and is the one named in the exception.
   */
  @NonNull
  public static DialogAspectRatioBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.radioFill;
      RadioButton radioFill = ViewBindings.findChildViewById(rootView, id);
      if (radioFill == null) {
        break missingId;
      }

      id = R.id.radioFit;
      RadioButton radioFit = ViewBindings.findChildViewById(rootView, id);
      if (radioFit == null) {
        break missingId;
      }

      id = R.id.radioGroupAspect;
      RadioGroup radioGroupAspect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAspect == null) {
        break missingId;
      }

      id = R.id.radioZoom;
      RadioButton radioZoom = ViewBindings.findChildViewById(rootView, id);
      if (radioZoom == null) {
        break missingId;
      }

      return new DialogAspectRatioBinding((CardView) rootView, radioFill, radioFit,
          radioGroupAspect, radioZoom);
    }
    // Turns the failing int id back into its resource name, for example one ending in id/radioZoom
    // when the zoom button is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
