/*
 * Drives the bank transfer entry step: it binds the payee and payment reason dropdowns, the email
 * confirmation checkbox and the currency and amount board to the BankTransferModel held by
 * SendMoneyActivity. Form calculation rules fire when the payee, the main currency, either amount
 * or the source account changes. Each calculation passes the model to DipPaymentsManager and keeps
 * a copy of it, so unchanged input is not sent again. gatherData copies widget values into the
 * model when the view is destroyed, and restoreStateFromModel writes them back on resume and after
 * view state restore. Tapping the payee opens ManagePayeeActivity for a result, and finishing the
 * step starts SendBankTransferContainerActivity with the model.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.TransferInfoEntryFragment;
import org.dorvorix.core.activity.managepayee.ManagePayeeActivity;
import org.dorvorix.core.activity.sendmoney.SendBankTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity;
import org.dorvorix.core.activity.sendmoney.model.BankTransferStep;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.components.dropdown.DropdownItemsRxBackgroundLoaderBase;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.components.dropdown.payee.PayeeDropdown;
import org.dorvorix.core.components.dropdown.paymentreason.PaymentReasonDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.managers.PayeeManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.model.PaymentReason;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;

public class SendBankTransferInfoEntryFragment extends TransferInfoEntryFragment<SendMoneyActivity, BankTransferStep> {

    private View root;
    private PayeeDropdown payeeDropdown;
    private PaymentReasonDropdown paymentReasonDropdown;
    private MirroredCheckBox emailConfirmationCheckbox;
    /**
     * Set only when a payee was just created in ManagePayeeActivity; restoreStateFromModel reads
     * it once to run the payee calculation and then resets it.
     */
    private boolean isActivityRestoredAfterSuccessfulAddingPayee = false;
    /**
     * Copy of the model taken right after the last calculation; while it is null,
     * isRecalculationNeeded always answers true.
     */
    private BankTransferModel calculatedModel = null;
    /**
     * Captured through doOnSubscribe in configureMainCurrencyAndAmountSelector and disposed in
     * onDestroyView, so the bank currency load stops with the view.
     */
    private Disposable currenciesLoadDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The widget fields are assigned before super.onCreateView runs, and getRoot hands this
        // same inflated view back to the base class.
        root = inflater.inflate(R.layout.fragment_bank_transfer, container, false);
        payeeDropdown = root.findViewById(R.id.payeeDropdown);
        paymentReasonDropdown = root.findViewById(R.id.choose_payment_reason);
        emailConfirmationCheckbox = root.findViewById(R.id.email_confirmation_checkbox);
        // The cancel button is hidden here, yet getCancelButton still finds it by the same id.
        root.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreStateFromModel does nothing until isInitialized is true, so it is called both
        // here and after view state restore.
        restoreStateFromModel();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreStateFromModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This request code is the one the payee dropdown click listener passes to
        // startActivityForResult.
        if (requestCode == ManagePayeeActivity.MANAGE_PAYEE_FROM_BANK_TRAN) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The created payee goes into the model and the dropdown; data is read without
                    // a null check, so a RESULT_OK reply is expected to carry an intent.
                    Payee newPayee = extras.getParcelable("created_payee");
                    getModel().setPayee(newPayee);
                    payeeDropdown.setValue(newPayee);
                    CurrencyAndAmountSelector currencyAndAmountSelector = getMainCurrencyAmountSelector();
                    // SWIFT payees load the currency list asynchronously from the
                    // other-transfer-type source, other types except NONE get the BANK list at
                    // once, and NONE leaves the list as it was.
                    if (newPayee.getTransferType() == PaymentType.SWIFT) {
                        initCurrenciesForOtherTransferType();
                    } else if (newPayee.getTransferType() != PaymentType.NONE) {
                        currencyAndAmountSelector.getCurrencyDropdown().setItemList(CurrencyManager.getInstance().getCurrencies(CurrencyManager.Purpose.BANK));
                    }
                    // The calculation is not run here; restoreStateFromModel runs it on the
                    // following onResume.
                    isActivityRestoredAfterSuccessfulAddingPayee = true;
                }
            } else {
                // On any non-OK result, a payee left in the model is cleared if PayeeManager no
                // longer reports it as existing.
                Payee payee = getModel().getPayee();
                if (!PayeeManager.getInstance().doesPayeeExist(payee)) {
                    getModel().setPayee(null);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Saving widget values into the model first lets restoreStateFromModel fill a recreated
        // view.
        gatherData();
        if (currenciesLoadDisposable != null) {
            currenciesLoadDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public int getTitle() {
        return R.string.bank_transfer;
    }

    @Override
    public BankTransferStep getStepId() {
        return BankTransferStep.INFO_ENTRY;
    }

    @Override
    public int getStepName() {
        return R.string.bank_transfer;
    }

    @Override
    public SendMoneyActivity getControllerActivity() {
        return (SendMoneyActivity) getActivity();
    }

    @Override
    public BankTransferModel getModel() {
        // The model lives on the activity, so it outlives this fragment's view. When detached, a
        // restart is requested and an empty model is returned so callers never receive null.
        if (getControllerActivity() != null) {
            return getControllerActivity().getBankTransferModel();
        } else {
            ApplicationWrapper.getApp().restartApplication();
            return new BankTransferModel();
        }
    }

    @Override
    protected void configureWidgets() {
        super.configureWidgets();

        configureMainCurrencyAndAmountSelector();

        configureEmailConfirmationCheckbox();
        configureSourceAccountDropdown();

    }

    @Override
    protected void initForm(Form form) {
        super.initForm(form);

        // Payee, note and source account are mandatory and reason is optional; the currency and
        // amount fields are only looked up, relying on super.initForm to have added them.
        FormField payeeFormField = form.addMandatoryField(payeeDropdown);
        form.addOptionalField(paymentReasonDropdown);
        form.addMandatoryField(getPaymentNoteEditText());
        FormField sourceAccountFormField = form.addMandatoryField(getSourceAccountDropdown());
        FormField mainCurrencyFormField = form.findFormField(getMainCurrencyAmountSelector().getCurrencyDropdown());
        FormField amount1FormField = form.findFormField(getMainCurrencyAmountSelector().getAmountViewEditText());
        FormField amount2FormField = form.findFormField(getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector()
                .getAmountViewEditText());
        FormField[] transferFormFields = {amount1FormField, amount2FormField, sourceAccountFormField};

        // The transfer rule is registered for three triggers, so editing either amount or the
        // source account runs it.
        form.addCalculationRule(new OnPayeeChangedCalculationRule(payeeFormField), payeeFormField);
        form.addCalculationRule(new CurrencyCalculationRule(mainCurrencyFormField), mainCurrencyFormField);
        form.addCalculationRule(new TransferCalculationRule(transferFormFields), transferFormFields);
    }

    @Override
    protected boolean isCanCalculate() {
        // No calculation runs without a payee, on top of the base class checks.
        return getModel().getPayee() != null && super.isCanCalculate();
    }

    @Override
    protected void configurePayeeDropdown() {
        // In read-only mode neither the payee click action nor the reason loader and listener are
        // installed.
        if (!isReadOnly()) {
            // A click on the payee dropdown opens the manage screen instead of a list, passing the
            // request code and the current main currency id.
            payeeDropdown.setGlobalClickListener(v -> {
                Intent intent = new Intent(getActivity(), ManagePayeeActivity.class);
                intent.putExtra(ManagePayeeActivity.class.getSimpleName(), ManagePayeeActivity.MANAGE_PAYEE_FROM_BANK_TRAN);
                intent.putExtra(Currency.class.getSimpleName(), getCurrencyDisplayBoard().getCurrency(CurrencyDisplayBoard.Type.MAIN).getId());
                startActivityForResult(intent, ManagePayeeActivity.MANAGE_PAYEE_FROM_BANK_TRAN);
            });
            paymentReasonDropdown.setItemsRxBackgroundLoader(new DropdownItemsRxBackgroundLoaderBase<PaymentReason>() {
                @Override
                public Single<List<PaymentReason>> getRxLoadDropdownItems() {
                    return DipPaymentsManager.getRxBankTransferReasonList();
                }
            });
            paymentReasonDropdown.addOnSelectedItemChangedListener(item -> {
                getModel().setPaymentReason(item);
            });
        }
    }

    @Override
    protected void triggerCalculationsBeforeFormSubmitted(Form form) {
        // Rerunning the payee field's rules before submit brings OnPayeeChangedCalculationRule's
        // currency check into every submission.
        form.triggerCalculationsForField(form.findFormField(payeeDropdown));
    }

    @Override
    protected boolean isRecalculationNeeded() {
        BankTransferModel currentModel = getModel();
        if (calculatedModel == null) {
            return true;
        }
        boolean isSameSourceAccounts = Objects.equals(calculatedModel.getSourceAccount(), currentModel.getSourceAccount());
        boolean isSameSourceAmount = Objects.equals(calculatedModel.getSourceCurrencyAmount(), currentModel.getSourceCurrencyAmount());
        boolean isSameDestAmount = Objects.equals(calculatedModel.getDestCurrencyAmount(), currentModel.getDestCurrencyAmount());
        boolean isSamePayee = Objects.equals(calculatedModel.getPayee(), currentModel.getPayee());
        // Payment reason, note and email flag are not compared, so changing only them does not
        // recalculate. Example: same account and payee, with the source amount changed from 100 to
        // 120, makes isSameSourceAmount false, so the result is true.
        return !(isSameSourceAccounts && isSameSourceAmount && isSameDestAmount && isSamePayee);
    }

    @Override
    protected void calculateTransfer() {
        // The payee is locked while calculating, and the form's after-calculation action unlocks
        // it again.
        requireActivity().runOnUiThread(() -> payeeDropdown.setReadOnly(true));
        getForm().setAfterCalculationAction(() -> payeeDropdown.setReadOnly(false));
        DipPaymentsManager.calculateBankTransferPayment(getModel());
        // The copy is taken after the calculation, so the next isRecalculationNeeded compares
        // against the values that were just used.
        calculatedModel = new BankTransferModel(getModel());
    }

    @Override
    protected void configureTransferFromNotification() {

    }

    @Override
    protected Single<List> loadCalculatedSourceAccountsToModelRequestSingle() {
        return DipPaymentsManager.getLoadCalculatedSourceAccountsSingle(getModel());
    }

    @Override
    protected View getRoot() {
        return root;
    }

    @Override
    protected void onPaymentCurrencyChanged() {
        // A payee whose currency code differs from the main currency is cleared. Example: a EUR
        // payee stays selected until the main currency is switched to USD.
        Payee payee = payeeDropdown.getSelectedItem();
        if (payee != null && payee.getCurrency().getCodeAsEnum() != getCurrencyDisplayBoard().getCurrency(CurrencyDisplayBoard.Type.MAIN).getCodeAsEnum()) {
            payeeDropdown.setSelectedItem(null);
        }
    }

    @Override
    protected View getCancelButton() {
        return getRoot().findViewById(R.id.cancelButton);
    }

    @Override
    public void gatherData() {
        super.gatherData();
        // The model's payee, reason and email flag are overwritten with whatever the widgets hold,
        // including null selections.
        getModel().setPayee(payeeDropdown.getSelectedItem());
        getModel().setPaymentReason(paymentReasonDropdown.getSelectedItem());
        getModel().setEmailConfirmationNeeded(emailConfirmationCheckbox.getValue());
    }

    @Override
    protected void restoreStateFromModel() {
        if (isInitialized()) {
            updateCalculatedUI();
            if (getModel().getPaymentNote() != null) {
                getPaymentNoteEditText().setValue(getModel().getPaymentNote());
            }
            Payee selectedFormPayee = getModel().getPayee();
            payeeDropdown.setSelectedItem(selectedFormPayee, true);
            paymentReasonDropdown.setSelectedItem(getModel().getPaymentReason());
            if (isActivityRestoredAfterSuccessfulAddingPayee) {
                // One calculation runs for the newly created payee, and clearing the flag keeps
                // later resumes from repeating it.
                getForm().triggerCalculationsForFormInput(payeeDropdown);
                isActivityRestoredAfterSuccessfulAddingPayee = false;
            }
        }
    }

    @Override
    protected void doStepFinish() {
        // With confirmation requested but the profile email unverified, a popup is shown, its
        // callback unchecks the box, and no transfer starts, so the step must be finished again.
        if (getModel().isEmailConfirmationNeeded()) {
            if (!ApplicationWrapper.getApp().getProfileInfoModel().isEmailVerified()) {
                PopupManager.showNotificationPopup(R.string.bank_transfer_email_confirmation_unverif,
                        () -> emailConfirmationCheckbox.setValue(false));
            } else {
                proceedToMakeBankTransfer();
            }
        } else {
            proceedToMakeBankTransfer();
        }
    }

    private void configureMainCurrencyAndAmountSelector() {
        // The currency list arrives on the main thread and replaces the dropdown's items.
        CurrencyManager.getInstance().loadAvailableCurrenciesForBankTransfer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> currenciesLoadDisposable = d)
                .subscribe(RxDefaultCallback.create(this::setLoadedCurrenciesToCurrencyDropdown));

        // The amount format follows the selected main currency, and it is set once now if the
        // board already has a main currency.
        getMainCurrencyAmountSelector().getCurrencyDropdown().addOnSelectedItemChangedListener(this::onMainCurrencyChanged);
        Currency mainCurrency = getCurrencyDisplayBoard().getCurrency(CurrencyDisplayBoard.Type.MAIN);
        if (mainCurrency != null) {
            getMainCurrencyAmountSelector().setRepresentation(mainCurrency.getAmountRepresentation());
        }
    }

    private void onMainCurrencyChanged(final Currency currency) {
        getMainCurrencyAmountSelector().setRepresentation(currency.getAmountRepresentation());
    }

    private void configureSourceAccountDropdown() {
        // A source account supplied by the activity is wrapped in CalculatedSourceAccount before
        // it is preselected.
        Account sourceAccount = getControllerActivity().getSourceAccount();
        if (sourceAccount != null) {
            getSourceAccountDropdown().setSelectedItem(new CalculatedSourceAccount(sourceAccount), true);
        }
    }

    private void configureEmailConfirmationCheckbox() {
        // The checkbox defaults to checked when nothing is stored, and each toggle is saved under
        // the same key.
        emailConfirmationCheckbox.setValue(PreferenceUtil.getBoolean("bankTransferEmailConfirmation", true));
        emailConfirmationCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtil.putBooleanAsync("bankTransferEmailConfirmation", isChecked);
            return Unit.INSTANCE;
        });
    }

    private void initCurrenciesForOtherTransferType() {
        CurrencyManager.getInstance().loadAvailableCurrenciesForOtherTransferType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxDefaultCallback.create(this::setLoadedCurrenciesToCurrencyDropdown));
    }

    private void proceedToMakeBankTransfer() {
        Intent intent = new Intent(getControllerActivity(), SendBankTransferContainerActivity.class);
        // The whole model travels to the next screen as an extra keyed by its simple class name.
        intent.putExtra(BankTransferModel.class.getSimpleName(), getModel());
        startActivity(intent);
    }

    private void checkCurrencies() {
        // Requires a payee in the model. If the view model finds a default account for the payee
        // currency, it becomes the source and sets the main currency. Otherwise the main currency
        // becomes the payee's currency and the equivalent currency comes from the selected source
        // account, which must already be set.
        Currency payeeCurrency = getModel().getPayee().getCurrency();
        viewModel.getDefaultAccount(payeeCurrency.getId(), account -> {
            if (account != null) {
                getSourceAccountDropdown().setValue(new CalculatedSourceAccount(account));
                getCurrencyDisplayBoard().setCurrency(CurrencyDisplayBoard.Type.MAIN, account.getCurrency());
            } else {
                getCurrencyDisplayBoard().setCurrency(CurrencyDisplayBoard.Type.MAIN, payeeCurrency);
                Currency eqCurrency = getSourceAccountDropdown().getValue().getAccount().getCurrency();
                getCurrencyDisplayBoard().setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, eqCurrency);
            }
            return Unit.INSTANCE;
        });
    }

    private CurrencyAndAmountSelector getMainCurrencyAmountSelector() {
        return getCurrencyDisplayBoard().getMainCurrencyAmountSelector();
    }

    /**
     * Both currency loads end here, so whichever finishes last decides the list.
     */
    private void setLoadedCurrenciesToCurrencyDropdown(List<Currency> loadedCurrencies) {
        getMainCurrencyAmountSelector().getCurrencyDropdown().setItemList(loadedCurrencies);
    }

    /**
     * The payee change rule counts as runnable only when the payee currency code matches the
     * selected main currency. Example: a GBP payee with USD selected fails that check, so
     * onCannotExecute aligns the currencies through checkCurrencies and clears both amounts.
     */
    protected class OnPayeeChangedCalculationRule extends TransferCalculationRule {

        public OnPayeeChangedCalculationRule(FormField triggerInputField) {
            super(triggerInputField);
        }

        @Override
        public void onCannotExecute() {
            checkCurrencies();
            getCurrencyDisplayBoard().clearAmountOfSelectors();
        }

        @Override
        public boolean isCanCalculate() {
            CurrencyDropdown mainCurrencyDropdown = getMainCurrencyAmountSelector().getCurrencyDropdown();
            return super.isCanCalculate() && getModel().getPayee().getCurrency().getCodeAsEnum() == mainCurrencyDropdown.getSelectedItem().getCodeAsEnum();
        }
    }
}
