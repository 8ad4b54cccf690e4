/*
 * Collects a transfer request (the payer picked in the contact dropdown, an optional phone number
 * for a local contact, an amount with its currency and a note) into a DipTransferModel owned by
 * RequestMoneyActivity, then hands that model to RequestDipTransferActivity. gatherData copies
 * widget values into the model and restoreStateFromModel copies them back on each resume, so
 * entries survive leaving and returning to the screen. A form calculation rule recomputes the
 * request through DipPaymentsManager when an amount is present, and the continue button computes
 * it once more before opening the next activity with the model as an intent extra.
 * TransferViewModel supplies the main account and the loading and failure state shown by a
 * DefaultUIController.
 */
package org.dorvorix.core.activity.requestmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.TransferViewModel;
import org.dorvorix.core.activity.requestmoney.RequestDipTransferActivity;
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Entry step of a DorvoRix transfer request. It collects payer, amount and note into the
 * DipTransferModel kept by RequestMoneyActivity, computes the fee, then opens
 * RequestDipTransferActivity with that model.
 */
public class RequestDipTransferInfoEntryFragment extends DorvoRixBaseFragment {

    /**
     * The inflated root is kept so initForm can find the continue and cancel buttons.
     */
    private View root;
    private ContactDropdown payeeDropdown;
    private FloatingLabelEditText unknownPayeePhoneEditText;
    private FloatingLabelEditText paymentNoteEditText;
    private CurrencyDisplayBoard currencyDisplayBoard;
    private TransferViewModel viewModel;
    private UIController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The controller must exist before the observers below are registered, because they
        // forward to it.
        controller = new DefaultUIController(requireContext(), "RequestDipTransferInfoEntryFragment");
        viewModel = (TransferViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                Reflection.getOrCreateKotlinClass(TransferViewModel.class), null);
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onCreateView.
        viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
        viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

