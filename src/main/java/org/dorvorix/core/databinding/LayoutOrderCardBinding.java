/*
 * Inflates or wraps the layout_order_card layout, a LinearLayout root holding a
 * CardholderNameView, a MailingAddressView and an EnterPinView. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves holderName, mailingAddress and pin in that
 * order. It builds the immutable holder or throws NullPointerException naming the first ID not
 * found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.order.view.CardholderNameView;
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView;
import org.dorvorix.core.clean.feature.ui.view.address.MailingAddressView;

public final class LayoutOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardholderNameView holderName;

  @NonNull
  public final MailingAddressView mailingAddress;

  @NonNull
  public final EnterPinView pin;

  private LayoutOrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardholderNameView holderName, @NonNull MailingAddressView mailingAddress,
      @NonNull EnterPinView pin) {
    this.rootView = rootView;
    this.holderName = holderName;
    this.mailingAddress = mailingAddress;
    this.pin = pin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates free-standing, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater is told not to attach. The root is
    // attached by addView instead, and only if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.holderName;
      // Each lookup's result is implicitly cast to the custom view type. A different view class
      // under an ID throws ClassCastException here instead of breaking to the message below.
      CardholderNameView holderName = rootView.findViewById(id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.mailingAddress;
      MailingAddressView mailingAddress = rootView.findViewById(id);
      if (mailingAddress == null) {
        break missingId;
      }

      id = R.id.pin;
      EnterPinView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups succeed.
      return new LayoutOrderCardBinding((LinearLayout) rootView, holderName, mailingAddress, pin);
    }
    // id holds the first failing ID. If holderName is found but mailingAddress is not,
    // R.id.mailingAddress is named, and pin is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
