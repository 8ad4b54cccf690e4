/*
 * Shows a read-only summary of a bank transfer held in the host activity's BankTransferModel and,
 * when the user confirms, submits it through BankTransferConfirmationViewModel. onCreateView binds
 * the views, fills them from the model, then wires the view model's event, failure and loading
 * streams and an SCA port. Confirming converts the model into a DipTransferModel, builds a
 * create-payment request from it and hands it to the view model. The RequestSent event brings the
 * result back. A COMPLETED status marks the source account and its transactions irrelevant, while
 * AMOUNTS_CHANGED has its recalculated amounts written back into the shared model. In both cases
 * the step reports completion to the activity, with a flag saying whether to show the success
 * page.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel_Kt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import org.dorvorix.base.domain.event.Event;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.sendmoney.SendBankTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.model.BankTransferStep;
import org.dorvorix.core.activity.sendmoney.view.PayeeBankingDetails;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CreateBankTransferPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateBankTransferPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentResponseEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity;
import org.dorvorix.core.clean.feature.sdk.payment.bank.domain.converter.LegacyConverterKt;
import org.dorvorix.core.clean.feature.sdk.payment.bank.domain.event.BankTransferEvent;
import org.dorvorix.core.clean.feature.sdk.sca.job.ScaConnector;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.payment.bank.viewmodel.BankTransferConfirmationViewModel;
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController;
import org.dorvorix.core.clean.feature.ui.sca.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.sca.extension.FragmentKt;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.converters.DipTransferConverter;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.TransmorphUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.account.AccountTextView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

/**
 * Confirmation step of the bank transfer flow. It holds no copy of the transfer: it reads and
 * writes the activity's model through getModel, so anything it writes ends up in that shared
 * model.
 */
