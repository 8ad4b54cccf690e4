/*
 * Wraps the activity_video_call layout, whose root is a LinearLayout, and exposes nine of its
 * descendant views as final fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both routes end in bind, which looks
 * up each required view and builds the binding through the private constructor. A layout lacking
 * any of the nine IDs makes bind throw an exception naming the first one absent.
 */
package org.dorvorix.core.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backofficerName;

  @NonNull
  public final ImageView backofficerPreviewImage;

  @NonNull
  public final ProgressBar backofficerPreviewProgress;

  @NonNull
  public final ImageView enableCameraImage;

  @NonNull
  public final RelativeLayout enableVideoCallButton;

  @NonNull
  public final Button hangUpButton;

  @NonNull
  public final Button speakerphoneButton;

  @NonNull
  public final TextView turnOffCameraButton;

  @NonNull
  public final GLSurfaceView videoSurfaceView;

  private ActivityVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backofficerName, @NonNull ImageView backofficerPreviewImage,
      @NonNull ProgressBar backofficerPreviewProgress, @NonNull ImageView enableCameraImage,
      @NonNull RelativeLayout enableVideoCallButton, @NonNull Button hangUpButton,
      @NonNull Button speakerphoneButton, @NonNull TextView turnOffCameraButton,
      @NonNull GLSurfaceView videoSurfaceView) {
    this.rootView = rootView;
    this.backofficerName = backofficerName;
    this.backofficerPreviewImage = backofficerPreviewImage;
    this.backofficerPreviewProgress = backofficerPreviewProgress;
    this.enableCameraImage = enableCameraImage;
    this.enableVideoCallButton = enableVideoCallButton;
    this.hangUpButton = hangUpButton;
    this.speakerphoneButton = speakerphoneButton;
    this.turnOffCameraButton = turnOffCameraButton;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here because LayoutInflater returns the parent, not the
    // inflated root, when asked to attach, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.backofficerName;
      TextView backofficerName = rootView.findViewById(id);
      if (backofficerName == null) {
        break missingId;
      }

      id = R.id.backofficerPreviewImage;
      ImageView backofficerPreviewImage = rootView.findViewById(id);
      if (backofficerPreviewImage == null) {
        break missingId;
      }

      id = R.id.backofficerPreviewProgress;
      ProgressBar backofficerPreviewProgress = rootView.findViewById(id);
      if (backofficerPreviewProgress == null) {
        break missingId;
      }

      id = R.id.enableCameraImage;
      ImageView enableCameraImage = rootView.findViewById(id);
      if (enableCameraImage == null) {
        break missingId;
      }

      id = R.id.enableVideoCallButton;
      RelativeLayout enableVideoCallButton = rootView.findViewById(id);
      if (enableVideoCallButton == null) {
        break missingId;
      }

      id = R.id.hangUpButton;
      Button hangUpButton = rootView.findViewById(id);
      if (hangUpButton == null) {
        break missingId;
      }

      id = R.id.speakerphoneButton;
      Button speakerphoneButton = rootView.findViewById(id);
      if (speakerphoneButton == null) {
        break missingId;
      }

      id = R.id.turnOffCameraButton;
      TextView turnOffCameraButton = rootView.findViewById(id);
      if (turnOffCameraButton == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      GLSurfaceView videoSurfaceView = rootView.findViewById(id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityVideoCallBinding((LinearLayout) rootView, backofficerName,
          backofficerPreviewImage, backofficerPreviewProgress, enableCameraImage,
          enableVideoCallButton, hangUpButton, speakerphoneButton, turnOffCameraButton,
          videoSurfaceView);
    }
    // Lookups run in field order and stop at the first miss. With every view present except
    // hangUpButton, five lookups succeed and id holds R.id.hangUpButton. The message then ends in
    // its resource name, in the package:id/hangUpButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
