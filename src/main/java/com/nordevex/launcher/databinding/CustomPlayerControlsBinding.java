/*
 * Gives typed access to the playback control views of the custom player controls layout, including
 * the time bar and the play, rewind and fast-forward buttons. Instances come only from bind, which
 * is reached directly or through either inflate overload. bind throws if any of the ten required
 * views is missing, so each public field is non-null on a constructed object. Three of the ids are
 * taken from the ExoPlayer library's resource class rather than the app's.
 */
package com.nordevex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.nordevex.launcher.R;

public final class CustomPlayerControlsBinding implements ViewBinding {
  /**
   * FrameLayout at the top of the controls layout, returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAspectRatio;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnSubtitle;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the library's DefaultTimeBar, so the view carrying this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout layoutMiddleControls;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CustomPlayerControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnAspectRatio, @NonNull ImageButton btnSettings,
      @NonNull ImageButton btnSubtitle, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout layoutMiddleControls) {
    this.rootView = rootView;
    this.btnAspectRatio = btnAspectRatio;
    this.btnSettings = btnSettings;
    this.btnSubtitle = btnSubtitle;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.layoutMiddleControls = layoutMiddleControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters for the root during inflation. When attachToParent
   * is true it must also be non-null, because addView is called on it.
   */
  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, the exception comes after any attach, leaving the root
    // already in the parent.
    return bind(root);
  }

  /**
   * The view passed in must be a FrameLayout, or the final cast throws ClassCastException after
   * all ten lookups pass.
   */
  @NonNull
  public static CustomPlayerControlsBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_aspect_ratio;
      ImageButton btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      ImageButton btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      // This id comes from the ExoPlayer library's R class. The neighbouring exo_ffwd,
      // exo_play_pause and exo_rew ids come from the app's own R class.
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // Like exo_duration and exo_position, the progress bar id is resolved through the library's
      // R class.
      id = com.google.android.exoplayer2.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.layoutMiddleControls;
      LinearLayout layoutMiddleControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleControls == null) {
        break missingId;
      }

      return new CustomPlayerControlsBinding((FrameLayout) rootView, btnAspectRatio, btnSettings,
          btnSubtitle, exoDuration, exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew,
          layoutMiddleControls);
    }
    // Example: a layout without the subtitle button stops at the third lookup, and the message
    // ends with the resource name of btn_subtitle. The ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
