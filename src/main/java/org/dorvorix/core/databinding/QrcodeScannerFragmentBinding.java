/*
 * Binds the qrcode_scanner_fragment layout, a FrameLayout root with a description TextView and an
 * AutoFitTextureView, to typed fields. Both inflate overloads create the tree and delegate to
 * bind, attaching it to a parent only when asked. bind looks up the description text and then
 * textureView by id, returning the binding when both exist and throwing otherwise.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.hardware.camera2.AutoFitTextureView;

public final class QrcodeScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextForQrCode;

  @NonNull
  public final AutoFitTextureView textureView;

  private QrcodeScannerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextForQrCode, @NonNull AutoFitTextureView textureView) {
    this.rootView = rootView;
    this.descriptionTextForQrCode = descriptionTextForQrCode;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout-params type here; attaching is left to the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScannerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description_text_for_qr_code;
      TextView descriptionTextForQrCode = rootView.findViewById(id);
      if (descriptionTextForQrCode == null) {
        break missingId;
      }

      id = R.id.textureView;
      AutoFitTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast; a root of any other class throws
      // ClassCastException once both children are found.
      return new QrcodeScannerFragmentBinding((FrameLayout) rootView, descriptionTextForQrCode,
          textureView);
    }
    // For example, a tree with the description text but no textureView breaks at the second check,
    // so id is R.id.textureView and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
