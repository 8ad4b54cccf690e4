/*
 * Binds the view_allowed_countries layout, a ConstraintLayout holding a country dropdown, two
 * section headers and a RecyclerView. inflate builds the tree and may add it to a parent before
 * calling bind. bind resolves the four children by id and returns them with the root. The first
 * child not found ends the search, and the thrown message carries its resource name. Ids use
 * underscores while fields use camel case, so each lookup pairs a snake_case id with its matching
 * field.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.incontrol.AllowedCountryDropdown;
import org.dorvorix.core.views.popup.SectionHeader;

public final class ViewAllowedCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllowedCountryDropdown dropdownCountries;

  /**
   * A second SectionHeader besides headerTitle; the two are told apart only by their ids.
   */
  @NonNull
  public final SectionHeader headerNoAllowedCountries;

  @NonNull
  public final SectionHeader headerTitle;

  @NonNull
  public final RecyclerView rcvCountries;

  private ViewAllowedCountriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllowedCountryDropdown dropdownCountries,
      @NonNull SectionHeader headerNoAllowedCountries,
      @NonNull SectionHeader headerTitle,
      @NonNull RecyclerView rcvCountries
      ) {
    this.rootView = rootView;
    this.dropdownCountries = dropdownCountries;
    this.headerNoAllowedCountries = headerNoAllowedCountries;
    this.headerTitle = headerTitle;
    this.rcvCountries = rcvCountries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllowedCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllowedCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent by hand, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_allowed_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllowedCountriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order: dropdown, the no-countries header, the title header, then the
    // list. For example, a tree with a dropdown but no header_no_allowed_countries is reported
    // with that id even if header_title is also missing.
    missingId: {
      id = R.id.dropdown_countries;
      AllowedCountryDropdown dropdownCountries = (AllowedCountryDropdown) rootView.findViewById(id);
      if (dropdownCountries == null) {
        break missingId;
      }

      id = R.id.header_no_allowed_countries;
      SectionHeader headerNoAllowedCountries = (SectionHeader) rootView.findViewById(id);
      if (headerNoAllowedCountries == null) {
        break missingId;
      }

      id = R.id.header_title;
      SectionHeader headerTitle = (SectionHeader) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.rcv_countries;
      RecyclerView rcvCountries = (RecyclerView) rootView.findViewById(id);
      if (rcvCountries == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, even though all four children
      // were found.
      return new ViewAllowedCountriesBinding((ConstraintLayout) rootView, dropdownCountries,
          headerNoAllowedCountries, headerTitle, rcvCountries);
    }
    // The message is built from the full resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
