/*
 * Binds the qrcode_scanner layout, a FrameLayout root containing a description TextView and a
 * QRCodeReaderView from the qrcodereaderview library, to typed fields. The inflate overloads build
 * the tree, optionally attach it, and pass the root to bind. bind finds the description text first
 * and the reader view second, returning the binding only when both are present.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.dorvorix.core.R;

public final class QrcodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextForQrCode;

  @NonNull
  public final QRCodeReaderView qrdecoderview;

  private QrcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextForQrCode, @NonNull QRCodeReaderView qrdecoderview) {
    this.rootView = rootView;
    this.descriptionTextForQrCode = descriptionTextForQrCode;
    this.qrdecoderview = qrdecoderview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller attaches getRoot() where the scanner should
    // appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params for parent.
    // addView below runs only when asked, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.qrcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description_text_for_qr_code;
      TextView descriptionTextForQrCode = rootView.findViewById(id);
      if (descriptionTextForQrCode == null) {
        break missingId;
      }

      id = R.id.qrdecoderview;
      QRCodeReaderView qrdecoderview = rootView.findViewById(id);
      if (qrdecoderview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, so a tree with another root class throws
      // ClassCastException after both lookups.
      return new QrcodeScannerBinding((FrameLayout) rootView, descriptionTextForQrCode,
          qrdecoderview);
    }
    // Since the description text is resolved first, a tree lacking both views reports
    // description_text_for_qr_code rather than qrdecoderview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
