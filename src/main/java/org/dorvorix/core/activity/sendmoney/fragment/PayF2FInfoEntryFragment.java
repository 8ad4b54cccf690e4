/*
 * Lets the user choose a source account for a face-to-face payment and then sends that payment.
 * The amount and currency come from a model owned by the hosting scan-QR activity. onCreateView
 * must run before onViewCreated: it creates the widgets, the form, the controller and both view
 * models. onViewCreated fills the read-only widgets from the model and loads accounts in the
 * destination currency. A background source setup then colours the chosen account by whether its
 * funds suffice, and submit proceeds only for a green account. The send goes through the scan-QR
 * view model, whose events and failures come back to handleEvent and handleFailure.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel_Kt;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.dorvorix.base.domain.event.Event;
import org.dorvorix.base.domain.failure.Failure;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DipPaymentInfoEntryFragment;
import org.dorvorix.core.activity.base.TransferViewModel;
import org.dorvorix.core.activity.scanqr.ScanQrContainerActivity;
import org.dorvorix.core.activity.scanqr.model.ScanQrStep;
import org.dorvorix.core.activity.sendmoney.view.PayF2FConfirmationPopup;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.converter.LegacyConverterKt;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.event.FaceToFaceEvent;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.failure.FaceToFaceFailure;
import org.dorvorix.core.clean.feature.sdk.sca.job.ScaConnector;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.clean.feature.ui.qr.viewmodel.ScanQRViewModel;
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController;
import org.dorvorix.core.clean.feature.ui.sca.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.sca.extension.FragmentKt;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.converters.AccountConverter;
import org.dorvorix.core.model.enums.AccountColor;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class PayF2FInfoEntryFragment extends DipPaymentInfoEntryFragment {

    /**
     * Kept after inflation because configureWidgets and getRoot both read it.
     */
    private View root;
    private CurrencyDisplayBoard currencyDisplayBoard;
    private CalculatedAccountDropdown sourceAccountDropdown;
    private FloatingLabelEditText paymentNoteEditText;
    private Button continueButton;

    /**
     * Supplies the account list and reports failures and loading; sending itself goes through
     * scanQRViewModel.
     */
    private TransferViewModel viewModel;
    private UIController controller;
    private ScanQRViewModel scanQRViewModel;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restartIfModelLost();
        root = inflater.inflate(R.layout.fragment_dip_transfer, container, false);
        // Views must be found first, because initForm and configureWidgets both use the fields set
        // here.
        initWidgets(root);
        initForm();
        configureWidgets();

        // Must exist before initViewModel, which routes scanQRViewModel loading to it.
        controller = new DefaultUIController(requireContext(), "PayF2FInfoEntryFragment");

        // Resolved through Koin and scoped to this fragment; its failures and loading go straight
        // to the default controller.
        viewModel = ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                JvmClassMappingKt.getKotlinClass(TransferViewModel.class), null);
        viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
        viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

        initViewModel();

        return root;
    }

    private void initViewModel() {
        scanQRViewModel = ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                JvmClassMappingKt.getKotlinClass(ScanQRViewModel.class), null);
        // Events and failures pass through this fragment's handlers first, so face-to-face cases
        // are handled before falling back to the controller.
        scanQRViewModel.getEvent().observe(getViewLifecycleOwner(), this::handleEvent);
        scanQRViewModel.getFailure().observe(getViewLifecycleOwner(), this::handleFailure);
        scanQRViewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

        // Koin builds the controller with this fragment, its context and the decryption prompt
        // info as definition parameters.
        ScaController scaController = KoinJavaUtilsKt.get(
                ScaController.class,
                () -> DefinitionParametersKt.parametersOf(
                        this,
                        this.requireContext(),
                        ConverterKt.decryptionPromptInfo(requireContext())
                )
        );

        // Binds the scan view model's SCA port to a connector running in this fragment's lifecycle
        // scope, so SCA requests raised while sending reach scaController.
        FragmentKt.plug(
                this,
                ViewModel_Kt.getScaPort(scanQRViewModel),
                new ScaConnector(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        scaController
                )
        );
    }

    private void handleFailure(Failure<?> state) {
        // Only a cancelled transaction is handled specially: its message is shown, and the
        // callback opens the main activity; every other failure goes to the default controller.
        if (state instanceof FaceToFaceFailure.TransactionWasCancelled) {
            FaceToFaceFailure.TransactionWasCancelled cancelledState = (FaceToFaceFailure.TransactionWasCancelled) state;
            controller.notifyError(cancelledState.getMessage(), true, () -> {
                Intent intent = MainActivity.Companion.callingIntent(requireActivity());
                requireActivity().startActivity(intent);
                // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        } else {
            controller.handleFailure(state);
        }
    }

    private void handleEvent(Event<?> event) {
        // A SendingResult carries the send outcome; any other event goes to the default
        // controller.
        if (event instanceof FaceToFaceEvent.SendingResult) {
            final FaceToFaceEvent.SendingResult sendingResult = (FaceToFaceEvent.SendingResult) event;
            handleSendingStatus(sendingResult.getData());
        } else {
            controller.handleEvent(event);
        }
    }

    private void handleSendingStatus(SendFaceToFaceResultEntity entity) {
        // The status string is mapped by enum name, and only COMPLETED leads to any action here.
        DipPaymentStatus status = DipPaymentStatus.valueOf(entity.getStatus());
        if (status == DipPaymentStatus.COMPLETED) {

            PayF2FConfirmationPopup f2fConfirmationPopup = new PayF2FConfirmationPopup(getControllerActivity(), getModel());
            // The popup's first button finishes the host activity, which ends the whole scan-QR
            // flow.
            f2fConfirmationPopup.getButton1().setOnClickListener((v) -> getControllerActivity().finish());
            f2fConfirmationPopup.show();
            if (getModel() != null && getModel().getSourceAccount() != null) {
                // After a completed payment the source account and its transactions are flagged
                // irrelevant by account id.
                AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(getModel().getSourceAccount().getId());
                TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(getModel().getSourceAccount().getId());
            }
            String currencyCode = getModel().getDestCurrencyAmount().getCurrency().getCode();
            // Records the payment in analytics, keyed by the destination currency code.
            KoinJavaComponent.get(AnalyticsFacade.class).paidF2fByQrCode(currencyCode);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills widgets from the model before the asynchronous account lookup below can change the
        // selection.
        restoreStateFromModel();

        Currency currency = getModel().getDestCurrencyAmount().getCurrency();
        // Looks up accounts by the destination currency id; the callback gets the list and the
        // default account, if any.
        viewModel.getAccountsListAndDefaultOneWithCurrency(currency.getId(), (accounts, defaultAccount) -> {
            configureAccountChooser(accounts, defaultAccount, currency.getCode());
            return Unit.INSTANCE;
        });
    }

    private void initWidgets(View root) {
        currencyDisplayBoard = root.findViewById(R.id.currenciesBoard);
        sourceAccountDropdown = root.findViewById(R.id.accountDropdown);
        paymentNoteEditText = root.findViewById(R.id.note);
        continueButton = root.findViewById(R.id.continueButton);
    }

    private void initForm() {
        Form form = getForm();
        // The dropdown is mandatory, and the calculation rule is attached to that same field, so
        // changing the account reruns the calculation.
        FormField sourceAccountField = form.addMandatoryField(sourceAccountDropdown);
        form.addCalculationRule(createCalculationRule(sourceAccountField), sourceAccountField);
        // Submit calls sendMoney.
        form.addSubmitButton(continueButton, this::sendMoney);
    }

    private void sendMoney() {
        // GREEN is set by updateUI when the model reports enough funds. For example, isEnoughFunds
        // false gives RED, so submit shows the insufficient-funds popup instead of paying.
        if (sourceAccountDropdown.getSelectedItem().getMarkColor() == AccountColor.GREEN) {
            gatherData();
            completePaymentStep();
        } else {
            PopupManager.showErrorMessagePopup(R.string.insufficient_funds_error_message);
        }
    }

    /**
     * The varargs fields become the rule's calculated fields; initForm passes only the source
     * account field.
     */
    private IBackgroundCalculationRule createCalculationRule(FormField... formFields) {

        return new IBackgroundCalculationRule() {
            @Override
            public void execute() {
                // Setup runs only once gatherData has put a source account into the model.
                if (getModel().getSourceAccount() != null) {
                    DipPaymentsManager.setupSourceForPaymentRequest(getModel());
                }
            }

            @Override
            public boolean isCanCalculate() {
                // Copies the current selection and note into the model before execute runs. The
                // fragment's isCanCalculate returns true, so the rule always runs.
                gatherData();
                return PayF2FInfoEntryFragment.this.isCanCalculate();
            }

            @Override
            public List<? extends FormField> getCalculatedFields() {
                return Arrays.asList(formFields);
            }

            @Override
            public boolean isBlockingUI() {
                // The UI is blocked while the source setup runs.
                return true;
            }

            @Override
            public void onCannotExecute() {

            }

            @Override
            public void postExecute() {
                // Refreshes the fee and the funds colour from the model once the setup finishes.
                updateUI(getSourceAccountDropdown().getSelectedItem());
            }
        };
    }


    private void configureWidgets() {
        // Amount, currency and note all come from the model, so the user cannot edit them here.
        currencyDisplayBoard.setReadOnly();
        paymentNoteEditText.setReadOnly(true);
        configureContinueButton(root);

        View payeeContainer = root.findViewById(R.id.payeeContainer);
        // The payee section is hidden on this screen.
        ViewUtils.setViewVisibility(payeeContainer, false);
    }

    private void configureAccountChooser(List<? extends Account> accounts, Account defaultAccount, String currencyCode) {
        // A null or empty list skips selection entirely and shows a popup naming the currency;
        // dismissing it opens the main activity.
        if (accounts != null && accounts.size() > 0) {
            sourceAccountDropdown.setCaption(R.string.payment_source);
            // Clears any earlier value before the default is selected.
            sourceAccountDropdown.setValue(null);

            if (defaultAccount != null) {
                // The default is selected, stored in the model and calculated at once, so the user
                // sees its fee and colour without opening the dropdown.
                CalculatedSourceAccount calculatedSourceAccount = new CalculatedSourceAccount(defaultAccount);
                sourceAccountDropdown.setSelectedItem(calculatedSourceAccount);
                getModel().setSourceAccount(defaultAccount);
                calculateTransfer(calculatedSourceAccount);
            }

            // The full list is loaded later through
            // loadCalculatedSourceAccountsToModelRequestSingle.
            sourceAccountDropdown.setItemsRxBackgroundLoader(getSourceAccountsRxLoader());
        } else {
            String message = getResources().getString(R.string.should_have_f2f_confirmation_popup_message, currencyCode);

            PopupManager.showNotificationPopup(message, () -> startActivity(MainActivity.Companion.callingIntent(getControllerActivity())));
        }
    }

    private void calculateTransfer(final CalculatedSourceAccount defaultSourceAccount) {
        // Runs the same source setup as the form rule, but for the default account chosen before
        // any user input.
        BackgroundManager.getInstance().doBackgroundTask(() -> {
            DipPaymentsManager.setupSourceForPaymentRequest(getModel());
            return null;
        }, new DorvoRixDefaultCallback<Void>() {
            @Override
            public void doOnSuccess(Void result) {
                // Passes the same wrapper that was selected, so its colour is set on the
                // dropdown's current item.
                updateUI(defaultSourceAccount);
            }
        });
    }

    private void configureContinueButton(View parent) {
        // Looks up the button again so this method depends only on the given parent view.
        continueButton = parent.findViewById(R.id.continueButton);
        continueButton.setText(R.string.button_confirm);
        // The button background uses the theme's primary colour, resolved from the host activity.
        continueButton.setBackgroundResource(AndroidUtils.resolveThemeColorRes(getControllerActivity(), R.attr.colorPrimary));
    }

    @Override
    protected Single<List> loadCalculatedSourceAccountsToModelRequestSingle() {
        // Loads the calculated source accounts, then keeps only those in the destination currency.
        // For example, a EUR payment hides USD accounts from the dropdown.
        return DipPaymentsManager.getLoadCalculatedSourceAccountsSingle(getModel())
                .flatMap(accountList -> Single.fromCallable(
                        () -> AccountConverter
                                .getInstance().doListFilteringByCurrency(accountList,
                                        getModel().getDestCurrencyAmount().getCurrency())));
    }

    @Override
    protected void doStepFinish() {
        // Converts the model to a send entity; the outcome comes back as a SendingResult event in
        // handleEvent.
        SendFaceToFaceEntity data = LegacyConverterKt.toSendFaceToFaceEntity(getModel());
        scanQRViewModel.doSendFaceToFace(data);
    }


    @Override
    protected CalculatedAccountDropdown getSourceAccountDropdown() {
        return sourceAccountDropdown;
    }

    private void updateUI(CalculatedSourceAccount selectedAccount) {

        // Guards against background callbacks that arrive after the fragment has been detached.
        if (isAdded()) {
            if (getModel().getFeeCurrencyAmount() != null) {
                currencyDisplayBoard.setPaymentFee(getModel().getFeeCurrencyAmount().getCurrency(), getModel().getFeeCurrencyAmount().getAmount());
            }

            // A colour already set is kept. If none is set, it is derived from isEnoughFunds: null
            // gives BLACK, true gives GREEN and false gives RED.
            if (selectedAccount.getMarkColor() == null) {
                Boolean isEnoughFunds = getModel().getIsEnoughFunds();
                AccountColor color = isEnoughFunds == null ? AccountColor.BLACK : isEnoughFunds ? AccountColor.GREEN : AccountColor.RED;
                selectedAccount.setMarkColor(color);
            } else {
                selectedAccount.setMarkColor(selectedAccount.getMarkColor());
            }
            // Reselecting makes the dropdown show the updated fee state and colour.
            sourceAccountDropdown.setSelectedItem(selectedAccount);
        }
    }

    @Override
    public int getStepName() {
        return R.string.pay_f2f;
    }

    @Override
    public ScanQrContainerActivity getControllerActivity() {
        // The cast requires the fragment to be hosted by ScanQrContainerActivity.
        return (ScanQrContainerActivity) getActivity();
    }

    @Override
    public ScanQrStep getStepId() {
        return ScanQrStep.F2F_SEND;
    }

    @Override
    protected void gatherData() {
        // The account is copied only when one is selected; the note is always copied, even when
        // empty.
        if (sourceAccountDropdown.getSelectedItem() != null) {
            getModel().setSourceAccount(sourceAccountDropdown.getSelectedItem().getAccount());
        }
        getModel().setPaymentNote(paymentNoteEditText.getValue().toString());
    }

    @Override
    protected void restoreStateFromModel() {
        // Restores the note only if the model has one, then the amount and currency on the main
        // row.
        if (getModel().getPaymentNote() != null) {

            paymentNoteEditText.setValue(getModel().getPaymentNote());
        }
        CurrencyAmount destAmount = getModel().getDestCurrencyAmount();
        if (destAmount != null) {
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, destAmount.getAmount());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, destAmount.getCurrency());
        }

        Account sourceAccount = getModel().getSourceAccount();
        // A source account already in the model is reselected and recoloured, so the screen state
        // survives recreation.
        if (sourceAccount != null) {
            CalculatedSourceAccount account = new CalculatedSourceAccount(sourceAccount);
            sourceAccountDropdown.setSelectedItem(account);
            updateUI(account);
        }
    }

    @Override
    public FaceToFaceModel getModel() {
        // The model lives in the host activity and is shared by every step of the flow.
        return getControllerActivity().getModel();
    }

    @Override
    protected boolean isCanCalculate() {
        // Never blocks the calculation rule.
        return true;
    }

    @Override
    protected View getRoot() {
        return root;
    }
}
