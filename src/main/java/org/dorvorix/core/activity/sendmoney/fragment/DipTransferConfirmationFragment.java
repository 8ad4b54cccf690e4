/*
 * Shows the confirmation step of a DIP transfer and sends it. onCreateView fills read-only widgets
 * from the host activity's DipTransferModel: note, amounts, fee, rate, sender and payee.
 * Confirming builds a create-payment request from that model and passes it to
 * DipTransferConfirmationViewModel. The fragment observes that view model's events, failures and
 * loading state, and links an SCA controller to its SCA port. A RequestSent event updates the
 * model's status and reports to the host, under key 0, whether the flow may continue. Every other
 * event goes to the UI controller.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel_Kt;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.base.domain.event.Event;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.model.DipTransferStep;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentResponseEntity;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.extension.view.ViewCommonKt;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity;
import org.dorvorix.core.clean.feature.sdk.payment.dip.domain.converter.LegacyConverterKt;
import org.dorvorix.core.clean.feature.sdk.payment.dip.domain.event.DipTransferEvent;
import org.dorvorix.core.clean.feature.sdk.sca.job.ScaConnector;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.payment.dip.viewmodel.DipTransferConfirmationViewModel;
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController;
import org.dorvorix.core.clean.feature.ui.sca.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.sca.extension.FragmentKt;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.model.converters.DipTransferConverter;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.TransmorphUtils;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.ClientPreviewView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

public class DipTransferConfirmationFragment extends DorvoRixBaseFragment
        implements IDorvoRixFragment<SendDipTransferContainerActivity, DipTransferStep> {
    /**
     * Created in initViewModel. It receives failures, loading changes and all events other than
     * RequestSent.
     */
    private UIController controller;
    private DipTransferConfirmationViewModel viewModel;

    private CurrencyDisplayBoard currencyDisplayBoard;
    private FloatingLabelEditText paymentNoteEditText;
    private ClientPreviewView sourceImagePreview;
    private ClientPreviewView payeeImagePreview;
    private Button confirmButton;

    @Override
    public int getStepName() {
        return R.string.dip_transfer;
    }

    @Override
    public DipTransferStep getStepId() {
        return DipTransferStep.CONFIRMATION;
    }

    @Override
    public SendDipTransferContainerActivity getControllerActivity() {
        return (SendDipTransferContainerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Called before any widget reads getModel(), since every later step depends on the host
        // activity's model.
        restartIfModelLost();

        final View view = inflater.inflate(R.layout.dip_transfer_confirmation, container, false);

        // Widgets must be looked up first, because loadDataFromModel writes into them and
        // configureWidgets sets their modes and listener.
        initWidgets(view);
        loadDataFromModel();
        configureWidgets();

        initViewModel();

        return view;
    }

    private void initWidgets(View view) {
        currencyDisplayBoard = view.findViewById(R.id.currencies_board);
        paymentNoteEditText = view.findViewById(R.id.note);
        confirmButton = view.findViewById(R.id.button_confirm);
        sourceImagePreview = view.findViewById(R.id.account_preview_from);
        payeeImagePreview = view.findViewById(R.id.transfer_preview_payee);
    }

    private void configureWidgets() {
        // The note and amounts are display-only here, so confirming is the only action left to the
        // user.
        paymentNoteEditText.setReadOnly(true);
        currencyDisplayBoard.setReadOnly();
        confirmButton.setOnClickListener(
                new ClickListenerWrapper() {
                    @Override
                    public void onClickWrapped(View v) {
                        sendDipTransfer();
                    }
                });
    }

    private void initViewModel() {
        // The controller is tagged with this fragment's simple class name.
        controller = new DefaultUIController(requireContext(), getClass().getSimpleName());
        KClass<DipTransferConfirmationViewModel> kotlinClass =
                JvmClassMappingKt.getKotlinClass(DipTransferConfirmationViewModel.class);
        // The view model comes from Koin with no qualifier and no parameters, and is kept in this
        // fragment's ViewModelStore.
        viewModel = ViewModelStoreOwnerExtKt.getViewModel(this, null, ScopeExtKt.emptyState(), kotlinClass, null);
        viewModel
                .getEvent()
                .observe(
                        getViewLifecycleOwner(),
                        event -> {
                            handleEvent(event);
                        });
        viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
        viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

        // Koin builds the ScaController from this fragment, the context and the decryption prompt
        // info. ScaConnector runs it in the fragment's lifecycle scope, and plug binds it to the
        // view model's SCA port.
        ScaController scaController =
                KoinJavaUtilsKt.get(
                        ScaController.class,
                        () -> DefinitionParametersKt.parametersOf(
                                this, requireContext(), ConverterKt.decryptionPromptInfo(requireContext())));
        ScaConnector scaPort =
                new ScaConnector(LifecycleOwnerKt.getLifecycleScope(this), scaController);
        FragmentKt.plug(this, ViewModel_Kt.getScaPort(viewModel), scaPort);
    }

    private void handleEvent(Event<?> event) {
        if (event instanceof DipTransferEvent.RequestSent) {
            DipTransferResultEntity resultEntity =
                    ((DipTransferEvent.RequestSent) event).getData();
            // The outcome goes to the host as a one-entry map. For example, a COMPLETED status
            // sends {0: true}, while an AMOUNTS_CHANGED status sends {0: false}.
            Boolean canContinue = handleRequestSent(resultEntity);
            Map<Integer, Object> dataToSend = new HashMap<>();
            dataToSend.put(0, canContinue);
            getControllerActivity().onStepComplete(this.getStepId(), dataToSend);
        } else {
            controller.handleEvent(event);
        }
    }

    /**
     * Writes the response status into the model and returns whether the transfer finished. A
     * status string with no matching DipPaymentStatus constant makes valueOf throw
     * IllegalArgumentException.
     */
    private boolean handleRequestSent(DipTransferResultEntity resultEntity) {
        CreateDipTransferPaymentResponseEntity responseEntity =
                LegacyConverterKt.toLegacyResponseEntity(resultEntity);
        getModel().setStatus(DipPaymentStatus.valueOf(responseEntity.getStatus()));

        if (getModel().getStatus() == DipPaymentStatus.COMPLETED) {

            // On COMPLETED, the source account from the response, its transactions and all
            // notifications are marked irrelevant.
            AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(responseEntity.getSrcAccount().getId());
            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(responseEntity.getSrcAccount().getId());
            NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();

            return true;
        } else if (getModel().getStatus() == DipPaymentStatus.AMOUNTS_CHANGED) {
            DipTransferConverter converter = DipTransferConverter.getInstance();
            // The response is converted into a calculation response and merged into the model,
            // using the DIP and OWN_ACCOUNT purposes. Returning false keeps the user on this step
            // with updated figures.
            converter.updatePaymentModelAfterCalculations(
                    getModel(),
                    TransmorphUtils.convert(responseEntity, CalculateDiPTransferResponseEntity.class),
                    CurrencyManager.Purpose.DIP,
                    CurrencyManager.Purpose.OWN_ACCOUNT);
            return false;
        }
        // Any status other than COMPLETED or AMOUNTS_CHANGED also yields false.
        return false;
    }

    private void sendDipTransfer() {
        // The request is built from the current model on each click, so a retry after
        // AMOUNTS_CHANGED sends the recalculated values.
        CreateDipTransferPaymentRequestEntity requestEntity =
                DipTransferConverter.getInstance().fromModelToCreatePaymentEntity(getModel());
        viewModel.doSendDipTransfer(LegacyConverterKt.toRequestEntity(requestEntity));
    }

    private void loadDataFromModel() {
        // The note is passed through removeSpaces and written back into the model. This way the
        // request later carries the same text the field shows.
        final String paymentNoteText =
                StringUtils.removeSpaces(getModel().getPaymentNote());

        getModel().setPaymentNote(paymentNoteText);
        paymentNoteEditText.setValue(paymentNoteText);

        CurrencyAmount sourceCurrencyAmount = getModel().getSourceCurrencyAmount();
        // The source amount fills the EQUIVALENT slot and the destination amount fills the MAIN
        // slot.
        currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.EQUIVALENT, sourceCurrencyAmount.getAmount());
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, sourceCurrencyAmount.getCurrency());

        CurrencyAmount destCurrencyAmount = getModel().getDestCurrencyAmount();
        currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getAmount());
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getCurrency());

        // The sender preview comes from the app-wide profile, with ic_ava as the placeholder
        // image.
        sourceImagePreview.setNameText(getProfileModel().getFullName());
        ViewCommonKt.loadImage(
                sourceImagePreview.getAvatarView(),
                getProfileModel().getAvatar().getImageUrl(),
                R.drawable.ic_ava);

        ContactData contactData = getModel().getContactData();
        contactData.setIconVisibility(true);
        // The payee's name may be shown as a phone number, depending on whether contacts
        // permission is granted.
        payeeImagePreview.setNameText(
                PhoneValidationUtils.tryTreatClientNameAsPhoneNumber(
                        contactData.getName(), AdvancedPermissionsHelper.isContactsPermissionGranted()));
        // A remote image is used when the contact has an image URL. Otherwise a bitmap is
        // generated at the size_avatar dimension.
        if (contactData.getImageMURL() != null) {
            ImageLoader.getInstance()
                    .loadImage(
                            contactData.getImageMURL(), payeeImagePreview.getAvatarView(), R.drawable.ic_ava);
        } else {
            payeeImagePreview.setAvatarBitmap(
                    contactData.createResizedIconBitmap(getResources().getDimensionPixelSize(R.dimen.size_avatar)));
        }

        CurrencyAmount feeCurrencyAmount = getModel().getFeeCurrencyAmount();
        // The fee row is set only when the model holds a fee amount.
        if (feeCurrencyAmount != null) {
            currencyDisplayBoard.setPaymentFee(feeCurrencyAmount.getCurrency(), feeCurrencyAmount.getAmount());
        }

        BigDecimal oldFrate = getModel().getFxRate();

        // The rate is shown only when both amounts and the rate are present. It is labelled from
        // the destination currency to the source currency.
        if (!(getModel().getDestCurrencyAmount() == null || getModel().getSourceCurrencyAmount() == null
                || oldFrate == null)) {
            currencyDisplayBoard.setExchangeRate(
                    getModel().getDestCurrencyAmount().getCurrency(),
                    getModel().getSourceCurrencyAmount().getCurrency(),
                    getModel().getFxRate());
        }
    }

    /**
     * The model is read from the host each time instead of being cached, so the status and amount
     * changes made here are the host's own data.
     */
    private DipTransferModel getModel() {
        return getControllerActivity().getModel();
    }

    private ProfileInfoModel getProfileModel() {
        return ApplicationWrapper.getApp().getProfileInfoModel();
    }
}