public class SendBankTransferConfirmationFragment extends DorvoRixBaseFragment
        implements IDorvoRixFragment<SendBankTransferContainerActivity, BankTransferStep> {

    private PayeeBankingDetails payeeBankingDetails;
    private FloatingLabelEditText paymentReasonEditText;
    private FloatingLabelEditText paymentNoteEditText;
    private CurrencyDisplayBoard currencyDisplayBoard;
    private AccountTextView sourceAccountView;
    private Button confirmButton;
    private MirroredCheckBox emailConfirmationCheckbox;
    /**
     * Built from the shared model at send time. handleRequestSent updates it with recalculated
     * amounts and copies it back, so it must describe the same transfer as the request that was
     * sent.
     */
    private DipTransferModel convertedDipTransferModel;

    private BankTransferConfirmationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_bank_transfer_confirmation, container, false);

        // Order matters: configureWidgets and loadDataFromModel use the fields that initWidgets
        // assigns, so swapping these calls would dereference null views.
        initWidgets(v);
        configureWidgets();
        initViewModel();

        return v;
    }

    /**
     * Generic handler for failures, loading state and any event this fragment does not handle
     * itself. It is assigned in initViewModel.
     */
    private UIController controller;

    private void initViewModel() {
        controller = new DefaultUIController(requireContext(), getClass().getSimpleName());

        // Resolved through Koin with this fragment as owner, and with no qualifier or parameters.
        viewModel = ViewModelStoreOwnerExtKt.getViewModel(
                this,
                null,
                null,
                JvmClassMappingKt.getKotlinClass(BankTransferConfirmationViewModel.class),
                null
        );

        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again each time onCreateView runs.
        viewModel.getEvent().observe(getViewLifecycleOwner(), this::handleEvent);
        viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
        viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

        // This local shadows the UIController field. The field assigned above is still the one
        // used by handleEvent and by the failure and loading observers.
        ScaController controller = KoinJavaUtilsKt.get(
                ScaController.class,
                () -> DefinitionParametersKt.parametersOf(
                        this,
                        requireContext(),
                        ConverterKt.decryptionPromptInfo(requireContext())
                )
        );

        // Connects the view model's SCA port to a connector running in the fragment's lifecycle
        // scope, so SCA requests from the view model go to the controller resolved above.
        FragmentKt.plug(
                this,
                ViewModel_Kt.getScaPort(viewModel),
                new ScaConnector(LifecycleOwnerKt.getLifecycleScope(this), controller)
        );
    }

    private void handleEvent(Event<?> event) {
        // Only RequestSent is handled here; every other event goes to the generic controller. The
        // result map stores the success-page flag under key 0, e.g. a COMPLETED response yields
        // {0=true} and AMOUNTS_CHANGED yields {0=false}.
        if (event instanceof BankTransferEvent.RequestSent) {
            BankTransferResultEntity data = ((BankTransferEvent.RequestSent) event).getData();
            boolean showPaymentSuccessPage = handleRequestSent(data);
            Map<Integer, Object> result = new HashMap<>();
            result.put(0, showPaymentSuccessPage);
            getControllerActivity().onStepComplete(getStepId(), result);
        } else {
            controller.handleEvent(event);
        }
    }

    /**
     * Returns true only for COMPLETED. Any other status, AMOUNTS_CHANGED included, stores the
     * status in the shared model and returns false.
     */
    private boolean handleRequestSent(BankTransferResultEntity bankTransferResultEntity) {
        CreateBankTransferPaymentResponseEntity newResponseEntity =
                LegacyConverterKt.toLegacyResponseEntity(bankTransferResultEntity);
        // valueOf needs the status string to match a DipPaymentStatus name exactly. An unknown
        // name throws IllegalArgumentException and a null one throws NullPointerException, before
        // the model is changed.
        getModel().setStatus(DipPaymentStatus.valueOf(newResponseEntity.getStatus()));
        if (getModel().getStatus() == DipPaymentStatus.COMPLETED) {
            // Both calls take the source account id from the response rather than from the model;
            // the transactions call needs that id as a long.
            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(newResponseEntity.getSrcAccount().getId());
            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(
                    newResponseEntity.getSrcAccount().getId().longValue());
            return true;
        } else if (getModel().getStatus() == DipPaymentStatus.AMOUNTS_CHANGED) {
            // The response is converted in two hops, from bank response to DIP response to
            // calculation result, so the recalculated amounts reach the DIP converter in the shape
            // its update method takes.
            CreateDipTransferPaymentResponseEntity responseEntity = TransmorphUtils.convert(
                    newResponseEntity,
                    CreateDipTransferPaymentResponseEntity.class
            );
            CalculateDiPTransferResponseEntity calculatedEntity = TransmorphUtils.convert(
                    responseEntity,
                    CalculateDiPTransferResponseEntity.class
            );
            // convertedDipTransferModel is assigned in sendBankTransfer; after the fragment is
            // recreated it is rebuilt from the shared model.
            if (convertedDipTransferModel == null) {
                convertedDipTransferModel = TransmorphUtils.convert(getModel(), DipTransferModel.class);
            }
            // Applies the recalculated values with BANK and OWN_ACCOUNT currency purposes. The
            // injected result then replaces the shared model's values, so a later confirm builds
            // its request from the new amounts.
            DipTransferConverter.getInstance().updatePaymentModelAfterCalculations(
                    convertedDipTransferModel,
                    calculatedEntity,
                    CurrencyManager.Purpose.BANK,
                    CurrencyManager.Purpose.OWN_ACCOUNT
            );

            TransmorphUtils.inject(convertedDipTransferModel, getModel());
        }
        return false;
    }

    private void initWidgets(View view) {
        this.payeeBankingDetails = (PayeeBankingDetails) view.findViewById(R.id.payee_banking_details);
        this.paymentReasonEditText = (FloatingLabelEditText) view.findViewById(R.id.payment_reason);
        this.paymentNoteEditText = (FloatingLabelEditText) view.findViewById(R.id.note);
        this.currencyDisplayBoard = (CurrencyDisplayBoard) view.findViewById(R.id.currencies_board);
        this.sourceAccountView = (AccountTextView) view.findViewById(R.id.account_view);
        this.confirmButton = (Button) view.findViewById(R.id.button_confirm);
        this.emailConfirmationCheckbox = (MirroredCheckBox) view.findViewById(R.id.email_confirmation_checkbox);
    }

    private void configureWidgets() {
        // Every field is made read-only before values are loaded, since this screen only displays
        // the transfer.
        setReadOnly();

        // Only a SWIFT selection reloads the currency list. The result is observed on the main
        // thread because it updates the currency dropdown.
        payeeBankingDetails.getTransferTypeDropdown().addOnSelectedItemChangedListener(type -> {
            if (type.getCode() == PaymentType.SWIFT) {
                CurrencyManager.getInstance()
                        .loadAvailableCurrenciesForOtherTransferType()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxDefaultCallback.create(currencyList ->
                                payeeBankingDetails.getCurrencyDropdown().setItemList(currencyList)
                        ));
            }
        });

        // Runs after the listener is attached and before the visibility settings below.
        loadDataFromModel();

        confirmButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                sendBankTransfer();
            }
        });

        // The checkbox only shows the choice made earlier. When sending, the value is read from
        // the model, not from the box.
        emailConfirmationCheckbox.setReadOnly(true);

        payeeBankingDetails.setPayeeCredentialsVisibility(true);
        // Surname is shown only for individual payees; getPayee must be non-null at this point.
        ViewUtils.setViewVisibility(payeeBankingDetails.getSurnameEditText(), getModel().getPayee().isIndividual());
        payeeBankingDetails.setRegionCredentialsVisibility(false);
        payeeBankingDetails.setTransferTypeVisibility(false);
        payeeBankingDetails.setAddressViewVisibility(false);
        ViewUtils.setViewVisibility(payeeBankingDetails.getTransferTypeDropdown(), false);
    }

    private void sendBankTransfer() {
        BankTransferModel bankTransferModel = getModel();
        // Stored in the field rather than a local, so handleRequestSent can update this same
        // object when amounts change.
        convertedDipTransferModel = TransmorphUtils.convert(bankTransferModel, DipTransferModel.class);
        DipTransferConverter dipTransferConverter = DipTransferConverter.getInstance();
        // The DIP converter builds the create-payment entity, which is then converted to the
        // bank-transfer request type before the fields below are set on it.
        CreateBankTransferPaymentRequestEntity requestEntity = TransmorphUtils.convert(
                dipTransferConverter.fromModelToCreatePaymentEntity(convertedDipTransferModel),
                CreateBankTransferPaymentRequestEntity.class);
        requestEntity.setIsSendReport(bankTransferModel.isEmailConfirmationNeeded());
        requestEntity.setPayeeId(bankTransferModel.getPayee().getId());
        // Without a payment reason the id is left unset.
        if (bankTransferModel.getPaymentReason() != null) {
            requestEntity.setPaymentReasonId(bankTransferModel.getPaymentReason().getId());
        }
        // Converted once more for the view model. The answer comes back as a RequestSent event to
        // handleEvent, or through the failure observer.
        viewModel.doSendBankTransfer(LegacyConverterKt.toRequestEntity(requestEntity));
    }

    private void setReadOnly() {
        payeeBankingDetails.setReadOnly(true);
        paymentReasonEditText.setReadOnly(true);
        paymentNoteEditText.setReadOnly(true);
        currencyDisplayBoard.setReadOnly();
        sourceAccountView.setReadOnly(true);
    }

    /**
     * Source and destination amounts are dereferenced at once, so both must be set on the model.
     * The fee and the exchange rate are optional.
     */
    protected void loadDataFromModel() {
        payeeBankingDetails.populateFields(getModel().getPayee(), false);

        if (getModel().getPaymentReason() != null) {
            paymentReasonEditText.setValue(getModel().getPaymentReason().getName());
        }

        paymentNoteEditText.setValue(getModel().getPaymentNote());

        emailConfirmationCheckbox.setValue(getModel().isEmailConfirmationNeeded());

        sourceAccountView.setAccount(getModel().getSourceAccount());

        CurrencyAmount sourceCurrencyAmount = getModel().getSourceCurrencyAmount();

        // The source amount is shown as the equivalent value and the destination amount as the
        // main value.
        currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.EQUIVALENT, sourceCurrencyAmount.getAmount());
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, sourceCurrencyAmount.getCurrency());

        CurrencyAmount destCurrencyAmount = getModel().getDestCurrencyAmount();

        currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getAmount());
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getCurrency());

        CurrencyAmount feeCurrencyAmount = getModel().getFeeCurrencyAmount();
        if (feeCurrencyAmount != null) {
            currencyDisplayBoard.setPaymentFee(feeCurrencyAmount.getCurrency(), feeCurrencyAmount.getAmount());
        }

        BigDecimal fxRate = getModel().getFxRate();
        // The rate is shown only when both amounts and the rate exist. It is passed with the
        // destination currency first, then the source currency.
        if (getModel().getDestCurrencyAmount() != null
                && getModel().getSourceCurrencyAmount() != null && fxRate != null) {
            currencyDisplayBoard.setExchangeRate(
                    getModel().getDestCurrencyAmount().getCurrency(),
                    getModel().getSourceCurrencyAmount().getCurrency(),
                    getModel().getFxRate()
            );
        }
    }

    @Override
    public int getStepName() {
        return R.string.make_bank_transfers;
    }

    @Override
    public SendBankTransferContainerActivity getControllerActivity() {
        // The cast throws ClassCastException if the host is another activity. getActivity returns
        // null when the fragment is detached, and getModel would then dereference that null.
        return (SendBankTransferContainerActivity) getActivity();
    }

    @Override
    public BankTransferStep getStepId() {
        return BankTransferStep.CONFIRMATION;
    }

    protected BankTransferModel getModel() {
        // Fetches the activity's model on every call, so reads see the latest values, including
        // those injected after AMOUNTS_CHANGED.
        return getControllerActivity().getModel();
    }

}
