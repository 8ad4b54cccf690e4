/*
 * Runs the data-entry step for moving money between two of the user's own accounts. onCreateView
 * binds the widgets, registers them with the form together with a background calculation rule,
 * then gets a TransferViewModel and subscribes to its loading and failure streams. onViewCreated
 * waits for the main account, then fills both account dropdowns and preselects the source. All
 * selections and amounts are written into the MoveMyFundsModel held by the container activity.
 * Confirm either starts a fee/FX calculation through DipPaymentsManager or submits the form, and
 * submitting checks funds before doMoveMyFundsPayment runs.
 */
package org.dorvorix.core.activity.move_funds.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.DipPaymentInfoEntryFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.base.ITransferInfoEntry;
import org.dorvorix.core.activity.base.TransferInfoEntryHelper;
import org.dorvorix.core.activity.base.TransferViewModel;
import org.dorvorix.core.activity.move_funds.MoveMyFundsContainerActivity;
import org.dorvorix.core.activity.move_funds.model.MoveMyFundsStep;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentResponseEntity;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown;
import org.dorvorix.core.form.DefaultFormInputListener;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.MoveMyFundsModel;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.model.move_funds.AccountType;
import org.dorvorix.core.model.move_funds.AccountWrapper;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.ui.listener.ClickListenerWrapperKt;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.java.KoinJavaComponent;

/**
 * Apart from the two selection flags and the last calculated snapshot, the fragment keeps only
 * widget references; transfer data is read and written through getModel, so every step shares the
 * container activity's model.
 */
public class MoveMyFundsInfoEntryFragment extends DorvoRixBaseFragment implements IDorvoRixFragment<MoveMyFundsContainerActivity, MoveMyFundsStep>, ITransferInfoEntry {

    private final CurrencyManager currencyManager = CurrencyManager.getInstance();
    private TransferInfoEntryHelper helper;
    /**
     * Becomes true after the first main-account callback in onViewCreated; it stops the helper
     * from being rebuilt and keeps restoreStateFromModel from running before the dropdowns are
     * configured.
     */
    private boolean isInitialized;
    private View root;
    /**
     * Copy of the model taken right after the last calculation; while it is null,
     * isRecalculationNeeded always reports true.
     */
    private MoveMyFundsModel calculatedModel = null;
    /**
     * Set by saveDestinationAccountData and cleared when the source dropdown picks the same
     * account; configureCurrencyAndAmounts and the calculation rule's execute both need this flag
     * and sourceAccountChosen to be true.
     */
    private boolean destinationAccountChosen;
    private boolean sourceAccountChosen;

    private BalanceAccountDropdown destinationAccountDropdown;
    private BalanceAccountDropdown sourceAccountDropdown;

    private FloatingLabelEditText paymentNoteEditText;
    private Button confirmButton;
    private Button cancelButton;
    private CurrencyDisplayBoard currencyDisplayBoard;

    private TextView footerTextInfo;

