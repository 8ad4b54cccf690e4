/*
 * Binds the charge_f2f_qr_nfc layout: a LinearLayout root with a cancel Button, three TextViews
 * and an ImageView with ID qrdecodeview. Both inflate overloads reach bind. bind finds the five
 * views in field order and either builds the binding or throws naming the first absent ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ChargeF2fQrNfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelView;

  @NonNull
  public final TextView chargeF2fFtvAmount;

  @NonNull
  public final TextView chargeF2fFtvHeader;

  @NonNull
  public final TextView chargeF2fFtvMessage;

  /**
   * Typed as plain ImageView, so bind accepts any ImageView subclass under this ID.
   */
  @NonNull
  public final ImageView qrdecodeview;

  private ChargeF2fQrNfcBinding(@NonNull LinearLayout rootView, @NonNull Button cancelView,
      @NonNull TextView chargeF2fFtvAmount, @NonNull TextView chargeF2fFtvHeader,
      @NonNull TextView chargeF2fFtvMessage, @NonNull ImageView qrdecodeview) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.chargeF2fFtvAmount = chargeF2fFtvAmount;
    this.chargeF2fFtvHeader = chargeF2fFtvHeader;
    this.chargeF2fFtvMessage = chargeF2fFtvMessage;
    this.qrdecodeview = qrdecodeview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeF2fQrNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeF2fQrNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the new LinearLayout, not the parent, for bind to
    // wrap; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_f2f_qr_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeF2fQrNfcBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the ID of a failed lookup is still known after the break.
    int id;
    missingId: {
      id = R.id.cancelView;
      Button cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      // Each TextView lookup overwrites id first, so a break from any of them reports that exact
      // ID.
      id = R.id.charge_f2f_ftv_amount;
      TextView chargeF2fFtvAmount = rootView.findViewById(id);
      if (chargeF2fFtvAmount == null) {
        break missingId;
      }

      id = R.id.charge_f2f_ftv_header;
      TextView chargeF2fFtvHeader = rootView.findViewById(id);
      if (chargeF2fFtvHeader == null) {
        break missingId;
      }

      id = R.id.charge_f2f_ftv_message;
      TextView chargeF2fFtvMessage = rootView.findViewById(id);
      if (chargeF2fFtvMessage == null) {
        break missingId;
      }

      id = R.id.qrdecodeview;
      ImageView qrdecodeview = rootView.findViewById(id);
      if (qrdecodeview == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ChargeF2fQrNfcBinding((LinearLayout) rootView, cancelView, chargeF2fFtvAmount,
          chargeF2fFtvHeader, chargeF2fFtvMessage, qrdecodeview);
    }
    // Suppose cancelView and the amount and header texts are present but the message text is
    // missing. Then id is R.id.charge_f2f_ftv_message, the thrown message ends with that entry's
    // resource name, and qrdecodeview is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
