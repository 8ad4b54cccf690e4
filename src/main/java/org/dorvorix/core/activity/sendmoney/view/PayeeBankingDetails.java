/*
 * A payee banking form inside a ConstraintLayout. It reshapes its account, bank-code, country,
 * currency and address widgets to match the transfer type that is selected. A user pick in the
 * transfer-type dropdown and a call to populateFields both go through showTransferTypeBlock. That
 * method clears the account and bank-code values, runs one per-type configure method and then
 * replaces the validators on the matching form fields. The Form and the FieldEditTextWatcher come
 * from outside through initForm and setFieldEditTextWatcher. addFormFields registers widgets on
 * that form, and gatherData and populateFields copy values between the widgets and a Payee in
 * opposite directions.
 */
package org.dorvorix.core.activity.sendmoney.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.Arrays;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.sendmoney.validator.BankingDetailsValidators;
import org.dorvorix.core.activity.sendmoney.validator.FieldEditTextWatcher;
import org.dorvorix.core.activity.sendmoney.validator.HUFValidator;
import org.dorvorix.core.activity.sendmoney.validator.SortCodeTextWatcher;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.components.dropdown.payee.PayeeTypeDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.BicSwiftValidator;
import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.ProfileCredentialsManager;
import org.dorvorix.core.managers.TransferTypeManager;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.model.TransferType;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.utils.text.BbanFormattingTextWatcher;
import org.dorvorix.core.utils.text.IbanFormattingTextWatcher;
import org.dorvorix.core.utils.text.InputAwareTextWatcher;
import org.dorvorix.core.utils.text.NrbFormattingTextWatcher;
import org.dorvorix.core.utils.text.postalcode.PostalCodeFormatterForCountryListener;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class PayeeBankingDetails extends ConstraintLayout {

    private FloatingLabelEditText nameEditText;
    private FloatingLabelEditText surnameEditText;
    private PayeeTypeDropdown transferTypeDropdown;
    private CurrencyDropdown currencyDropdown;
    private CountryDropdown countryDropdown;
    private FloatingLabelEditText ibanAccountName;
    private FloatingLabelEditText bankIdBicSwiftEditText;
    private CompoundAddressView addressView;
    private View bankingCredentials;
    private View regionCredentials;

    /**
     * The formatter attached to the account field for the current type. Each configure method
     * removes it before the NRB, BBAN or IBAN branch attaches a new one, so only one formatter
     * stored here is listening at a time.
     */
    private InputAwareTextWatcher accountTextWatcher;
    /**
     * One shared sort-code watcher instance. The GBP block removes it before adding it so that
     * repeated GBP selections do not stack it, and the SEPA and SWIFT blocks remove the same
     * object.
     */
    private SortCodeTextWatcher sortCodeTextWatcher = new SortCodeTextWatcher();
    /**
     * A single all-caps filter instance, so the GBP block can remove the exact filter object that
     * the SEPA or SWIFT block added to the bank-code field.
     */
    private InputFilter allCapsInputFilter = new InputFilter.AllCaps();
    /**
     * The watcher attached to every form field in addFormFields. It stays null until
     * setFieldEditTextWatcher is called.
     */
    private FieldEditTextWatcher fieldEditTextWatcher;
    /**
     * Null until initForm runs. showTransferTypeBlock checks for null, but the transfer-type
     * listener and addFormFields do not.
     */
    private Form form;

    /**
     * Inflates the layout into this view before looking up children, and looks up children before
     * configuring them, because configureWidgets uses fields that initWidgets assigns.
     */
    public PayeeBankingDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_payee_banking_details, this);

        initWidgets();
        configureWidgets();
    }

    private void initWidgets() {
        nameEditText = findViewById(R.id.payee_name);
        surnameEditText = findViewById(R.id.payee_surname);
        transferTypeDropdown = findViewById(R.id.transfer_type);
        bankingCredentials = findViewById(R.id.banking_credentials);
        regionCredentials = findViewById(R.id.region_credentials);
        currencyDropdown = findViewById(R.id.banking_currency);
        countryDropdown = findViewById(R.id.banking_country);
        ibanAccountName = findViewById(R.id.iban_account_name);
        bankIdBicSwiftEditText = findViewById(R.id.bank_id_bic_swift);
        addressView = findViewById(R.id.address_view);
    }

    public void initForm(Form form) {
        this.form = form;
    }

    /**
     * The currency dropdown starts with bank-purpose currencies and read-only. Later, a transfer
     * type's configure method decides whether the user may change it.
     */
    private void configureWidgets() {
        currencyDropdown.setItemList(CurrencyManager.getInstance().getCurrencies(CurrencyManager.Purpose.BANK));
        currencyDropdown.setReadOnly(true);

        // Runs on each selection change. The form must already hold a field for countryDropdown,
        // because findFormField's result is used without a null check. Clearing that field's error
        // state stops a country error from the previous type from staying on screen.
        transferTypeDropdown.addOnSelectedItemChangedListener(type -> {
            showTransferTypeBlock(type);
            form.findFormField(countryDropdown).getInput().setWidgetErroredState(false);
        });

        // Keeps the address postal-code formatting in step with whichever country the banking
        // country dropdown holds.
        countryDropdown.addOnSelectedItemChangedListener(new PostalCodeFormatterForCountryListener(addressView.getPostalCodeEditText()));
        // Both address lines share the same length cap, read from an integer resource.
        addressView.getLine1AddressEditText().setMaxLength(getResources().getInteger(R.integer.payee_max_address_length));
        addressView.getLine2AddressEditText().setMaxLength(getResources().getInteger(R.integer.payee_max_address_length));
    }

    /**
     * Applies the flag to every editable widget. A later transfer-type change calls setReadOnly on
     * the country and currency dropdowns again, which can undo this flag for those two.
     */
    public void setReadOnly(boolean isReadOnly) {
        nameEditText.setReadOnly(isReadOnly);
        surnameEditText.setReadOnly(isReadOnly);
        transferTypeDropdown.setReadOnly(isReadOnly);
        countryDropdown.setReadOnly(isReadOnly);
        currencyDropdown.setReadOnly(isReadOnly);
        bankIdBicSwiftEditText.setReadOnly(isReadOnly);
        ibanAccountName.setReadOnly(isReadOnly);
        addressView.getPostalCodeEditText().setReadOnly(isReadOnly);
        addressView.getCityEditText().setReadOnly(isReadOnly);
        addressView.getLine1AddressEditText().setReadOnly(isReadOnly);
        addressView.getLine2AddressEditText().setReadOnly(isReadOnly);
    }

    /**
     * Shared entry point for user selection and populateFields. The value resets here are why
     * populateFields must call this before filling in stored account and bank-code values.
     */
    private void showTransferTypeBlock(TransferType type) {
        bankingCredentials.setVisibility(VISIBLE);
        regionCredentials.setVisibility(VISIBLE);
        // Only the address view's own country dropdown is hidden. The banking country dropdown
        // carries the payee's country instead.
        addressView.setCountryDropdownVisibility(false);

        // Clears values formatted for the previous type, so an NRB number is not left in a field
        // now expecting an IBAN or sort code.
        ibanAccountName.setValue("");
        bankIdBicSwiftEditText.setValue("");
        // The validator is fetched for the new type here but is only attached to the account field
        // after the switch, and only when a form is present.
        IFormValidator<CharSequence> validator = BankingDetailsValidators.getValidator(type);

        // Codes not listed get only the visibility reset, the cleared values and the validator
        // swap. Each local branch runs its country-specific block first and then
        // configureSpecificTransferTypeViews, so the type's defaults and editability flags win
        // over the country and currency set in the block.
        switch (type.getCode()) {
            case LOCAL_PLN:
                configurePolandTransferTypeBlock();
                configureSpecificTransferTypeViews(type);
                break;
            case LOCAL_GBP:
                configureGreatBritainPoundTransferTypeBlock();
                configureSpecificTransferTypeViews(type);
                break;
            case LOCAL_HUF:
                configureHungarianForintTransferTypeBlock();
                configureSpecificTransferTypeViews(type);
                break;
            case SEPA:
                // The currency is fixed to the type's default, while the country list is requested
                // asynchronously. The dropdown list is replaced only when the callback's success
                // runs, so it arrives after the type switch has finished.
                configureEuropeanTransferTypeBlock(type.getDefaultCurrency());
                String transferCode = String.valueOf(PaymentType.SEPA.getCode());
                CountryManager.getInstance().getBankTransferAvailableCountries(transferCode, new RxDefaultCallback<List<Country>>() {
                    @Override
                    public void success(List<Country> countries) {
                        countryDropdown.setItemList(countries);
                    }
                });
                // Hiding the address makes isShown false, so gatherData skips the address fields
                // for SEPA. Clearing them drops any address typed under SWIFT.
                addressView.setVisibility(GONE);
                addressView.clearFields();
                break;
            case SWIFT:
                // The other-transfer block makes the address view visible, so for SWIFT gatherData
                // does copy the postal code, city and both address lines.
                configureOtherTransferTypeBlock();
                String countryTransferCode = String.valueOf(PaymentType.SWIFT.getCode());
                CountryManager.getInstance().getBankTransferAvailableCountries(countryTransferCode, new RxDefaultCallback<List<Country>>() {
                    @Override
                    public void success(List<Country> countries) {
                        countryDropdown.setItemList(countries);
                    }
                });
                break;
        }
        // clearValidatorList runs before adding, so validators from earlier types never pile up on
        // the same field. A field that the form does not hold is left alone.
        if (form != null) {
            if (form.findFormField(ibanAccountName) != null) {
                FormField ibanFormField = form.findFormField(ibanAccountName);
                ibanFormField.clearValidatorList();
                ibanFormField.addValidators(validator);
            }
            if (form.findFormField(bankIdBicSwiftEditText) != null) {
                FormField bankIdBicFormField = form.findFormField(bankIdBicSwiftEditText);
                bankIdBicFormField.clearValidatorList();
                // Only SEPA and SWIFT get a BIC/SWIFT check. For the local types the bank-code
                // field keeps no validator from this method, even where GBP uses it for a sort
                // code.
                if (type.getCode() == PaymentType.SEPA || type.getCode() == PaymentType.SWIFT) {
                    bankIdBicFormField.addValidators(new BicSwiftValidator());
                }
            }
        }
    }

    /**
     * Shared by the three local types. It hides and empties the address, applies the type's
     * default country and currency, and uses each editable flag twice: the dropdown is read-only
     * when the flag is false, and its arrow is shown only when the flag is true.
     */
    private void configureSpecificTransferTypeViews(TransferType transferType) {
        addressView.setVisibility(GONE);
        addressView.clearFields();
        countryDropdown.setSelectedItem(transferType.getDefaultCountry());
        countryDropdown.setReadOnly(!transferType.isCountryEditable());
        countryDropdown.setArrowVisibleAndRefresh(transferType.isCountryEditable());
        currencyDropdown.setSelectedItem(transferType.getDefaultCurrency());
        currencyDropdown.setReadOnly(!transferType.isCurrencyEditable());
        currencyDropdown.setArrowVisibleAndRefresh(transferType.isCurrencyEditable());
    }

    /**
     * For Poland the bank-code field is hidden and the account field takes a numeric keyboard, a
     * length capped at NRB_LENGTH and a fresh NRB formatter.
     */
    private void configurePolandTransferTypeBlock() {
        ViewUtils.setViewVisibility(bankIdBicSwiftEditText, false);
        ibanAccountName.setLabelText(getContext().getString(R.string.nrb_account));
        ibanAccountName.setMaxLength(ProfileCredentialsManager.NRB_LENGTH);
        ibanAccountName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ibanAccountName.removeTextChangedListener(accountTextWatcher);
        ibanAccountName.addTextChangedListener(accountTextWatcher = new NrbFormattingTextWatcher());
        countryDropdown.setSelectedItem(org.dorvorix.core.clean.feature.sdk.country.domain.model.Country.PL);
    }

    /**
     * For GBP the bank-code field is reused for the sort code, with a phone keyboard, an
     * 8-character cap and the sort-code watcher.
     */
    private void configureGreatBritainPoundTransferTypeBlock() {
        ViewUtils.setViewVisibility(bankIdBicSwiftEditText, true);
        bankIdBicSwiftEditText.setLabelText(getContext().getString(R.string.sort_code));
        bankIdBicSwiftEditText.setMaxLength(8);
        bankIdBicSwiftEditText.removeTextChangedListener(sortCodeTextWatcher);
        bankIdBicSwiftEditText.addTextChangedListener(sortCodeTextWatcher);
        bankIdBicSwiftEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Removes the all-caps filter that SEPA or SWIFT may have added to the same field earlier.
        bankIdBicSwiftEditText.removeInputFilters(allCapsInputFilter);
        ibanAccountName.setLabelText(getContext().getString(R.string.account));
        ibanAccountName.setMaxLength(8);
        ibanAccountName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Removes the previous formatter without attaching a new one, so the GBP account number,
        // capped at 8 characters, is entered with no formatting watcher.
        ibanAccountName.removeTextChangedListener(accountTextWatcher);
        countryDropdown.setSelectedItem(org.dorvorix.core.clean.feature.sdk.country.domain.model.Country.GB);
    }

    /**
     * Configures a HUF transfer, where the account field holds a BBAN of HUFValidator.VALUE_LENGTH
     * characters.
     */
    private void configureHungarianForintTransferTypeBlock() {
        ViewUtils.setViewVisibility(bankIdBicSwiftEditText, true);
        // The field ends up hidden, because this direct GONE runs after the ViewUtils call.
        bankIdBicSwiftEditText.setVisibility(GONE);
        ibanAccountName.setLabelText(getContext().getString(R.string.account));
        ibanAccountName.setMaxLength(HUFValidator.VALUE_LENGTH);
        ibanAccountName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ibanAccountName.removeTextChangedListener(accountTextWatcher);
        ibanAccountName.addTextChangedListener(accountTextWatcher = new BbanFormattingTextWatcher());
        countryDropdown.setSelectedItem(org.dorvorix.core.clean.feature.sdk.country.domain.model.Country.HU);
        // Hides both dropdown arrows directly. configureSpecificTransferTypeViews runs next and
        // sets the arrows again from the type's editability flags.
        countryDropdown.setArrowIconVisible(false);
        currencyDropdown.setArrowIconVisible(false);

    }

    /**
     * For SEPA the bank-code field takes an 11-character BIC/SWIFT in capitals, and the account
     * field takes an IBAN with the IBAN formatter, capped at IBAN_LENGTH. The currency is locked
     * to the given currency, and the country is cleared and unlocked so the user can pick from the
     * list fetched in showTransferTypeBlock.
     */
    private void configureEuropeanTransferTypeBlock(Currency transferCurrency) {
        ViewUtils.setViewVisibility(bankIdBicSwiftEditText, true);
        bankIdBicSwiftEditText.setLabelText(getContext().getString(R.string.credential_label_bic_swift));
        bankIdBicSwiftEditText.setMaxLength(11);
        bankIdBicSwiftEditText.removeTextChangedListener(sortCodeTextWatcher);
        bankIdBicSwiftEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        bankIdBicSwiftEditText.addInputFilters(allCapsInputFilter);
        ibanAccountName.setLabelText(getContext().getString(R.string.credential_label_iban_prefix));
        ibanAccountName.setMaxLength(ProfileCredentialsManager.IBAN_LENGTH);
        ibanAccountName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ibanAccountName.removeTextChangedListener(accountTextWatcher);
        ibanAccountName.addTextChangedListener(accountTextWatcher = new IbanFormattingTextWatcher());
        currencyDropdown.setReadOnly(true);
        currencyDropdown.setSelectedItem(transferCurrency);
        currencyDropdown.setArrowVisibleAndRefresh(false);
        countryDropdown.setReadOnly(false);
        countryDropdown.setSelectedItem(null, true);
        countryDropdown.setArrowVisibleAndRefresh(true);
    }

    /**
     * For SWIFT the account field is free text of up to 34 characters with no formatter, and the
     * address view is shown. Currency and country are both cleared and left editable, so the user
     * must choose them.
     */
    private void configureOtherTransferTypeBlock() {
        ViewUtils.setViewVisibility(bankIdBicSwiftEditText, true);
        bankIdBicSwiftEditText.setLabelText(getContext().getString(R.string.credential_label_bic_swift));
        bankIdBicSwiftEditText.setMaxLength(11);
        bankIdBicSwiftEditText.removeTextChangedListener(sortCodeTextWatcher);
        bankIdBicSwiftEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        bankIdBicSwiftEditText.addInputFilters(allCapsInputFilter);
        ibanAccountName.setLabelText(getContext().getString(R.string.account));
        ibanAccountName.setMaxLength(34);
        ibanAccountName.setInputType(InputType.TYPE_CLASS_TEXT);
        ibanAccountName.removeTextChangedListener(accountTextWatcher);
        addressView.setVisibility(VISIBLE);
        currencyDropdown.setReadOnly(false);
        currencyDropdown.setSelectedItem(null);
        currencyDropdown.setArrowVisibleAndRefresh(true);
        countryDropdown.setReadOnly(false);
        countryDropdown.setArrowVisibleAndRefresh(true);
        countryDropdown.setSelectedItem(null, true);
    }

    /**
     * Fills the passed payee in place and returns that same object. The transfer type is
     * overwritten only when one is selected, but currency and country are always overwritten, even
     * with null.
     */
    public Payee gatherData(Payee payee) {
        TransferType transferType = transferTypeDropdown.getSelectedItem();
        if (transferType != null) {
            payee.setTransferType(transferType.getCode());
        }
        payee.setCurrency(currencyDropdown.getSelectedItem());
        // The account value is passed through StringUtils.removeNonAlphanumeric before storing,
        // while the bank id is stored exactly as shown in its field.
        payee.setIbanAccountName(StringUtils.removeNonAlphanumeric(ibanAccountName.getValue().toString()));
        payee.setBankId(bankIdBicSwiftEditText.getValue().toString());
        payee.setCountry(countryDropdown.getSelectedItem());

        // isShown is false when the address view or any of its ancestors is not visible. In that
        // case the payee's existing address fields are left unchanged, not cleared.
        if (addressView.isShown()) {
            payee.setPostalCode(addressView.getPostalCodeEditText().getValue().toString());
            payee.setCity(addressView.getCityEditText().getValue().toString());
            payee.setAddress1(addressView.getLine1AddressEditText().getValue().toString());
            payee.setAddress2(addressView.getLine2AddressEditText().getValue().toString());
        }
        return payee;
    }

    /**
     * The name field shows the personal name for individuals and the company name otherwise, and a
     * surname is set only for individuals. Empty stored values leave the matching widget as it is.
     */
    public void populateFields(Payee payee, boolean selectListener) {
        boolean isNameFilled = payee.isIndividual() && !TextUtils.isEmpty(payee.getName());
        boolean isCompanyNameFilled = !payee.isIndividual() && !TextUtils.isEmpty(payee.getCompanyName());

        if (isNameFilled || isCompanyNameFilled) {
            nameEditText.setValue(payee.isIndividual() ? payee.getName() : payee.getCompanyName());
        }
        if (isNameFilled && !TextUtils.isEmpty(payee.getSurname())) {
            surnameEditText.setValue(payee.getSurname());
        }

        nameEditText.setLabelText(payee.isIndividual() ? R.string.name : R.string.company_name);

        // For companies the name field is widened to the full parent width and re-anchored
        // directly under the banking details header, by cloning the root layout's constraint set,
        // changing one connection and applying it back.
        if (!payee.isIndividual()) {
            nameEditText.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            ConstraintLayout layout = findViewById(R.id.root_constraint_layout);
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.connect(R.id.payee_name, ConstraintSet.TOP, R.id.banking_details_header, ConstraintSet.BOTTOM, 0);
            set.applyTo(layout);
        }

        // The type is applied before any stored values, because showTransferTypeBlock clears the
        // account and bank code and resets country and currency. The stored currency, account,
        // bank id and country set below then override those defaults.
        if (payee.getTransferType() != null) {
            TransferType transferType = findTransferTypeByCode(payee);
            transferTypeDropdown.setSelectedItem(transferType, selectListener);
            showTransferTypeBlock(transferType);
        }
        if (payee.getCurrency() != null) {
            currencyDropdown.setSelectedItem(payee.getCurrency());
        }
        if (!TextUtils.isEmpty(payee.getIbanAccountName())) {
            ibanAccountName.setValue(payee.getIbanAccountName());
        }
        if (!TextUtils.isEmpty(payee.getBankId())) {
            bankIdBicSwiftEditText.setValue(payee.getBankId());
        }
        if (payee.getCountry() != null) {
            // The country is set after the type, so a stored country replaces the null or default
            // country chosen by the type's configure method.
            countryDropdown.setSelectedItem(payee.getCountry(), true);
        }
        if (!TextUtils.isEmpty(payee.getPostalCode())) {
            addressView.getPostalCodeEditText().setValue(payee.getPostalCode());
        }
        if (!TextUtils.isEmpty(payee.getCity())) {
            addressView.getCityEditText().setValue(payee.getCity());
        }
        if (!TextUtils.isEmpty(payee.getAddress1())) {
            addressView.getLine1AddressEditText().setValue(payee.getAddress1());
        }
        if (!TextUtils.isEmpty(payee.getAddress2())) {
            addressView.getLine2AddressEditText().setValue(payee.getAddress2());
        }
    }

    /**
     * Looks up the payee's stored transfer code against the current profile information. It is
     * protected, so a subclass can change how the code is resolved.
     */
    protected TransferType findTransferTypeByCode(Payee payee) {
        return TransferTypeManager.getInstance().findTransferTypeByCode(ApplicationWrapper.getApp().getProfileInfoModel(), payee.getTransferType());
    }

    public CurrencyDropdown getCurrencyDropdown() {
        return currencyDropdown;
    }

    /**
     * Registers eight widgets as mandatory and the second address line as optional, then attaches
     * the shared watcher to all nine. initForm and setFieldEditTextWatcher must run first for the
     * registrations to target that form and watcher.
     */
    public void addFormFields() {
        List<IFormInput> mandatoryFormFields = Arrays.asList(transferTypeDropdown, currencyDropdown, countryDropdown, ibanAccountName, bankIdBicSwiftEditText, addressView.getPostalCodeEditText(), addressView.getCityEditText(), addressView.getLine1AddressEditText());
        for (IFormInput iFormInput : mandatoryFormFields) {
            form.addMandatoryField(iFormInput);
        }
        form.addOptionalField(addressView.getLine2AddressEditText());

        for (IFormInput iFormInput : mandatoryFormFields) {
            iFormInput.addInputListener(fieldEditTextWatcher);
        }
        addressView.getLine2AddressEditText().addInputListener(fieldEditTextWatcher);
    }

    public FloatingLabelEditText getBankIdBicSwiftEditText() {
        return bankIdBicSwiftEditText;
    }

    public PayeeTypeDropdown getTransferTypeDropdown() {
        return transferTypeDropdown;
    }

    public FloatingLabelEditText getSurnameEditText() {
        return surnameEditText;
    }

    /**
     * Name and surname are always shown or hidden together.
     */
    public void setPayeeCredentialsVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(nameEditText, visibility);
        ViewUtils.setViewVisibility(surnameEditText, visibility);
    }

    public void setRegionCredentialsVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(regionCredentials, visibility);
    }

    public void setTransferTypeVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(transferTypeDropdown, visibility);
    }

    public CountryDropdown getCountryDropdown() {
        return countryDropdown;
    }

    /**
     * Only read by addFormFields, so setting it after that call does not reach fields that were
     * already registered.
     */
    public void setFieldEditTextWatcher(FieldEditTextWatcher fieldEditTextWatcher) {
        this.fieldEditTextWatcher = fieldEditTextWatcher;
    }

    public void setAddressViewVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(addressView, visibility);
    }

    /**
     * Replaces the transfer-type choices. It does not by itself reconfigure the other widgets.
     */
    public void setAvailableTransferTypes(List<TransferType> transferTypes) {
        transferTypeDropdown.setItemList(transferTypes);
    }
}
