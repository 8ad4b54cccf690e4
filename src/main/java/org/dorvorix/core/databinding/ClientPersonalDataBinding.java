/*
 * Binds the client_personal_data layout to typed references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up every required child by ID and wraps the
 * three separator views in their own SeparatorBinding. It then passes everything to the private
 * constructor. The resulting object holds only final references, keeps no other state and changes
 * nothing in the views. bind also works on a tree inflated elsewhere, as long as its root is a
 * ConstraintLayout and each required ID is found in it or below it; otherwise it throws.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.components.dropdown.language.LanguageDropdown;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.datepicker.FloatingLabelDatePicker;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ClientPersonalDataBinding implements ViewBinding {
  /**
   * Root of the tree that bind was given. It is private and reached through getRoot, and it is
   * typed as ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardholderNameContainer;

  /**
   * Holds the SeparatorBinding built from the view found under cardholdername_separator, not that
   * view itself. The same holds for editEmailSeparator and editPhoneSeparator.
   */
  @NonNull
  public final SeparatorBinding cardholdernameSeparator;

  @NonNull
  public final CurrencyDropdown chooseCurrency;

  @NonNull
  public final LanguageDropdown chooseLanguage;

  @NonNull
  public final CountryDropdown citizenship;

  @NonNull
  public final LinearLayout currencyContainer;

  @NonNull
  public final FloatingLabelDatePicker editBirthDate;

  @NonNull
  public final FloatingLabelEditText editCardholderName;

  @NonNull
  public final FloatingLabelEditText editEmail;

  @NonNull
  public final FrameLayout editEmailContainer;

  /**
   * Binding for the view under edit_email_separator. The similarly named editEmailSeparator1 below
   * is a separate FrameLayout, found under the editEmailSeparator ID.
   */
  @NonNull
  public final SeparatorBinding editEmailSeparator;

  @NonNull
  public final FrameLayout editEmailSeparator1;

  @NonNull
  public final FloatingLabelEditText editName;

  @NonNull
  public final FloatingLabelEditText editPhone;

  @NonNull
  public final SeparatorBinding editPhoneSeparator;

  @NonNull
  public final FloatingLabelEditText editSurname;

  @NonNull
  public final FloatingLabelEditText idCode;

  @NonNull
  public final LinearLayout nameSurnameContainer;

  @NonNull
  public final SectionHeader personalDataHeaderYou;

  @NonNull
  public final FrameLayout phoneSeparatorContainer;

  @NonNull
  public final CompoundAddressView registeredAddressView;

  /**
   * Private, so instances come only from bind, which has null-checked every argument before
   * calling it. The constructor just stores each reference.
   */
  private ClientPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardholderNameContainer,
      @NonNull SeparatorBinding cardholdernameSeparator, @NonNull CurrencyDropdown chooseCurrency,
      @NonNull LanguageDropdown chooseLanguage, @NonNull CountryDropdown citizenship,
      @NonNull LinearLayout currencyContainer,
      @NonNull FloatingLabelDatePicker editBirthDate,
      @NonNull FloatingLabelEditText editCardholderName,
      @NonNull FloatingLabelEditText editEmail, @NonNull FrameLayout editEmailContainer,
      @NonNull SeparatorBinding editEmailSeparator, @NonNull FrameLayout editEmailSeparator1,
      @NonNull FloatingLabelEditText editName, @NonNull FloatingLabelEditText editPhone,
      @NonNull SeparatorBinding editPhoneSeparator,
      @NonNull FloatingLabelEditText editSurname, @NonNull FloatingLabelEditText idCode,
      @NonNull LinearLayout nameSurnameContainer, @NonNull SectionHeader personalDataHeaderYou,
      @NonNull FrameLayout phoneSeparatorContainer,
      @NonNull CompoundAddressView registeredAddressView) {
    this.rootView = rootView;
    this.cardholderNameContainer = cardholderNameContainer;
    this.cardholdernameSeparator = cardholdernameSeparator;
    this.chooseCurrency = chooseCurrency;
    this.chooseLanguage = chooseLanguage;
    this.citizenship = citizenship;
    this.currencyContainer = currencyContainer;
    this.editBirthDate = editBirthDate;
    this.editCardholderName = editCardholderName;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.editEmailSeparator = editEmailSeparator;
    this.editEmailSeparator1 = editEmailSeparator1;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editPhoneSeparator = editPhoneSeparator;
    this.editSurname = editSurname;
    this.idCode = idCode;
    this.nameSurnameContainer = nameSurnameContainer;
    this.personalDataHeaderYou = personalDataHeaderYou;
    this.phoneSeparatorContainer = phoneSeparatorContainer;
    this.registeredAddressView = registeredAddressView;
  }

  /**
   * Returns the same root view that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout params from a parent, and the
   * caller has to attach it.
   */
  @NonNull
  public static ClientPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, even when attaching is wanted. The parent is
    // then used only to build the root's layout params. Because of this, bind always receives the
    // inflated root rather than the parent, which inflate would return with attachToRoot true. The
    // attaching itself is done by the explicit addView below.
    View root = inflater.inflate(R.layout.client_personal_data, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientPersonalDataBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed, which the error message below reports.
    int id;
    // Lookups run in this fixed order and the first null breaks out of the block. For example, if
    // both edit_email and idCode were missing, only edit_email would be named.
    missingId: {
      id = R.id.cardholderNameContainer;
      FrameLayout cardholderNameContainer = rootView.findViewById(id);
      if (cardholderNameContainer == null) {
        break missingId;
      }

      id = R.id.cardholdername_separator;
      // Looked up as a plain View because only SeparatorBinding.bind needs it. The null check
      // comes first, so SeparatorBinding.bind is never handed null.
      View cardholdernameSeparator = rootView.findViewById(id);
      if (cardholdernameSeparator == null) {
        break missingId;
      }
      SeparatorBinding binding_cardholdernameSeparator = SeparatorBinding.bind(cardholdernameSeparator);

      id = R.id.choose_currency;
      CurrencyDropdown chooseCurrency = rootView.findViewById(id);
      if (chooseCurrency == null) {
        break missingId;
      }

      id = R.id.choose_language;
      LanguageDropdown chooseLanguage = rootView.findViewById(id);
      if (chooseLanguage == null) {
        break missingId;
      }

      id = R.id.citizenship;
      CountryDropdown citizenship = rootView.findViewById(id);
      if (citizenship == null) {
        break missingId;
      }

      id = R.id.currencyContainer;
      LinearLayout currencyContainer = rootView.findViewById(id);
      if (currencyContainer == null) {
        break missingId;
      }

      id = R.id.edit_birth_date;
      FloatingLabelDatePicker editBirthDate = rootView.findViewById(id);
      if (editBirthDate == null) {
        break missingId;
      }

      id = R.id.edit_cardholder_name;
      FloatingLabelEditText editCardholderName = rootView.findViewById(id);
      if (editCardholderName == null) {
        break missingId;
      }

      id = R.id.edit_email;
      FloatingLabelEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editEmailContainer;
      FrameLayout editEmailContainer = rootView.findViewById(id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_email_separator;
      View editEmailSeparator = rootView.findViewById(id);
      if (editEmailSeparator == null) {
        break missingId;
      }
      SeparatorBinding binding_editEmailSeparator = SeparatorBinding.bind(editEmailSeparator);

      // This is a different ID from edit_email_separator above, despite the similar name. The view
      // it finds goes into editEmailSeparator1.
      id = R.id.editEmailSeparator;
      FrameLayout editEmailSeparator1 = rootView.findViewById(id);
      if (editEmailSeparator1 == null) {
        break missingId;
      }

      id = R.id.edit_name;
      FloatingLabelEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      FloatingLabelEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone_separator;
      View editPhoneSeparator = rootView.findViewById(id);
      if (editPhoneSeparator == null) {
        break missingId;
      }
      SeparatorBinding binding_editPhoneSeparator = SeparatorBinding.bind(editPhoneSeparator);

      id = R.id.edit_surname;
      FloatingLabelEditText editSurname = rootView.findViewById(id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.idCode;
      FloatingLabelEditText idCode = rootView.findViewById(id);
      if (idCode == null) {
        break missingId;
      }

      id = R.id.nameSurnameContainer;
      LinearLayout nameSurnameContainer = rootView.findViewById(id);
      if (nameSurnameContainer == null) {
        break missingId;
      }

      id = R.id.personal_data_header_you;
      SectionHeader personalDataHeaderYou = rootView.findViewById(id);
      if (personalDataHeaderYou == null) {
        break missingId;
      }

      id = R.id.phoneSeparatorContainer;
      FrameLayout phoneSeparatorContainer = rootView.findViewById(id);
      if (phoneSeparatorContainer == null) {
        break missingId;
      }

      id = R.id.registered_address_view;
      CompoundAddressView registeredAddressView = rootView.findViewById(id);
      if (registeredAddressView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout, even when all the children exist.
      return new ClientPersonalDataBinding((ConstraintLayout) rootView, cardholderNameContainer,
          binding_cardholdernameSeparator, chooseCurrency, chooseLanguage, citizenship,
          currencyContainer, editBirthDate, editCardholderName, editEmail, editEmailContainer,
          binding_editEmailSeparator, editEmailSeparator1, editName, editPhone,
          binding_editPhoneSeparator, editSurname, idCode, nameSurnameContainer,
          personalDataHeaderYou, phoneSeparatorContainer, registeredAddressView);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. A missing edit_name
    // therefore gives a message ending in id/edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding never has an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
