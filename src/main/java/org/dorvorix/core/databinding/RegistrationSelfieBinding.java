/*
 * Wraps the registration_selfie layout, a FrameLayout root with two included sub-layouts, each
 * wrapped in its own binding: a camera mode view and a picture-view mode. bind finds each
 * sub-layout's root by id and passes it to that layout's own bind. Callers reach the nested child
 * views through cameraView and viewPicture instead of through plain View fields.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class RegistrationSelfieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding, not a view; its root is the view found under camera_view.
   */
  @NonNull
  public final CameraModeBinding cameraView;

  @NonNull
  public final SelfieViewPictureModeBinding viewPicture;

  private RegistrationSelfieBinding(@NonNull FrameLayout rootView,
      @NonNull CameraModeBinding cameraView, @NonNull SelfieViewPictureModeBinding viewPicture) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.viewPicture = viewPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSelfieBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.camera_view;
      View cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }
      // Binding the camera view happens before view_picture is looked up. Any exception from
      // CameraModeBinding.bind therefore leaves this method before the second lookup is tried.
      CameraModeBinding binding_cameraView = CameraModeBinding.bind(cameraView);

      id = R.id.view_picture;
      View viewPicture = rootView.findViewById(id);
      if (viewPicture == null) {
        break missingId;
      }
      SelfieViewPictureModeBinding binding_viewPicture = SelfieViewPictureModeBinding.bind(viewPicture);

      return new RegistrationSelfieBinding((FrameLayout) rootView, binding_cameraView,
          binding_viewPicture);
    }
    // Only a missing camera_view or view_picture reaches this line; the name reported is the one
    // last assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