    private UIController controller;
    private TransferViewModel viewModel;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The restore waits until after layout so the dropdowns and the currency board can be
        // filled; restoreStateFromModel does nothing until isInitialized is set.
        AndroidUtils.addOnAfterLayoutAction(root, this::restoreStateFromModel);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.move_funds_info_entry, container, false);

        // initForm registers the views found here, so initWidgets has to run first or the form
        // would be handed null fields.
        initWidgets();
        initForm();

        controller = new DefaultUIController(requireContext(), "TransferInfoEntryFragment");
        // The view model is resolved through Koin's Kotlin-facing API, so the Java class is first
        // turned into a KClass.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TransferViewModel.class);
        viewModel = (TransferViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, ScopeExtKt.emptyState(),
                viewModelClass, null);
        viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);
        viewModel.getFailure().observe(getViewLifecycleOwner(), failure -> {
            // A missing main account gets its own popup; every other failure goes to the generic
            // UI controller.
            if (failure instanceof AccountsFailure.NoMainAccount) {
                DipPaymentInfoEntryFragment.showNoMainAccountPopup();
            } else {
                controller.handleFailure(failure);
            }
        });

        // Currencies are refreshed for the own-account purpose, and the result is handled by a
        // default callback on the main thread.
        currencyManager.updateCurrencies(CurrencyManager.Purpose.OWN_ACCOUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxDefaultCallback());

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback runs again whenever the view is recreated. The helper and its board
        // currency are set up only once per fragment instance, while dropdowns, listeners and the
        // default source are set up again on every view.
        viewModel.getMainAccount(account -> {
            if (!isInitialized) {
                helper = new TransferInfoEntryHelper(this);
                helper.configureCurrencyDisplayBoard(account.getCurrency());
            }
            configureWidgets();
            initSourceAccount();
            isInitialized = true;
            return Unit.INSTANCE;
        });
    }

    @Override
    public Context getContext() {
        // Returns the container activity rather than the fragment's own context, so the value is
        // null whenever getActivity is null.
        return getControllerActivity();
    }

    @Override
    public MoveMyFundsModel getModel() {
        // Without an attached activity a fresh model is returned, so writes made through it at
        // that point are not kept anywhere.
        return getControllerActivity() != null ? getControllerActivity().getModel() : new MoveMyFundsModel();
    }

    @Override
    public CurrencyDisplayBoard getCurrencyDisplayBoard() {
        return currencyDisplayBoard;
    }

    @Override
    public int getStepName() {
        return R.string.move_my_funds_title;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public MoveMyFundsContainerActivity getControllerActivity() {
        return (MoveMyFundsContainerActivity) getActivity();
    }

    @Override
    public MoveMyFundsStep getStepId() {
        return MoveMyFundsStep.INFO_ENTRY;
    }

    /**
     * Skipped while the fragment is not attached, because the helper works on the attached views.
     */
    protected void updateCalculatedUI() {
        if (!isAdded()) {
            return;
        }
        helper.updateCurrencyDisplayBoard();
    }

    protected boolean isCanCalculate() {
        // gatherData runs before the attachment check, so the model holds the current board
        // amounts and note even when the answer is false.
        gatherData();

        if (!isAdded()) {
            return false;
        }
        return helper != null && helper.isCanCalculate();
    }

    protected View getRoot() {
        return root;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Clears the footer text, then preselects the default account in the main currency as the
     * source; the model and sourceAccountChosen are updated directly in the callback.
     */
    private void initSourceAccount() {
        footerTextInfo.setText("");
        viewModel.getDefaultAccountInMainCurrency(account -> {
            AccountWrapper wrapper = new AccountWrapper(account, AccountType.DORVORIX);
            sourceAccountDropdown.setSelectedItem(wrapper);
            saveSourceAccountData(wrapper);
            return Unit.INSTANCE;
        });
    }

    private void initWidgets() {
        destinationAccountDropdown = root.findViewById(R.id.destination_account_dropdown);
        sourceAccountDropdown = root.findViewById(R.id.source_account_dropdown);
        footerTextInfo = root.findViewById(R.id.topup_footer_info);
        currencyDisplayBoard = root.findViewById(R.id.move_funds_info_entry_currencies_board);
        paymentNoteEditText = root.findViewById(R.id.move_funds_info_entry_note);
        confirmButton = root.findViewById(R.id.move_funds_confirm_button);
        cancelButton = root.findViewById(R.id.move_funds_cancel_button);
    }

    private void initForm() {
        // Both amount fields are mandatory and checked by AmountValidator. Typing in one of them
        // records it as the fixed FX side, which later decides which field starts the calculation
        // before submit.
        final Form form = getForm();
        form.addMandatoryField(destinationAccountDropdown);
        form.addMandatoryField(sourceAccountDropdown);
        FormField mainCurrencyField = form.addMandatoryField(
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText(),
                new AmountValidator()
        );
        FormField equivalentCurrencyField = form.addMandatoryField(
                currencyDisplayBoard.getEquivalentCurrencyAmountSelector().getAmountViewEditText(),
                new AmountValidator()
        );
        mainCurrencyField.addFormInputListener(new DefaultFormInputListener() {
            @Override
            public void onInputInProgress(IFormInput input) {
                getModel().setFxFixedSide(FxFixedSide.MAIN);
            }
        });
        equivalentCurrencyField.addFormInputListener(new DefaultFormInputListener() {
            @Override
            public void onInputInProgress(IFormInput input) {
                getModel().setFxFixedSide(FxFixedSide.EQUIVALENT);
            }
        });
        // One calculation rule is bound to both amount fields, so editing either can start
        // DipPaymentsManager.calculateMoveMyFunds.
        FormField[] calculatedFields = new FormField[] { mainCurrencyField, equivalentCurrencyField };
        form.addCalculationRule(new MoveMyFundsCalculationRule(calculatedFields), calculatedFields);

        form.addOptionalField(paymentNoteEditText);

        // Confirm goes through submitTransfer instead of calling form.submit directly, so a stale
        // calculation can be refreshed first.
        ClickListenerWrapperKt.setWrappedOnClickListener(confirmButton, v -> {
            submitTransfer(form);
            return Unit.INSTANCE;
        });
        // The form's submit action runs the funds check and then the payment.
        form.setSubmitAction(this::manageToDoMoveMyFundsPayment);
        form.addCancelButton(cancelButton, getControllerActivity()::finish);
    }

    private void configureWidgets() {
        configureDropdownLists();
        configureDropdownListeners();

        // The main amount's currency cannot be chosen here; configureCurrencyAndAmounts sets it
        // from the destination account.
        currencyDisplayBoard.getMainCurrencyAmountSelector().setCurrencyReadOnly();
        currencyDisplayBoard.getMainCurrencyAmountSelector().getCurrencyDropdown().setArrowVisibleAndRefresh(false);

    }

    private void configureDropdownListeners() {
        destinationAccountDropdown.addOnSelectedItemChangedListener(wrapper -> {
            saveDestinationAccountData(wrapper);

            // The same account cannot be on both sides. For example, with source A selected,
            // picking destination A clears the source selection and its flag, so
            // configureCurrencyAndAmounts then leaves the board untouched.
            if (sourceAccountChosen && wrapper.getModel().equals(getModel().getSourceAccount())) {
                sourceAccountDropdown.setSelectedItem(null);
                sourceAccountChosen = false;
            }
            configureCurrencyAndAmounts();
        });
        sourceAccountDropdown.addOnSelectedItemChangedListener(wrapper -> {
            saveSourceAccountData(wrapper);

            // Mirror of the destination rule: picking the current destination as source clears the
            // destination selection.
            if (destinationAccountChosen && wrapper.getModel().equals(getModel().getDestAccount())) {
                destinationAccountDropdown.setSelectedItem(null);
                destinationAccountChosen = false;
            }
            configureCurrencyAndAmounts();
        });
    }

    private void configureCurrencyAndAmounts() {
        // Runs only once both accounts are chosen. Amounts are cleared, MAIN takes the destination
        // currency and EQUIVALENT the source currency; for example, destination EUR and source USD
        // give main EUR and equivalent USD, and the equivalent currency then becomes read-only.
        if (destinationAccountChosen && sourceAccountChosen) {
            currencyDisplayBoard.clearAmountOfSelectors();

            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, getModel().getDestAccount().getCurrency());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, getModel().getSourceAccount().getCurrency());
            currencyDisplayBoard.getEquivalentCurrencyAmountSelector().setCurrencyReadOnly();
        }
    }

    private void saveSourceAccountData(AccountWrapper wrapper) {
        getModel().setSourceAccount(wrapper.getModel());
        getModel().setSourceAccountType(wrapper.getType());
        sourceAccountChosen = true;
    }

    private void saveDestinationAccountData(AccountWrapper wrapper) {
        getModel().setDestAccount(wrapper.getModel());
        getModel().setDestAccountType(wrapper.getType());
        destinationAccountChosen = true;
    }

    private void configureDropdownLists() {
        destinationAccountDropdown.setSelectedItemLabel(R.string.destination_header);
        // Destination and source lists are fetched separately, with -1 and 1 respectively. Both
        // are wrapped as DORVORIX accounts.
        viewModel.getAccountsForTransfer(-1, list -> {
            // The received list is copied into a new ArrayList before it is wrapped.
            List<AccountWrapper> wrappedAccountList =
                    getWrappedAccountListFromAccountModels(
                            new ArrayList<>(list),
                            AccountType.DORVORIX
                    );
            destinationAccountDropdown.setItemList(wrappedAccountList);
            return Unit.INSTANCE;
        });
        sourceAccountDropdown.setSelectedItemLabel(R.string.source_header);
        viewModel.getAccountsForTransfer(1, list -> {
            List<AccountWrapper> wrappedAccountList =
                    getWrappedAccountListFromAccountModels(
                            new ArrayList<>(list),
                            AccountType.DORVORIX
                    );
            sourceAccountDropdown.setItemList(wrappedAccountList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Keeps the input order and gives every entry the same account type; an empty list gives an
     * empty list.
     */
    private List<AccountWrapper> getWrappedAccountListFromAccountModels(List<Account> list, AccountType accountType) {
        List<AccountWrapper> wrappedList = new ArrayList<>();
        for (Account account : list) {
            wrappedList.add(new AccountWrapper(account, accountType));
        }
        return wrappedList;
    }

    @SuppressWarnings("ConstantConditions")
    private void submitTransfer(Form form) {
        // When a calculation is possible and accounts or amounts differ from the last calculated
        // snapshot, this tap only starts a calculation (unless one is already running) and does
        // not submit.
        if (isCanCalculate() && isRecalculationNeeded()) {
            if (!form.isCalcRunning()) {
                triggerCalculationsBeforeFormSubmitted(form);
            }
        } else {
            View currentFocus = requireActivity().getCurrentFocus();
            // If the focused view has calculation rules, clearing its focus starts that
            // calculation, and the submit is queued to run after it finishes; otherwise the form
            // is submitted at once.
            if (getForm().isViewHasCalculationRules(currentFocus)) {
                form.setAfterCalculationAction(form::submit);
                currentFocus.clearFocus();
            } else {
                form.submit();
            }
        }
    }

    private void triggerCalculationsBeforeFormSubmitted(Form form) {
        FormField mainCurrencyField = form.findFormField(currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText());
        FormField equivalentCurrencyField = form.findFormField(currencyDisplayBoard
                .getEquivalentCurrencyAmountSelector().getAmountViewEditText());

        // Recalculates from the side the user last typed in; any value other than MAIN, including
        // null, uses the equivalent field.
        if (getModel().getFxFixedSide() == FxFixedSide.MAIN) {
            form.triggerCalculationsForField(mainCurrencyField);
        } else {
            form.triggerCalculationsForField(equivalentCurrencyField);
        }
    }

    /**
     * Compares only the accounts and both currency amounts with Objects.equals, so a change to the
     * payment note alone never forces a recalculation.
     */
    private boolean isRecalculationNeeded() {
        MoveMyFundsModel model = getModel();
        if (calculatedModel == null) {
            return true;
        }
        boolean isEqualAccounts = Objects.equals(calculatedModel.getSourceAccount(), model.getSourceAccount())
                && Objects.equals(calculatedModel.getDestAccount(), model.getDestAccount());
        boolean isEqualCurrencyAmounts = Objects.equals(calculatedModel.getSourceCurrencyAmount(),
                model.getSourceCurrencyAmount())
                && Objects.equals(calculatedModel.getDestCurrencyAmount(), model.getDestCurrencyAmount());
        return !isEqualAccounts || !isEqualCurrencyAmounts;
    }

    private void manageToDoMoveMyFundsPayment() {
        // With insufficient funds no payment is sent; the popup's action clears the entered
        // amounts.
        if (!getModel().getIsEnoughFunds()) {
            notifyNotEnoughFunds();
        } else {
            moveFunds();
        }
    }

    private void notifyNotEnoughFunds() {
        PopupManager.showErrorMessagePopup(
                R.string.insufficient_funds_error_message,
                R.string.button_done,
                this::clearTransferDetails
        );
    }

    private void moveFunds() {

        DipPaymentsManager.doMoveMyFundsPayment(
                new RxDefaultCallback<CreateMoveMyFundsPaymentResponseEntity>() {
                    @Override
                    public void success(CreateMoveMyFundsPaymentResponseEntity result) {
                        // valueOf throws IllegalArgumentException for a status string that matches
                        // no DipPaymentStatus constant.
                        if (DipPaymentStatus.COMPLETED == DipPaymentStatus.valueOf(result.getStatus())) {
                            showConfirmationPopup();
                            KoinJavaComponent.get(AnalyticsFacade.class).moveFundsBetweenDipAccounts();
                            // After a completed payment, both accounts and their transactions are
                            // marked irrelevant in their repositories.
                            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(result.getSrcAccount().getId());
                            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(result.getDstAccount().getId());
                            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(result.getSrcAccount().getId());
                            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(result.getDstAccount().getId());
                            ClientEngaging.submitUserAction();
                        } else {
                            // A non-completed result is handled by the status held in the model,
                            // not the status in the response; any status other than these two
                            // shows nothing.
                            switch (getModel().getStatus()) {
                                case AMOUNTS_CHANGED:
                                    showAmountChangedPopup();
                                    break;
                                case WRONG_AMOUNT:
                                    showWrongAmountPopup();
                                    break;
                            }
                        }
                    }
                },
                getModel(),
                getModel().getSourceAccountType()
        );
    }

    private void showConfirmationPopup() {
        PopupManager.showNotificationPopup(
                R.string.successfull_transaction_notification_message,
                getControllerActivity()::finish
        );
    }

    /**
     * A wrong amount ends the whole flow by finishing the activity.
     */
    private void showWrongAmountPopup() {
        PopupManager.showNotificationPopup(
                R.string.errored_transaction_notification_message,
                getControllerActivity()::finish
        );
    }

    /**
     * A rate change goes back through the activity's back handling instead of finishing it.
     */
    private void showAmountChangedPopup() {
        PopupManager.showNotificationPopup(
                R.string.rate_was_changed,
                getControllerActivity()::onBackPressed
        );
    }

    /**
     * Zeroes both amounts in the model, empties both fields, hides the extra info views and puts
     * input back on the main amount field.
     */
    private void clearTransferDetails() {
        getModel().getDestCurrencyAmount().setAmount(0L);
        getModel().getSourceCurrencyAmount().setAmount(0L);
        currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText().setValue("");
        currencyDisplayBoard.getEquivalentCurrencyAmountSelector().getAmountViewEditText().setValue("");
        currencyDisplayBoard.setAdditionalInfoViewsVisibility(false);
        getForm().findFormField(currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText())
                .getInput().startInput();
    }

    private void gatherData() {
        // The MAIN side of the board maps to the destination amount and the EQUIVALENT side to the
        // source amount, matching the currencies set in configureCurrencyAndAmounts.
        long mainCurrencyAmount = currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN);
        CurrencyAmount destCA = new CurrencyAmount(mainCurrencyAmount,
                currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN));
        getModel().setDestCurrencyAmount(destCA);

        long equivalentCurrencyAmount = currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.EQUIVALENT);
        CurrencyAmount sourceCA = new CurrencyAmount(equivalentCurrencyAmount,
                currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT));
        getModel().setSourceCurrencyAmount(sourceCA);

        getModel().setPaymentNote(paymentNoteEditText.getValue().toString());
    }

    /**
     * Rebuilds widget contents from the model, so it must run after the dropdowns have been
     * configured.
     */
    private void restoreStateFromModel() {
        if (!isInitialized()) {
            return;
        }

        AccountWrapper accountWrapper;
        if (getModel().getDestAccount() != null && getModel().getDestAccountType() != null) {
            accountWrapper = new AccountWrapper(getModel().getDestAccount(), getModel().getDestAccountType());
            // The destination is restored before the source, and only the destination call passes
            // true as the extra argument.
            destinationAccountDropdown.setSelectedItem(accountWrapper, true);
        }

        if (getModel().getSourceAccount() != null && getModel().getSourceAccountType() != null) {
            accountWrapper = new AccountWrapper(getModel().getSourceAccount(), getModel().getSourceAccountType());
            sourceAccountDropdown.setSelectedItem(accountWrapper);
        }

        String paymentNote = getModel().getPaymentNote();
        // An empty or null note leaves the note field as it is.
        if (!TextUtils.isEmpty(paymentNote)) {
            paymentNoteEditText.setValue(paymentNote);
        }

        CurrencyAmount currencyAmount = getModel().getDestCurrencyAmount();
        if (currencyAmount != null) {
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getAmount());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getCurrency());
        }

        currencyAmount = getModel().getSourceCurrencyAmount();
        if (currencyAmount != null) {
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.EQUIVALENT, currencyAmount.getAmount());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, currencyAmount.getCurrency());
        }

        currencyAmount = getModel().getFeeCurrencyAmount();
        if (currencyAmount != null) {
            currencyDisplayBoard.setPaymentFee(currencyAmount.getCurrency(), currencyAmount.getAmount());
        }

        BigDecimal fxRate = getModel().getFxRate();
        // The rate is shown only when both amounts and the rate are present, labelled with the
        // destination currency first and the source currency second.
        if (getModel().getDestCurrencyAmount() != null &&
                getModel().getSourceCurrencyAmount() != null &&
                fxRate != null) {
            currencyDisplayBoard.setExchangeRate(
                    getModel().getDestCurrencyAmount().getCurrency(),
                    getModel().getSourceCurrencyAmount().getCurrency(),
                    getModel().getFxRate()
            );
        }
    }

    /**
     * Connects the form's background calculation to the fragment: the form asks isCanCalculate,
     * runs execute, then calls postExecute or onCannotExecute.
     */
    private class MoveMyFundsCalculationRule implements IBackgroundCalculationRule {

        private FormField[] calculatedFields;

        public MoveMyFundsCalculationRule(FormField... calculatedFields) {
            this.calculatedFields = calculatedFields;
        }

        @Override
        public void postExecute() {
            // Refreshes the board through the helper and then shows the payment fee.
            updateCalculatedUI();
            currencyDisplayBoard.setPaymentFeeVisibility(true);
        }

        @Override
        public void onCannotExecute() {
            // When a calculation cannot run, both amounts are cleared and the extra info views are
            // hidden.
            currencyDisplayBoard.clearAmountOfSelectors();
            currencyDisplayBoard.setAdditionalInfoViewsVisibility(false);
        }

        @Override
        public boolean isCanCalculate() {
            return MoveMyFundsInfoEntryFragment.this.isCanCalculate();
        }

        @Override
        public void execute() {
            // Calls DipPaymentsManager only when both accounts are chosen and inputs changed. It
            // then stores a copy of the model, so repeated executes with the same inputs skip the
            // call.
            if (destinationAccountChosen && sourceAccountChosen && isRecalculationNeeded()) {
                DipPaymentsManager.calculateMoveMyFunds(getModel());
                calculatedModel = new MoveMyFundsModel(getModel());
            }
        }

        @Override
        public List<? extends FormField> getCalculatedFields() {
            return Arrays.asList(calculatedFields);
        }

        @Override
        public boolean isBlockingUI() {
            // The form is told to block the UI while this calculation runs.
            return true;
        }
    }
}
