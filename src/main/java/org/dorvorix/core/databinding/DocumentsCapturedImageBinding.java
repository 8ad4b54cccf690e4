/*
 * Wraps the documents_captured_image layout, whose only view is an ImageView root. bind looks up
 * no children; it treats the root itself as the captured photo. As a result, getRoot and
 * capturedPhoto refer to the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * A view binding class for the layout R.layout.documents_captured_image. Instances of this class
 * should be obtained by calling the static inflate() or bind() methods.
 */
public final class DocumentsCapturedImageBinding implements ViewBinding {
  /**
   * Refers to the same object as capturedPhoto.
   */
  @NonNull
  private final ImageView rootView;

  /**
   * Not a child view: bind assigns it the root itself.
   */
  @NonNull
  public final ImageView capturedPhoto;

  private DocumentsCapturedImageBinding(@NonNull ImageView rootView,
                                        @NonNull ImageView capturedPhoto) {
    this.rootView = rootView;
    this.capturedPhoto = capturedPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the ImageView's layout_ attributes stay unresolved until the caller attaches
   * it.
   */
  @NonNull
  public static DocumentsCapturedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsCapturedImageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the ImageView root, which bind casts next.
    View root = inflater.inflate(R.layout.documents_captured_image, parent, false);
    // A null parent fails here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsCapturedImageBinding bind(@NonNull View rootView) {
    // No findViewById call runs here to fail on null, so this check is what keeps a null root out
    // of both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with a ClassCastException.
    ImageView capturedPhoto = (ImageView) rootView;

    return new DocumentsCapturedImageBinding((ImageView) rootView, capturedPhoto);
  }
}
