/*
 * Keeps typed references to the views of the selfie_view_picture_mode layout: two buttons, a
 * square image view, a mode label and a preview container. Either inflate overload ends in bind,
 * which looks up each required child by ID and then either builds the immutable holder through the
 * private constructor or throws, naming the first absent view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class SelfieViewPictureModeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonTakeAgain;

  @NonNull
  public final SquareImageView pictureImageView;

  @NonNull
  public final TextView selfieMode;

  @NonNull
  public final ConstraintLayout selfiePreview;

  private SelfieViewPictureModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
      @NonNull Button buttonTakeAgain, @NonNull SquareImageView pictureImageView,
      @NonNull TextView selfieMode, @NonNull ConstraintLayout selfiePreview) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonTakeAgain = buttonTakeAgain;
    this.pictureImageView = pictureImageView;
    this.selfieMode = selfieMode;
    this.selfiePreview = selfiePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieViewPictureModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfieViewPictureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent instead
    // of the layout root, and bind must search the layout root. The parent still supplies layout
    // parameters, and attachment happens on the next lines.
    View root = inflater.inflate(R.layout.selfie_view_picture_mode, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfieViewPictureModeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves the ID of the first missing view. For
    // example, if button_confirm is found but button_take_again is not, the exception reports
    // button_take_again's resource name.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = (Button) rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_take_again;
      Button buttonTakeAgain = (Button) rootView.findViewById(id);
      if (buttonTakeAgain == null) {
        break missingId;
      }

      id = R.id.picture_image_view;
      SquareImageView pictureImageView = (SquareImageView) rootView.findViewById(id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.selfie_mode;
      TextView selfieMode = (TextView) rootView.findViewById(id);
      if (selfieMode == null) {
        break missingId;
      }

      id = R.id.selfie_preview;
      ConstraintLayout selfiePreview = (ConstraintLayout) rootView.findViewById(id);
      if (selfiePreview == null) {
        break missingId;
      }

      return new SelfieViewPictureModeBinding((LinearLayout) rootView, buttonConfirm,
          buttonTakeAgain, pictureImageView, selfieMode, selfiePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