        root = inflater.inflate(R.layout.fragment_dip_transfer, container, false);
        // Widgets are bound and configured first; initForm comes last because it registers fields
        // and the calculation rule on those widgets.
        initWidgets(root);
        configurePayeeDropdown();
        configureUnknownPayeePhoneEditText();
        configureCurrencyBoard();
        initForm();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the widgets on every resume, including after returning from the confirmation
        // activity.
        restoreStateFromModel();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the widgets still exist; the entries are saved into the
        // activity-owned model so they outlive this view.
        gatherData();
        super.onDestroyView();
    }

    @Override
    public int getTitle() {
        return R.string.dip_transfer;
    }

    public RequestMoneyActivity getControllerActivity() {
        return (RequestMoneyActivity) getActivity();
    }

    /**
     * Creates the model lazily and stores it in the activity on first use, so later calls return
     * the same instance; while detached, each call returns a fresh model that is not stored
     * anywhere.
     */
    public DipTransferModel getModel() {
        DipTransferModel model = new DipTransferModel();
        RequestMoneyActivity controllerActivity = getControllerActivity();
        if (controllerActivity != null) {
            if (controllerActivity.getDipTransferModel() == null) {
                controllerActivity.setDipTransferModel(model);
            } else {
                model = controllerActivity.getDipTransferModel();
            }
        }
        return model;
    }

    private void configureUnknownPayeePhoneEditText() {
        // Formats the phone number as the user types.
        unknownPayeePhoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    private void initWidgets(View view) {
        payeeDropdown = view.findViewById(R.id.payeeDropdown);
        unknownPayeePhoneEditText = view.findViewById(R.id.unknownPayee);
        currencyDisplayBoard = view.findViewById(R.id.currenciesBoard);
        paymentNoteEditText = view.findViewById(R.id.note);

        // The layout's source-account section and cancel button are hidden on this screen.
        view.findViewById(R.id.sourceAccountContainer).setVisibility(View.GONE);
        view.findViewById(R.id.cancelButton).setVisibility(View.GONE);
    }

    private void initForm() {

        // The main amount field is mandatory, checked by AmountValidator, and is also the field
        // the calculation rule recomputes.
        FormField equivalentField = getForm().addMandatoryField(
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText(), new AmountValidator());

        getForm().addMandatoryField(payeeDropdown);
        // The phone field is optional here; configureUnknownPayeePhoneNumberField adjusts it
        // whenever the selected payer changes.
        getForm().addOptionalField(unknownPayeePhoneEditText, new PhoneNumberValidator());
        getForm().addOptionalField(paymentNoteEditText);
        // The rule is attached to the amount field, so edits to it can trigger a background
        // recomputation.
        getForm().addCalculationRule(createCalculationRule(equivalentField), equivalentField);
        getForm().addSubmitButton(root.findViewById(R.id.continueButton), this::doContinue);

        getForm().addCancelButton(root.findViewById(R.id.cancelButton), () -> getControllerActivity().finish());
    }

    private void doContinue() {
        // Recomputes the request off the UI thread; the success callback checks isAdded because
        // the fragment may have been detached while the task ran.
        updateFeeAmount(new DorvoRixDefaultCallback<Object>() {
            @Override
            public void doOnSuccess(Object result) {
                if (!isAdded()) {
                    return;
                }
                // computeRequestDipTransfer is relied on to have stored the fee in the model
                // before this callback runs.
                CurrencyAmount fee = getModel().getFeeCurrencyAmount();
                currencyDisplayBoard.setPaymentFee(fee.getCurrency(), fee.getAmount());

                // Copies the current widget values into the model once more just before it is
                // passed on.
                gatherData();

                moveToConfirmationActivity();
            }
        });
    }

    private void moveToConfirmationActivity() {
        Intent intent = new Intent(getControllerActivity(), RequestDipTransferActivity.class);
        // The model travels under the key DIP_TRANSFER_MODEL, so the receiving activity must read
        // it under the same key.
        intent.putExtra("DIP_TRANSFER_MODEL", getModel());
        startActivity(intent);
    }

    /**
     * Builds the form rule: isCanCalculate copies the widgets into the model and decides whether
     * to run, execute recomputes the model, postExecute shows the recomputed amount and fee, and
     * onCannotExecute hides the extra board views and shows the stored amount again.
     */
    private IBackgroundCalculationRule createCalculationRule(final FormField... calculatedFields) {
        return new IBackgroundCalculationRule() {

            @Override
            public void postExecute() {
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText().setValue(
                        MonetaryUtils.getMonetaryUIStringRepresentation(getModel().getDestCurrencyAmount().getAmount()));
                currencyDisplayBoard.setPaymentFee(getModel().getFeeCurrencyAmount().getCurrency(), getModel().getFeeCurrencyAmount().getAmount());
            }

            @Override
            public void onCannotExecute() {
                if (!isAdded()) {
                    return;
                }
                currencyDisplayBoard.setAdditionalInfoViewsVisibility(false);
                long amount = getModel().getDestCurrencyAmount().getAmount();
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText().setValue(MonetaryUtils.getMonetaryUIStringRepresentation(amount));
            }

            @Override
            public boolean isCanCalculate() {
                // Reports false while detached so no calculation touches missing views.
                if (!isAdded()) {
                    return false;
                }
                gatherData();
                // The qualified this calls the fragment's own isCanCalculate rather than recursing
                // into this anonymous method.
                return RequestDipTransferInfoEntryFragment.this.isCanCalculate();
            }

            @Override
            public void execute() {
                DipPaymentsManager.computeRequestDipTransfer(getModel());
            }

            @Override
            public List<? extends FormField> getCalculatedFields() {
                return Arrays.asList(calculatedFields);
            }

            @Override
            public boolean isBlockingUI() {
                // Tells the form to block the UI while the calculation runs.
                return true;
            }
        };
    }

    private void updateFeeAmount(final DorvoRixDefaultCallback<Object> callback) {
        // Widgets are read on the calling thread before the task starts; the background work reads
        // only the model.
        gatherData();
        BackgroundManager.getInstance().doBackgroundTask(() -> {
            DipPaymentsManager.computeRequestDipTransfer(getModel());
            return null;
        }, callback);
    }

    private void gatherData() {
        // Without a view the widgets cannot be read, so the model is left unchanged.
        if (!isAdded()) {
            return;
        }

        DipTransferModel model = getModel();

        // The destination amount always comes from the MAIN row of the board.
        model.setDestCurrencyAmount(new CurrencyAmount(currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN),
                currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN)));

        model.setPaymentNote(StringUtils.removeSpaces(paymentNoteEditText.getValue().toString()));

        ContactData contactData = payeeDropdown.getSelectedItem();
        // For a local contact the typed phone number is stored on the contact object itself; a
        // null selection is stored as a null contact.
        if (contactData != null && contactData.isLocal()) {
            contactData.setPhoneNumber(unknownPayeePhoneEditText.getValue().toString());
        }
        model.setContactData(contactData);
    }

    private boolean isCanCalculate() {
        if (!isAdded()) {
            return false;
        }

        // When an EQUIVALENT currency is set and differs from MAIN, the EQUIVALENT amount decides;
        // for example a MAIN amount of 500 with an EQUIVALENT amount of 0 returns false. Otherwise
        // a positive MAIN amount is enough.
        if (currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT) != null
                && currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT)
                != currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN)) {
            return currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.EQUIVALENT) > 0L;
        } else {
            return currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN) > 0L;
        }
    }

    private void configurePayeeDropdown() {
        payeeDropdown.setCaption(R.string.payer);
        // This request type is passed to the dropdown for its contacts permission request.
        payeeDropdown.setPermissionRequestType(AppPermissionRequestType.REQUEST_DIP_TRANSFER);
        payeeDropdown.addOnSelectedItemChangedListener(
                (contactData) -> {
                    // Each new selection reconfigures the phone field and its form field for the
                    // chosen contact.
                    FormField phoneNumberFormField = getForm().findFormField(unknownPayeePhoneEditText);
                    PhoneValidationUtils.configureUnknownPayeePhoneNumberField(unknownPayeePhoneEditText, phoneNumberFormField, contactData);
                }
        );
    }

    private void configureCurrencyBoard() {
        // A currency already stored in the model wins over the main account's currency, so a
        // returning user keeps the previous choice.
        viewModel.getMainAccount((account) -> {
            CurrencyAmount currencyAmount = getModel().getDestCurrencyAmount();
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, currencyAmount != null ? currencyAmount.getCurrency() :
                    account.getCurrency());

            // The DIP currency list is delivered on the main thread because it fills the currency
            // dropdown.
            CurrencyManager.getInstance()
                    .updateCurrencies(CurrencyManager.Purpose.DIP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxDefaultCallback.create(
                            list -> currencyDisplayBoard.getMainCurrencyAmountSelector().
                                    getCurrencyDropdown().setItemList(list)));

            // The callback is a Kotlin function type and so must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Each part is restored only when the model holds a value for it, so an empty model leaves the
     * widgets as inflated.
     */
    protected void restoreStateFromModel() {
        if (getModel().getContactData() != null) {
            payeeDropdown.setValue(getModel().getContactData());
            FormField phoneNumberFormField = getForm().findFormField(unknownPayeePhoneEditText);
            PhoneValidationUtils.configureUnknownPayeePhoneNumberField(unknownPayeePhoneEditText, phoneNumberFormField, getModel().getContactData());
        }

        if (getModel().getPaymentNote() != null) {
            paymentNoteEditText.setValue(getModel().getPaymentNote());
        }

        CurrencyAmount currencyAmount = getModel().getDestCurrencyAmount();
        if (currencyAmount != null) {
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getAmount());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getCurrency());
        }

        // Recalculates only for a positive stored amount, so the fee is refreshed after returning
        // to this screen.
        if (getModel() != null && getModel().getDestCurrencyAmount() != null && getModel().getDestCurrencyAmount().getAmount() > 0L) {
            getForm().triggerCalculationsForField(getForm().findFormField
                    (currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText()));
        }
    }
}
