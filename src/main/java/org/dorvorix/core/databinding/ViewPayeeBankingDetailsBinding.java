/*
 * Binds the payee banking-details form: name and surname fields, account and bank-code fields,
 * country, currency and transfer-type dropdowns, an address view, a header, and the
 * ConstraintLayout helpers (groups, barriers and guidelines) that lay them out. Callers use
 * inflate, which builds the layout and passes its root to bind, or call bind on an existing tree.
 * bind finds each view by ID in a fixed order and throws, naming the first missing ID, before any
 * instance is created. The root is exposed twice: through getRoot and as rootConstraintLayout,
 * both the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.components.dropdown.payee.PayeeTypeDropdown;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewPayeeBankingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompoundAddressView addressView;

  @NonNull
  public final FloatingLabelEditText bankIdBicSwift;

  @NonNull
  public final CountryDropdown bankingCountry;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references at once; flipping it changes several fields together.
   */
  @NonNull
  public final Group bankingCredentials;

  @NonNull
  public final CurrencyDropdown bankingCurrency;

  @NonNull
  public final SectionHeader bankingDetailsHeader;

  /**
   * A Barrier takes its position from the edge of the views it references, so views constrained to
   * it move as those views grow or hide.
   */
  @NonNull
  public final Barrier bankingRegionBarrier;

  /**
   * Guidelines draw nothing; they only give fixed anchor positions that other views in the layout
   * are constrained to.
   */
  @NonNull
  public final Guideline glVertical46p;

  @NonNull
  public final Guideline glVerticalHalf;

  @NonNull
  public final FloatingLabelEditText ibanAccountName;

  @NonNull
  public final FloatingLabelEditText payeeName;

  @NonNull
  public final Barrier payeeNameBarrier;

  @NonNull
  public final FloatingLabelEditText payeeSurname;

  /**
   * A second Group; toggling it and bankingCredentials together lets the form switch between sets
   * of fields without touching each view.
   */
  @NonNull
  public final Group regionCredentials;

  /**
   * The same object as rootView, not a child looked up by ID, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final PayeeTypeDropdown transferType;

  /**
   * Private, so only bind can build an instance, and only after all sixteen lookups have
   * succeeded.
   */
  private ViewPayeeBankingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompoundAddressView addressView,
      @NonNull FloatingLabelEditText bankIdBicSwift, @NonNull CountryDropdown bankingCountry,
      @NonNull Group bankingCredentials, @NonNull CurrencyDropdown bankingCurrency,
      @NonNull SectionHeader bankingDetailsHeader, @NonNull Barrier bankingRegionBarrier,
      @NonNull Guideline glVertical46p, @NonNull Guideline glVerticalHalf,
      @NonNull FloatingLabelEditText ibanAccountName, @NonNull FloatingLabelEditText payeeName,
      @NonNull Barrier payeeNameBarrier, @NonNull FloatingLabelEditText payeeSurname,
      @NonNull Group regionCredentials, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull PayeeTypeDropdown transferType) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.bankIdBicSwift = bankIdBicSwift;
    this.bankingCountry = bankingCountry;
    this.bankingCredentials = bankingCredentials;
    this.bankingCurrency = bankingCurrency;
    this.bankingDetailsHeader = bankingDetailsHeader;
    this.bankingRegionBarrier = bankingRegionBarrier;
    this.glVertical46p = glVertical46p;
    this.glVerticalHalf = glVerticalHalf;
    this.ibanAccountName = ibanAccountName;
    this.payeeName = payeeName;
    this.payeeNameBarrier = payeeNameBarrier;
    this.payeeSurname = payeeSurname;
    this.regionCredentials = regionCredentials;
    this.rootConstraintLayout = rootConstraintLayout;
    this.transferType = transferType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayeeBankingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayeeBankingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without letting the
    // inflater attach it; attaching happens by hand below.
    View root = inflater.inflate(R.layout.view_payee_banking_details, parent, false);
    // Setting attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayeeBankingDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it holds the first missing view's ID for the
    // message below.
    int id;
    missingId: {
      // Resource names here use snake case such as address_view, while some field names differ
      // from them, like transfer_type becoming transferType; renaming an ID in the layout must be
      // mirrored in these lookups.
      id = R.id.address_view;
      CompoundAddressView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.bank_id_bic_swift;
      FloatingLabelEditText bankIdBicSwift = rootView.findViewById(id);
      if (bankIdBicSwift == null) {
        break missingId;
      }

      id = R.id.banking_country;
      CountryDropdown bankingCountry = rootView.findViewById(id);
      if (bankingCountry == null) {
        break missingId;
      }

      id = R.id.banking_credentials;
      Group bankingCredentials = rootView.findViewById(id);
      if (bankingCredentials == null) {
        break missingId;
      }

      id = R.id.banking_currency;
      CurrencyDropdown bankingCurrency = rootView.findViewById(id);
      if (bankingCurrency == null) {
        break missingId;
      }

      id = R.id.banking_details_header;
      SectionHeader bankingDetailsHeader = rootView.findViewById(id);
      if (bankingDetailsHeader == null) {
        break missingId;
      }

      id = R.id.banking_region_barrier;
      Barrier bankingRegionBarrier = rootView.findViewById(id);
      if (bankingRegionBarrier == null) {
        break missingId;
      }

      id = R.id.glVertical46p;
      Guideline glVertical46p = rootView.findViewById(id);
      if (glVertical46p == null) {
        break missingId;
      }

      id = R.id.glVerticalHalf;
      Guideline glVerticalHalf = rootView.findViewById(id);
      if (glVerticalHalf == null) {
        break missingId;
      }

      id = R.id.iban_account_name;
      FloatingLabelEditText ibanAccountName = rootView.findViewById(id);
      if (ibanAccountName == null) {
        break missingId;
      }

      id = R.id.payee_name;
      FloatingLabelEditText payeeName = rootView.findViewById(id);
      if (payeeName == null) {
        break missingId;
      }

      id = R.id.payee_name_barrier;
      Barrier payeeNameBarrier = rootView.findViewById(id);
      if (payeeNameBarrier == null) {
        break missingId;
      }

      id = R.id.payee_surname;
      FloatingLabelEditText payeeSurname = rootView.findViewById(id);
      if (payeeSurname == null) {
        break missingId;
      }

      id = R.id.region_credentials;
      Group regionCredentials = rootView.findViewById(id);
      if (regionCredentials == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast runs before transfer_type is
      // checked, so a non-ConstraintLayout root throws ClassCastException even when that view is
      // also missing.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.transfer_type;
      PayeeTypeDropdown transferType = rootView.findViewById(id);
      if (transferType == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as
      // rootConstraintLayout.
      return new ViewPayeeBankingDetailsBinding((ConstraintLayout) rootView, addressView,
          bankIdBicSwift, bankingCountry, bankingCredentials, bankingCurrency,
          bankingDetailsHeader, bankingRegionBarrier, glVertical46p, glVerticalHalf,
          ibanAccountName, payeeName, payeeNameBarrier, payeeSurname, regionCredentials,
          rootConstraintLayout, transferType);
    }
    // Converts the numeric ID to its resource name, so a layout lacking the bank code field fails
    // naming bank_id_bic_swift rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
