/*
 * Binds the fragment_camera_base layout, rooted in a ConstraintLayout, to seven typed final fields
 * covering its text, button, container, progress and texture views. Each inflate overload ends in
 * bind. bind resolves the views by id in declaration order and constructs the binding only after
 * all seven are found; otherwise it throws, naming the first absent id. The instance only holds
 * references, so callers work through the fields and getRoot.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.hardware.camera2.AutoFitTextureView;

public final class FragmentCameraBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraHintText;

  @NonNull
  public final LinearLayout controlButtons;

  @NonNull
  public final Button firstFooterButton;

  @NonNull
  public final FrameLayout pictureTakenContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondFooterButton;

  @NonNull
  public final AutoFitTextureView textureView;

  private FragmentCameraBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraHintText, @NonNull LinearLayout controlButtons,
      @NonNull Button firstFooterButton, @NonNull FrameLayout pictureTakenContainer,
      @NonNull ProgressBar progressBar, @NonNull Button secondFooterButton,
      @NonNull AutoFitTextureView textureView) {
    this.rootView = rootView;
    this.cameraHintText = cameraHintText;
    this.controlButtons = controlButtons;
    this.firstFooterButton = firstFooterButton;
    this.pictureTakenContainer = pictureTakenContainer;
    this.progressBar = progressBar;
    this.secondFooterButton = secondFooterButton;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the inflater has no container from which to derive
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the returned view is always this layout's root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_camera_base, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, so it can replace inflate when the tree
   * already exists. findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static FragmentCameraBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cameraHintText;
      TextView cameraHintText = rootView.findViewById(id);
      if (cameraHintText == null) {
        break missingId;
      }

      id = R.id.controlButtons;
      LinearLayout controlButtons = rootView.findViewById(id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.firstFooterButton;
      Button firstFooterButton = rootView.findViewById(id);
      if (firstFooterButton == null) {
        break missingId;
      }

      id = R.id.pictureTakenContainer;
      FrameLayout pictureTakenContainer = rootView.findViewById(id);
      if (pictureTakenContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondFooterButton;
      Button secondFooterButton = rootView.findViewById(id);
      if (secondFooterButton == null) {
        break missingId;
      }

      id = R.id.textureView;
      AutoFitTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        // Example: if progressBar and textureView are both missing, the break at progressBar fires
        // first with id set to R.id.progressBar. Only that id is reported, and textureView is
        // never searched.
        break missingId;
      }

      // The root cast is the last check. A root of another type throws ClassCastException after
      // all seven lookups have passed.
      return new FragmentCameraBaseBinding((ConstraintLayout) rootView, cameraHintText,
          controlButtons, firstFooterButton, pictureTakenContainer, progressBar,
          secondFooterButton, textureView);
    }
    // id always holds the id whose lookup returned null, because each assignment comes just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
