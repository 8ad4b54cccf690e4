/*
 * Binds the view_address_cardholder_name layout, a LinearLayout that holds a cardholder name view,
 * a mailing address view and a PIN entry view. Both inflate overloads finish in bind, which looks
 * up the three children by id in that order and stores them with the root. A missing child stops
 * the lookups and raises a NullPointerException carrying the child's resource name. The custom
 * views are cast straight from findViewById, so a view with the right id but the wrong class
 * throws ClassCastException instead.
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

public final class ViewAddressCardholderNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardholderNameView holderName;

  @NonNull
  public final MailingAddressView mailingAddress;

  @NonNull
  public final EnterPinView pin;

  private ViewAddressCardholderNameBinding(@NonNull LinearLayout rootView,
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
  public static ViewAddressCardholderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressCardholderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent, if given, only shapes layout params; when true it must
    // be non-null because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.view_address_cardholder_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressCardholderNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is holderName, mailingAddress, pin. If only pin is missing, id ends as R.id.pin
    // and that is the name reported below.
    missingId: {
      id = R.id.holderName;
      CardholderNameView holderName = (CardholderNameView) rootView.findViewById(id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.mailingAddress;
      MailingAddressView mailingAddress = (MailingAddressView) rootView.findViewById(id);
      if (mailingAddress == null) {
        break missingId;
      }

      id = R.id.pin;
      EnterPinView pin = (EnterPinView) rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      return new ViewAddressCardholderNameBinding((LinearLayout) rootView, holderName,
          mailingAddress, pin);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
