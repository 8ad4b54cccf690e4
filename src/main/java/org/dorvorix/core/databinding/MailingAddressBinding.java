/*
 * Holds typed references to the views of the mailing_address layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout, optionally add it to a parent, and
 * then hand the root to bind. bind looks up seven child views by ID and builds the immutable
 * holder through the private constructor. Callers either inflate a fresh tree or bind an existing
 * one, and in both cases a missing child makes bind throw instead of returning a partial binding.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class MailingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryDropdown chooseCountry;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingLabelEditText editAddressLine1;

  @NonNull
  public final FloatingLabelEditText editAddressLine2;

  @NonNull
  public final FloatingLabelEditText editCity;

  @NonNull
  public final FloatingLabelEditText editPostalCode;

  @NonNull
  public final SectionHeader mailingAddressHeader;

  private MailingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryDropdown chooseCountry, @NonNull LinearLayout container,
      @NonNull FloatingLabelEditText editAddressLine1,
      @NonNull FloatingLabelEditText editAddressLine2, @NonNull FloatingLabelEditText editCity,
      @NonNull FloatingLabelEditText editPostalCode,
      @NonNull SectionHeader mailingAddressHeader) {
    this.rootView = rootView;
    this.chooseCountry = chooseCountry;
    this.container = container;
    this.editAddressLine1 = editAddressLine1;
    this.editAddressLine2 = editAddressLine2;
    this.editCity = editCity;
    this.editPostalCode = editPostalCode;
    this.mailingAddressHeader = mailingAddressHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies its layout parameters; the view is then
    // added by hand so bind always receives the layout root.
    View root = inflater.inflate(R.layout.mailing_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailingAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Lookups run in field order and the block exits at the first failure, so if both edit_city
    // and edit_postal_code are absent the exception names edit_city.
    missingId: {
      id = R.id.choose_country;
      CountryDropdown chooseCountry = rootView.findViewById(id);
      if (chooseCountry == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_address_line1;
      FloatingLabelEditText editAddressLine1 = rootView.findViewById(id);
      if (editAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edit_address_line2;
      FloatingLabelEditText editAddressLine2 = rootView.findViewById(id);
      if (editAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edit_city;
      FloatingLabelEditText editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_postal_code;
      FloatingLabelEditText editPostalCode = rootView.findViewById(id);
      if (editPostalCode == null) {
        break missingId;
      }

      id = R.id.mailing_address_header;
      SectionHeader mailingAddressHeader = rootView.findViewById(id);
      if (mailingAddressHeader == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all seven lookups have succeeded.
      return new MailingAddressBinding((ConstraintLayout) rootView, chooseCountry, container,
          editAddressLine1, editAddressLine2, editCity, editPostalCode, mailingAddressHeader);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // which layout ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
