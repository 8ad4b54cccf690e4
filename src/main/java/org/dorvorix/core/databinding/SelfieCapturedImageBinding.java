/*
 * Wraps the selfie_captured_image layout: a LinearLayout root with a SquareImageView for the
 * captured photo, a selfie_mode TextView and a selfie_preview RelativeLayout. bind resolves the
 * three children by id in that order. It returns the binding, or throws a NullPointerException
 * carrying the resource name of the first id it could not find. The inflate overloads only build
 * the tree and feed its root to bind.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class SelfieCapturedImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView capturedPhoto;

  @NonNull
  public final TextView selfieMode;

  /**
   * A container view found by id below the root; its own children are not bound here.
   */
  @NonNull
  public final RelativeLayout selfiePreview;

  private SelfieCapturedImageBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView capturedPhoto, @NonNull TextView selfieMode,
      @NonNull RelativeLayout selfiePreview) {
    this.rootView = rootView;
    this.capturedPhoto = capturedPhoto;
    this.selfieMode = selfieMode;
    this.selfiePreview = selfiePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieCapturedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfieCapturedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root LinearLayout for bind; attaching is left to addView,
    // which requires a parent.
    View root = inflater.inflate(R.layout.selfie_captured_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfieCapturedImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // If capturedPhoto exists but selfie_mode does not, the second check breaks with id set to
    // selfie_mode, and selfie_preview is never looked up.
    missingId: {
      id = R.id.capturedPhoto;
      SquareImageView capturedPhoto = rootView.findViewById(id);
      if (capturedPhoto == null) {
        break missingId;
      }

      id = R.id.selfie_mode;
      TextView selfieMode = rootView.findViewById(id);
      if (selfieMode == null) {
        break missingId;
      }

      id = R.id.selfie_preview;
      RelativeLayout selfiePreview = rootView.findViewById(id);
      if (selfiePreview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SelfieCapturedImageBinding((LinearLayout) rootView, capturedPhoto, selfieMode,
          selfiePreview);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
