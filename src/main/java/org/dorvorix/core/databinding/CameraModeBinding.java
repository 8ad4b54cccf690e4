/*
 * Binds the camera_mode layout: a FrameLayout root holding a capture button, a hint text, a
 * preview FrameLayout and a RelativeLayout named selfieProgressBar. Both inflate overloads end in
 * bind. bind finds the four views in order and either builds the binding or throws naming the
 * first absent ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class CameraModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCapture;

  @NonNull
  public final TextView cameraHintText;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Typed as RelativeLayout, so without a cast only RelativeLayout and View methods are available
   * on it.
   */
  @NonNull
  public final RelativeLayout selfieProgressBar;

  private CameraModeBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCapture,
      @NonNull TextView cameraHintText, @NonNull FrameLayout cameraPreview,
      @NonNull RelativeLayout selfieProgressBar) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.cameraHintText = cameraHintText;
    this.cameraPreview = cameraPreview;
    this.selfieProgressBar = selfieProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so bind receives the FrameLayout root, not the parent;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID survives the break.
    int id;
    missingId: {
      id = R.id.button_capture;
      Button buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.camera_hint_text;
      TextView cameraHintText = rootView.findViewById(id);
      if (cameraHintText == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.selfie_progress_bar;
      RelativeLayout selfieProgressBar = rootView.findViewById(id);
      if (selfieProgressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new CameraModeBinding((FrameLayout) rootView, buttonCapture, cameraHintText,
          cameraPreview, selfieProgressBar);
    }
    // For a layout lacking only camera_preview, the first two lookups succeed and id is
    // R.id.camera_preview. The message then ends in the resource name with entry camera_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
