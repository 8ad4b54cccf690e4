/*
 * Binds the my_documents_scan layout, a FrameLayout whose two looked-up children are wrapped in
 * nested bindings, a CameraModeBinding and a MyDocumentsScanPictureModeBinding. bind finds each
 * child root by ID and hands it to that binding's own bind, so the result exposes the nested
 * bindings rather than the bare views.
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

public final class MyDocumentsScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraModeBinding cameraView;

  @NonNull
  public final MyDocumentsScanPictureModeBinding viewPicture;

  private MyDocumentsScanBinding(@NonNull FrameLayout rootView, @NonNull CameraModeBinding cameraView,
      @NonNull MyDocumentsScanPictureModeBinding viewPicture) {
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
  public static MyDocumentsScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the FrameLayout root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.my_documents_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    missingId: {
      id = R.id.camera_view;
      // Typed as plain View because only its presence is checked here; the nested bind takes over
      // from there.
      View cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }
      // Runs before view_picture is looked up, so an exception from the nested bind propagates
      // first and the second child is never checked.
      CameraModeBinding binding_cameraView = CameraModeBinding.bind(cameraView);

      id = R.id.view_picture;
      View viewPicture = rootView.findViewById(id);
      if (viewPicture == null) {
        break missingId;
      }
      MyDocumentsScanPictureModeBinding binding_viewPicture = MyDocumentsScanPictureModeBinding.bind(viewPicture);

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new MyDocumentsScanBinding((FrameLayout) rootView, binding_cameraView,
          binding_viewPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
