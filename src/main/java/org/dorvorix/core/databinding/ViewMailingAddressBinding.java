/*
 * Holds typed references to the mailing-address form's views: four text fields, a city container,
 * a country dropdown, a section header and a checkbox. Callers either call inflate, which builds
 * the layout and hands its root to bind, or pass an existing view tree straight to bind. bind
 * looks up every view by ID once and fails on the first one it cannot find, so code using the
 * binding reads the public fields instead of searching the tree again.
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
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.clean.feature.ui.view.country.CountryDropdown;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewMailingAddressBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText addressLineOne;

  @NonNull
  public final FloatingLabelEditText addressLineTwo;

  @NonNull
  public final FloatingLabelEditText city;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final CountryDropdown countrySelector;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final FloatingLabelEditText postalCode;

  @NonNull
  public final MirroredCheckBox sameAsRegistrationCheckbox;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ViewMailingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText addressLineOne,
      @NonNull FloatingLabelEditText addressLineTwo, @NonNull FloatingLabelEditText city,
      @NonNull LinearLayout cityContainer, @NonNull CountryDropdown countrySelector,
      @NonNull SectionHeader header, @NonNull FloatingLabelEditText postalCode,
      @NonNull MirroredCheckBox sameAsRegistrationCheckbox) {
    this.rootView = rootView;
    this.addressLineOne = addressLineOne;
    this.addressLineTwo = addressLineTwo;
    this.city = city;
    this.cityContainer = cityContainer;
    this.countrySelector = countrySelector;
    this.header = header;
    this.postalCode = postalCode;
    this.sameAsRegistrationCheckbox = sameAsRegistrationCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and no attachment, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ViewMailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater create layout params suited to that parent
    // without attaching; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_mailing_address, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMailingAddressBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the first view that was
    // absent.
    int id;
    // A missing view breaks out of this labelled block, skipping the constructor and reaching the
    // throw; lookups run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.addressLineOne;
      FloatingLabelEditText addressLineOne = rootView.findViewById(id);
      if (addressLineOne == null) {
        break missingId;
      }

      id = R.id.addressLineTwo;
      FloatingLabelEditText addressLineTwo = rootView.findViewById(id);
      if (addressLineTwo == null) {
        break missingId;
      }

      id = R.id.city;
      FloatingLabelEditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityContainer;
      LinearLayout cityContainer = rootView.findViewById(id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      CountryDropdown countrySelector = rootView.findViewById(id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.postalCode;
      FloatingLabelEditText postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.sameAsRegistrationCheckbox;
      MirroredCheckBox sameAsRegistrationCheckbox = rootView.findViewById(id);
      if (sameAsRegistrationCheckbox == null) {
        break missingId;
      }

      return new ViewMailingAddressBinding((ConstraintLayout) rootView, addressLineOne,
          addressLineTwo, city, cityContainer, countrySelector, header, postalCode,
          sameAsRegistrationCheckbox);
    }
    // getResourceName turns the numeric ID into its resource name, so a layout without the city
    // field fails with a message naming city rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
