/*
 * Collects a registrant's basic personal data (name, surname, birth date, ID code, citizenship,
 * residential and mailing addresses, currency) and keeps it in a shared RegistrationInfoModel.
 * onCreateView finds and configures the views, builds the validation Form, then observes a
 * ClientDataViewModel whose LiveData streams fill the country and currency dropdowns and the
 * selected currency. The model arrives through setModel or saved state. restoreStateFromModel
 * pushes its values into the views after layout and on state restore, while gatherData pulls them
 * back before saving state or a save point. Confirming runs an age and country check before
 * performSavePoint and onStepComplete; skipping fills only part of the model and reports
 * BASIC_INFO_SKIP.
 */
package org.dorvorix.core.activity.registration.basic_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.base.domain.event.Event;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.registration.IRegistrationFragment;
import org.dorvorix.core.activity.registration.RegistrationActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig;
import org.dorvorix.core.clean.feature.ui.registration.converter.CountryConverterKt;
import org.dorvorix.core.clean.feature.ui.registration.converter.CurrencyConverterKt;
import org.dorvorix.core.clean.feature.ui.registration.event.ClientDataEvent;
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.ClientDataViewModel;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.validator.impl.ClientAgeValidator;
import org.dorvorix.core.form.validator.impl.EmailValidator;
import org.dorvorix.core.form.validator.impl.IdCodeValidator;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.model.enums.LoginType;
import org.dorvorix.core.model.registration.RegistrationStep;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.DorvoRixUtils;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.datepicker.FloatingLabelDatePicker;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class RegistrationBasicInfoFragment extends DorvoRixBaseFragment implements IRegistrationFragment {
    /**
     * Read from the app config's registration settings once, when the class is first initialised,
     * so later config changes do not reach this constant.
     */
    private static final int MIN_AGE = ApplicationWrapper.getApp().getAppConfig().getRegistration().getLowestAge();
    /**
     * Upper bound of the minor range: birth dates between MIN_AGE and ADULT_AGE trigger the minor
     * popups in validateAgeOfClient, validateCountryOfClientAddress and doConfirm.
     */
    private static final int ADULT_AGE = 18;

    /**
     * Default picker date is 1 January 1990, because Calendar months are zero-based and month 0 is
     * January.
     */
    private static final int DEFAULT_BIRTH_YEAR = 1990;
    private static final int DEFAULT_BIRTH_MONTH = 0;
    private static final int DEFAULT_BIRTH_DAY = 1;

    private DoubleButtonsView footerButtons;
    private Button skipButton;
    private FloatingLabelEditText nameEditText;
    private FloatingLabelEditText surnameEditText;
    private FloatingLabelDatePicker birthDatePicker;
    private FloatingLabelEditText idCodeEditText;
    private FloatingLabelEditText phoneEditText;
    private FloatingLabelEditText emailEditText;
    private CountryDropdown citizenshipDropdown;
    private CompoundAddressView addressView;
    protected CompoundAddressView mailingAddressView;
    protected CurrencyDropdown currencyDropdown;
    /**
     * Shared registration data, set by setModel or replaced from saved state; gatherData,
     * gatherDataForSkip, restoreStateFromModel and the checkbox listener all return early or skip
     * their writes when it is null.
     */
    private RegistrationInfoModel model;
    private MirroredCheckBox mailingAddressCheckbox;

    // VM
    private UIController controller;
    /**
     * Taken from the activity's current scope rather than created here.
     */
    private ClientDataViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_registration_basic_info, container, false);

        // Deferred until after layout. By then every view field below has been assigned, so the
        // residence country is set first and the full model is then pushed into the views.
        AndroidUtils.addOnAfterLayoutAction(view, () -> {
            restoreResidenceCountry();
            restoreStateFromModel();
        });

        // Must run before configureAddressView, which calls viewModel.getAllCountries.
        initViewModel();

        nameEditText = view.findViewById(R.id.edit_name);
        surnameEditText = view.findViewById(R.id.edit_surname);
        phoneEditText = view.findViewById(R.id.edit_phone);
        // Phone and email fields and their separators are hidden, although restoreStateFromModel
        // still writes values into them.
        phoneEditText.setVisibility(View.GONE);
        view.findViewById(R.id.edit_phone_separator).setVisibility(View.GONE);
        view.findViewById(R.id.edit_email_separator).setVisibility(View.GONE);
        emailEditText = view.findViewById(R.id.edit_email);
        emailEditText.setVisibility(View.GONE);

        footerButtons = view.findViewById(R.id.footer_control_buttons);
        // The right footer button becomes the submit button that initForm wires to doConfirm.
        footerButtons.getRightButton().setText(R.string.button_confirm);
        skipButton = view.findViewById(R.id.skip_button);

        // Order matters: configureCheckbox must precede configureMailingAddressView, which reads
        // mailingAddressCheckbox.isChecked() for its initial visibility.
        configureDocumentIntroViews(view);
        configureDatePicker(view);
        configureIdCodeView(view);
        configureCitizenshipView(view);
        configureAddressView(view);
        configureCheckbox(view);
        configureMailingAddressView(view);
        configureCurrencyDropdown(view);

        // initForm needs every field assigned. observeViewModel comes after it because its
        // observers write into the address views and dropdowns.
        initForm();
        hideUnusedViews(view);
        observeViewModel();

        return view;
    }

    private void initViewModel() {
        // Receives every view-model event that handleEvent does not handle itself; it is tagged
        // with this fragment's simple class name.
        controller = new DefaultUIController(requireContext(), getClass().getSimpleName());
        viewModel = getControllerActivity().getCurrentScope().get(ClientDataViewModel.class, null);
    }

    private void observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop delivering once this view is
        // destroyed even if the fragment is kept.
        final LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        viewModel.getEvent().observe(lifecycleOwner, this::handleEvent);

        // Residential countries feed both the residential country dropdown and the citizenship
        // dropdown, after conversion to the legacy Country model.
        viewModel.getResidentialCountries().observe(lifecycleOwner, countries -> {
            List<Country> oldCountries = CountryConverterKt.toOldCountries(countries);
            addressView.setCountryDropdownList(oldCountries);
            citizenshipDropdown.setItemList(oldCountries);
        });

        // Mailing countries feed only the mailing address dropdown, so the two address views can
        // offer different lists.
        viewModel.getMailingCountries().observe(lifecycleOwner, countries -> {
            List<Country> oldCountries = CountryConverterKt.toOldCountries(countries);
            mailingAddressView.setCountryDropdownList(oldCountries);
        });

        viewModel.getCurrencies().observe(lifecycleOwner, currencies -> {
            List<Currency> oldCurrencies = CurrencyConverterKt.toOldCurrencies(currencies);
            currencyDropdown.setItemList(oldCurrencies);
        });

        // Each currency the view model selects, for example after selectCurrency from an address
        // listener, is pushed into the dropdown here.
        viewModel.getCurrency().observe(lifecycleOwner, currencyPresentation -> {
            currencyDropdown.setSelectedItem(CurrencyConverterKt.toOldCurrency(currencyPresentation));
        });
    }

    /**
     * A SingleCurrency event locks the currency dropdown as read-only and hides its arrow; every
     * other event goes to the controller.
     */
    public void handleEvent(Event<?> event) {
        if (event instanceof ClientDataEvent.SingleCurrency) {
            currencyDropdown.setArrowIconVisible(false);
            currencyDropdown.setReadOnly(true);
        } else {
            controller.handleEvent(event);
        }
    }

    // region ============== VIEW CONFIGURATION ===============

    private void configureDocumentIntroViews(@NonNull View view) {
        // The variable names do not follow the ids. intro_text1 gets the config-dependent
        // paragraph and intro_text4 the login-type-dependent one. intro_text2 and intro_text3 keep
        // their layout text and only get content descriptions.
        TextView thirdIntroText = view.findViewById(R.id.intro_text1);
        TextView firstIntroText = view.findViewById(R.id.intro_text2);
        TextView secondIntroText = view.findViewById(R.id.intro_text3);
        TextView thirdIntroTextSecond = view.findViewById(R.id.intro_text4);

        AppConfig appConfig = ApplicationWrapper.getApp().getAppConfig();

        int passportThirdParagraphText;
        // PIN login selects one wording; any other login type selects the _pass variant.
        if (appConfig.getLogin().getType() == LoginType.PIN) {
            passportThirdParagraphText = R.string.registration_next_info_second_paragraph_third_row;
        } else {
            passportThirdParagraphText = R.string.registration_next_info_second_paragraph_third_row_pass;
        }
        thirdIntroTextSecond.setText(getString(passportThirdParagraphText));

        int thirdParagraphText;
        if (appConfig.getRegistration().isUsingCard()) {
            thirdParagraphText = R.string.registration_check_mailing;
        } else {
            thirdParagraphText = R.string.registration_next_info_first_paragraph;
        }
        thirdIntroText.setText(getString(thirdParagraphText));
        // The content description is the same string passed through StringUtils.replaceCrs, so
        // screen readers get the processed text.
        thirdIntroText.setContentDescription(StringUtils.replaceCrs(getString(thirdParagraphText)));

        firstIntroText.setContentDescription(StringUtils.replaceCrs(getString(R.string.registration_next_info_second_paragraph)));
        secondIntroText.setContentDescription(StringUtils.replaceCrs(getString(R.string.registration_next_info_second_paragraph_second_row)));
        thirdIntroTextSecond.setContentDescription(StringUtils.replaceCrs(getString(passportThirdParagraphText)));
    }

    /**
     * Runs after layout and before restoreStateFromModel; a null model or residence country leaves
     * the dropdown untouched.
     */
    private void restoreResidenceCountry() {
        if (model != null && model.getCountryOfResidence() != null) {
            addressView.setCountry(model.getCountryOfResidence());
        }
    }

    private void hideUnusedViews(@NonNull View v) {
        // The top language and currency choosers are hidden; currency is picked through the
        // dropdown below the mailing address instead.
        ViewUtils.setViewVisibility(v.findViewById(R.id.choose_language), false);
        ViewUtils.setViewVisibility(v.findViewById(R.id.choose_currency), false);
    }

    private void configureCheckbox(@NonNull View view) {
        mailingAddressCheckbox = view.findViewById(R.id.mailing_address_checkbox);
        // Checked means the residential address doubles as the mailing address. The mailing view
        // is hidden and gatherData copies the residential fields into the mailing fields.
        mailingAddressCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (model != null) {
                model.setIsAddressRegisteredAsMail(isChecked);
            }
            ViewUtils.setViewVisibility(mailingAddressView, !isChecked);

            // When the box is checked, the residential country must also be a valid mailing
            // country. The callback clears the residential country if it is not, and returns Unit
            // because it is a Kotlin function type.
            Country country = addressView.getCountryDropdown().getValue();
            if (country != null && isChecked) {
                viewModel.checkCountryIsMailing(country.getId(), mailing -> {
                    if (!mailing)
                        addressView.getCountryDropdown().setValue(null);
                    return Unit.INSTANCE;
                });
            }

            return Unit.INSTANCE;
        });
    }

    private void configureDatePicker(@NonNull View v) {
        birthDatePicker = v.findViewById(R.id.edit_birth_date);
        // Today's date is the maximum, so a future birth date cannot be picked.
        birthDatePicker.setMaxDate(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.set(DEFAULT_BIRTH_YEAR, DEFAULT_BIRTH_MONTH, DEFAULT_BIRTH_DAY);
        birthDatePicker.setDefaultDate(calendar.getTime());
        // Age popups appear as soon as a date is picked; ClientAgeValidator checks the date
        // separately when the form is submitted.
        birthDatePicker.setPickerListener(this::validateAgeOfClient);
    }

    /**
     * Birth dates in the minor range show one of two popups, depending on the selected residential
     * country's isCanHaveFDD, and dates below MIN_AGE show a popup quoting MIN_AGE. For example,
     * with a lowest age of 16, a 17-year-old falls in the minor branch and a 15-year-old gets the
     * young_to_use_dorvorix message.
     */
    private void validateAgeOfClient(Date date) {
        if (DorvoRixUtils.isUserBetweenAges(date, MIN_AGE, ADULT_AGE)) {
            // With no residential country chosen yet, the generic underage popup is shown.
            if ((addressView.getCountryDropdown().getValue() != null) && (!addressView.getCountryDropdown().getValue().isCanHaveFDD())) {
                PopupManager.showNotificationPopup(R.string.can_not_reg_kid);
            } else {
                PopupManager.showNotificationPopup(R.string.underage_popup);
            }
        } else if (DorvoRixUtils.isUserBelowAge(date, MIN_AGE)) {
            PopupManager.showNotificationPopup(getString(R.string.young_to_use_dorvorix, String.valueOf(MIN_AGE)));
        }
    }

    private void configureCurrencyDropdown(View view) {
        currencyDropdown = view.findViewById(R.id.choose_currency_below_mailing);
        currencyDropdown.setCaption(R.string.registration_main_curr_empty);
        // After the first selection the caption changes from the empty-state text to the normal
        // label, and it never changes back.
        currencyDropdown.addOnSelectedItemChangedListener(item -> currencyDropdown.setCaption(R.string.registration_main_curr));
    }

    private void configureIdCodeView(View v) {
        idCodeEditText = v.findViewById(R.id.idCode);
        // The maximum length matches IdCodeValidator.ID_CODE_LENGTH, so typing cannot exceed the
        // length the validator checks.
        idCodeEditText.setMaxLength(IdCodeValidator.ID_CODE_LENGTH);
        String caption = getString(R.string.id_code_caption);
        String note = getString(R.string.id_code_note);
        // The label joins the caption and the note with a single space.
        idCodeEditText.setLabelText(caption + ' ' + note);
        idCodeEditText.setVisibility(View.VISIBLE);
    }

    private void configureCitizenshipView(View v) {
        citizenshipDropdown = v.findViewById(R.id.citizenship);
        // Every selection is written straight into the model's citizenship.
        citizenshipDropdown.addOnSelectedItemChangedListener(country -> {
            model.setCitizenship(country);
        });
        citizenshipDropdown.setCaption(R.string.citizenship_caption);
        citizenshipDropdown.setVisibility(View.VISIBLE);
    }

    /**
     * Configures residential address address view
     */
    private void configureAddressView(View view) {
        addressView = view.findViewById(R.id.registered_address_view);
        // Runs validateCountryOfClientAddress each time a residential country is selected.
        addressView.setDropdownSelectedItemListener(this::validateCountryOfClientAddress);

        // Asks the view model for countries; the lists reach the dropdowns through the observers
        // registered in observeViewModel.
        viewModel.getAllCountries();
    }

    /**
     * A residential country change has three effects. If the country is not a valid mailing
     * country, the same-as-mailing checkbox is unchecked. The country's default currency is
     * selected. A minor whose country fails isCanHaveFDD is warned.
     */
    protected void validateCountryOfClientAddress(Country country) {
        viewModel.checkCountryIsMailing(country.getId(), mailingCountry -> {
            if (!mailingCountry) {
                mailingAddressCheckbox.setChecked(false);
            }
            return Unit.INSTANCE;
        });

        viewModel.selectCurrency(country.getDefaultCurrencyId());

        // Checks only when a birth date has been picked; without one, no popup is shown.
        if ((birthDatePicker.getValue() != null)
                && (DorvoRixUtils.isUserBetweenAges(birthDatePicker.getValue(), MIN_AGE, ADULT_AGE))
                && (!country.isCanHaveFDD())) {
            PopupManager.showNotificationPopup(R.string.can_not_reg_kid);
        }
    }

    /**
     * Configures mailing address address view
     */
    protected void configureMailingAddressView(@NonNull View v) {
        mailingAddressView = v.findViewById(R.id.mailing_address_view);
        // Initial visibility follows the checkbox; restoreStateFromModel overrides it later from
        // the model.
        ViewUtils.setViewVisibility(mailingAddressView, !mailingAddressCheckbox.isChecked());
        // The mailing country also selects its default currency, so whichever country was selected
        // last decides the currency.
        mailingAddressView.setDropdownSelectedItemListener((item) -> viewModel.selectCurrency(item.getDefaultCurrencyId()));
    }

    //endregion

    // region ============== FORM VALIDATION ===============

    private void initForm() {
        // The form comes from the base fragment; fields are registered in order, then the submit
        // action is attached.
        Form form = getForm();
        form.addMandatoryField(nameEditText);
        form.addMandatoryField(surnameEditText);
        // The birth date is mandatory and is also checked by ClientAgeValidator.
        form.addMandatoryField(birthDatePicker, new ClientAgeValidator());
        form.addMandatoryField(emailEditText, new EmailValidator());
        form.addMandatoryField(citizenshipDropdown);
        form.addOptionalField(idCodeEditText, new IdCodeValidator());
        // Each address view registers its own fields with the same form.
        addressView.fillAddressValidationForm(form);
        mailingAddressView.fillAddressValidationForm(form);
        form.addSubmitButton(footerButtons.getRightButton(), this::doConfirm);

        // One listener serves both the footer's left action and the separate skip button. The
        // footer action is a Kotlin lambda and must return Unit. It passes null as the view
        // because skipBasicInfo ignores it.
        View.OnClickListener skipActionListener = v -> skipBasicInfo();
        footerButtons.getActions().setLeft(v -> {
            skipActionListener.onClick(null);
            return Unit.INSTANCE;
        });
        skipButton.setOnClickListener(skipActionListener);
    }

    /**
     * Order: the model is cleared first, then gatherDataForSkip refills the subset that is kept,
     * and only then is the activity told the step was skipped.
     */
    private void skipBasicInfo() {
        if (model != null) {
            model.clearModelOnSkip();
        }
        gatherDataForSkip();
        getControllerActivity().onStepComplete(RegistrationStep.BASIC_INFO_SKIP, null);
    }

    private void doConfirm() {
        // The analytics event fires on every confirm tap, even when the popup below blocks the
        // submission.
        KoinJavaComponent.get(AnalyticsFacade.class).userDidTapConfirmRegistrationButton();
        // Applies the same minor and country rule as validateAgeOfClient, but here it blocks the
        // submission with a popup instead of saving.
        if ((addressView.getCountryDropdown().getValue() != null) &&
                (birthDatePicker.getValue() != null) &&
                (DorvoRixUtils.isUserBetweenAges(birthDatePicker.getValue(), MIN_AGE, ADULT_AGE)) &&
                (!addressView.getCountryDropdown().getValue().isCanHaveFDD())) {
            PopupManager.showNotificationPopup(R.string.can_not_reg_kid);
        } else {
            gatherData();
            // The keyboard is hidden and focus cleared before the save request starts.
            if ((getActivity() != null) && (getActivity().getCurrentFocus() != null)) {
                AndroidUtils.setKeyboardVisible(getActivity(),
                        getActivity().getCurrentFocus(), false);
                getActivity().getCurrentFocus().clearFocus();
            }
            // The activity may be gone when the response arrives, so the callback checks for null
            // before completing the step with getStepId.
            DefaultCallback<Void> callback = new DefaultCallback<Void>() {
                @Override
                public void success(Response<Void> response) {
                    KoinJavaComponent.get(AnalyticsFacade.class).userDidExitFromRegistration();
                    RegistrationActivity activity = getControllerActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.onStepComplete(getStepId(), null);
                    AndroidUtils.setKeyboardVisible(activity,
                            activity.getCurrentFocus(), false);
                }
            };
            // gatherData ran just above, so the model holds the current form values when the save
            // point is requested.
            getControllerActivity().performSavePoint(2, callback);
        }
    }

    //endregion

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving back-press handling to the caller.
        return false;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A model from saved state replaces the one given by setModel only when one is present;
        // the views are refilled either way.
        if (savedInstanceState != null) {
            RegistrationInfoModel savedModel = savedInstanceState.getParcelable("model");
            if (savedModel != null) {
                model = savedModel;
            }
        }
        restoreStateFromModel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values are gathered before parceling, so the saved model reflects the user's current
        // input.
        gatherData();
        outState.putParcelable("model", model);
    }

    @Override
    public RegistrationActivity getControllerActivity() {
        // Returns null when the fragment is detached; the success callback in doConfirm checks for
        // this.
        return (RegistrationActivity) getActivity();
    }

    @Override
    public int getStepName() {
        return R.string.registration_step_name;
    }

    @Override
    public void setLastStepAsStart() {
        // Has no implementation here.
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void setModel(RegistrationInfoModel model) {
        this.model = model;
    }

    @Override
    public void gatherData() {
        if (model == null) {
            return;
        }

        model.setName(nameEditText.getValue().toString());
        model.setSurname(surnameEditText.getValue().toString());
        // A missing birth date leaves the model's earlier value in place instead of clearing it.
        if (birthDatePicker.getValue() != null) {
            model.setBirthDate(birthDatePicker.getValue());
        }
        model.setIdCode(idCodeEditText.getValue().toString());
        model.setCitizenship(citizenshipDropdown.getSelectedItem());

        // Address
        model.setCountryOfResidence(addressView.getCountryDropdown().getValue());
        model.setCountry(addressView.getCountryDropdown().getValue());
        // Postal codes are trimmed; the other text fields are stored exactly as typed.
        model.setPostalCode(addressView.getPostalCodeEditText().getValue().toString().trim());
        model.setCity(addressView.getCityEditText().getValue().toString());
        model.setAddress(addressView.getLine1AddressEditText().getValue().toString());
        model.setAddressLine2(addressView.getLine2AddressEditText().getValue().toString());

        model.setCurrency(currencyDropdown.getSelectedItem());

        // When checked, the mailing fields are copied from the residential view; otherwise they
        // come from the mailing view.
        if (mailingAddressCheckbox.isChecked()) {
            model.setMailingCountry(addressView.getCountryDropdown().getValue());
            model.setMailingCity(addressView.getCityEditText().getValue().toString());
            model.setMailingPostalCode(addressView.getPostalCodeEditText().getValue().toString().trim());
            model.setMailingAddress(addressView.getLine1AddressEditText().getValue().toString());
            model.setMailingAddressLine2(addressView.getLine2AddressEditText().getValue().toString());
        } else {
            model.setMailingCountry(mailingAddressView.getCountryDropdown().getValue());
            model.setMailingCity(mailingAddressView.getCityEditText().getValue().toString());
            model.setMailingPostalCode(mailingAddressView.getPostalCodeEditText().getValue().toString().trim());
            model.setMailingAddress(mailingAddressView.getLine1AddressEditText().getValue().toString());
            model.setMailingAddressLine2(mailingAddressView.getLine2AddressEditText().getValue().toString());
        }

        model.setIsAddressRegisteredAsMail(mailingAddressCheckbox.isChecked());

    }

    /**
     * A skip keeps only the countries, currency, checkbox state, citizenship and a non-empty ID
     * code, and then marks the model as skipped. It reads the dropdowns through getValue, while
     * gatherData uses getSelectedItem.
     */
    private void gatherDataForSkip() {

        if (model == null) {
            return;
        }

        model.setCountryOfResidence(addressView.getCountryDropdown().getValue());
        model.setCountry(addressView.getCountryDropdown().getValue());
        model.setCurrency(currencyDropdown.getValue());
        model.setIsAddressRegisteredAsMail(mailingAddressCheckbox.isChecked());
        model.setCitizenship(citizenshipDropdown.getValue());

        CharSequence idCodeSequence = idCodeEditText.getValue();
        // An empty ID code leaves the model's ID code as it was after clearModelOnSkip.
        if (!TextUtils.isEmpty(idCodeSequence)) {
            model.setIdCode(idCodeSequence.toString());
        }

        model.setSkipped(true);
    }

    @Override
    public RegistrationStep getStepId() {
        return RegistrationStep.BASIC_INFO_FRAGMENT;
    }

    /**
     * Only non-empty text and non-null values overwrite the views; empty model fields leave the
     * current view contents as they are.
     */
    @Override
    public void restoreStateFromModel() {
        if (model == null) {
            return;
        }

        if (!TextUtils.isEmpty(model.getName())) {
            nameEditText.setValue(model.getName());
        }

        if (!TextUtils.isEmpty(model.getSurname())) {
            surnameEditText.setValue(model.getSurname());
        }

        if (model.getBirthDate() != null) {
            birthDatePicker.setSelectedValue(model.getBirthDate(), false);
        }

        if (!TextUtils.isEmpty(model.getIdCode())) {
            idCodeEditText.setValue(model.getIdCode());
        }

        if (model.getCitizenship() != null) {
            citizenshipDropdown.setSelectedItem(model.getCitizenship());
        }

        if (!TextUtils.isEmpty(model.getPhone())) {
            phoneEditText.setValue(model.getPhone());
        }

        if (!TextUtils.isEmpty(model.getEmail())) {
            emailEditText.setValue(model.getEmail());
        }

        if (model.getCurrency() != null) {
            currencyDropdown.setSelectedItem(model.getCurrency());
        }

        // Address
        if (model.getCountry() != null) {
            addressView.setCountry(model.getCountry());
        }
        if (!TextUtils.isEmpty(model.getPostalCode())) {
            addressView.getPostalCodeEditText().setValue(model.getPostalCode());
        }
        if (!TextUtils.isEmpty(model.getCity())) {
            addressView.getCityEditText().setValue(model.getCity());
        }
        if (!TextUtils.isEmpty(model.getAddress())) {
            addressView.getLine1AddressEditText().setValue(model.getAddress());
        }
        if (!TextUtils.isEmpty(model.getAddressLine2())) {
            addressView.getLine2AddressEditText().setValue(model.getAddressLine2());
        }

        // Mailing Address
        if (!TextUtils.isEmpty(model.getMailingAddress())) {
            mailingAddressView.getLine1AddressEditText().setValue(model.getMailingAddress());
        }
        if (!TextUtils.isEmpty(model.getMailingAddressLine2())) {
            mailingAddressView.getLine2AddressEditText().setValue(model.getMailingAddressLine2());
        }
        if (!TextUtils.isEmpty(model.getMailingCity())) {
            mailingAddressView.getCityEditText().setValue(model.getMailingCity());
        }
        if (!TextUtils.isEmpty(model.getMailingPostalCode())) {
            mailingAddressView.getPostalCodeEditText().setValue(model.getMailingPostalCode());
        }
        if (model.getMailingCountry() != null) {
            mailingAddressView.setCountry(model.getMailingCountry());
        }

        // Mailing Address Checkbox
        if (model.getIsAddressRegisteredAsMail() == null) {
            mailingAddressCheckbox.setChecked(true);
            ViewUtils.setViewVisibility(mailingAddressView, false);
        } else {
            mailingAddressCheckbox.setChecked(model.getIsAddressRegisteredAsMail());
            ViewUtils.setViewVisibility(mailingAddressView, !model.getIsAddressRegisteredAsMail());
        }

        // Each restore resets the skipped flag, so an earlier skip is undone once the views are
        // filled again.
        model.setSkipped(false);
        AndroidUtils.setKeyboardVisible(getActivity(), getActivity().getCurrentFocus(), false);
        // The left footer button is hidden after a restore; skipping is still reachable through
        // skipButton.
        footerButtons.setLeftButtonVisible(false);
    }
}
