/*
 * Collects the source account, amount and note for a face-to-face payment and keeps them in a
 * model owned by the hosting send-money activity, not in the fragment. onCreateView binds widgets,
 * builds the form, and wires the view model's event, failure, loading and SCA channels;
 * onViewCreated then configures the dropdown and currency board. The widgets are refilled from the
 * model on every resume and written back on view destruction and before each calculation or
 * submit. A background calculation rule registered on the amount and source fields updates the
 * model and recolours the selected account. Submitting converts the model, asks the view model for
 * a QR code, and opens the face-to-face activity once the QR event arrives.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel_Kt;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.dorvorix.base.domain.event.Event;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DipPaymentInfoEntryFragment;
import org.dorvorix.core.activity.base.ITransferInfoEntry;
import org.dorvorix.core.activity.base.TransferInfoEntryHelper;
import org.dorvorix.core.activity.sendmoney.SendFaceToFaceActivity;
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity;
import org.dorvorix.core.activity.sendmoney.model.SendMoneyStep;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.extension.view.ViewCommonKt;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.converter.LegacyConverterKt;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.event.FaceToFaceEvent;
import org.dorvorix.core.clean.feature.sdk.sca.job.ScaConnector;
import org.dorvorix.core.clean.feature.ui.payment.face2face.viewmodel.InitiateSendFaceToFaceViewModel;
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController;
import org.dorvorix.core.clean.feature.ui.sca.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.sca.extension.FragmentKt;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.converters.F2FPaymentConverter;
import org.dorvorix.core.model.enums.AccountColor;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

public class SendFaceToFaceInfoEntryFragment extends DipPaymentInfoEntryFragment<SendMoneyActivity, SendMoneyStep>
    implements ITransferInfoEntry {

  /**
   * Matches the result of the SendFaceToFaceActivity launch in onActivityResult; only a cancelled
   * result with this code is acted on.
   */
  private static final int F2F_PROCEED_REQUEST_CODE = 100;
  private View root;
  private Button buttonContinue;
  private FloatingLabelEditText paymentNoteEditText;
  private CurrencyDisplayBoard currencyDisplayBoard;
  private CalculatedAccountDropdown sourceAccountDropdown;
  private TransferInfoEntryHelper helper;
  private InitiateSendFaceToFaceViewModel viewModel;
  private UIController controller;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view returned by super is discarded; this fragment inflates and returns its own layout.
    super.onCreateView(inflater, container, savedInstanceState);

    root = inflater.inflate(R.layout.fragment_send_face_to_face_info_entry, container, false);

    // Order matters: widgets must be bound before initForm registers them, and initViewModel must
    // run before bindView, whose note listener writes into viewModel.
    initWidgets(root);
    initForm();
    helper = new TransferInfoEntryHelper(this);

    initViewModel();
    bindView();

    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Dropdown configuration runs here, after initViewModel, because it may ask the view model for
    // a default account.
    configureWidgets();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refills the widgets from the activity's model on every resume, including after returning
    // from the face-to-face screen.
    restoreStateFromModel();
  }

  @Override
  public void onDestroyView() {
    // Runs before super so the widgets still exist; the model in the activity outlives this view
    // and carries the values back on recreation.
    gatherData();
    super.onDestroyView();
  }

  private void bindView() {
    // Each note edit pushes the full current text to the view model; returning Unit satisfies the
    // Kotlin lambda type.
    ViewCommonKt.onInput(paymentNoteEditText, editable -> {
      viewModel.setNote(editable.toString());
      return Unit.INSTANCE;
    });
  }

  private void initViewModel() {
    // The controller handles failures, loading state and any event handleEvent does not recognise.
    controller = new DefaultUIController(requireContext(), this.getClass().getSimpleName());
    viewModel = ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
        JvmClassMappingKt.getKotlinClass(InitiateSendFaceToFaceViewModel.class), null);
    viewModel.getEvent().observe(getViewLifecycleOwner(), this::handleEvent);
    viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
    viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

    // The SCA controller is resolved from Koin with this fragment, its context and decryption
    // prompt info, then plugged into the view model's SCA port through a connector bound to this
    // fragment's lifecycle scope.
    ScaController scaController = KoinJavaUtilsKt.get(ScaController.class, () ->
        DefinitionParametersKt.parametersOf(this, requireContext(), ConverterKt.decryptionPromptInfo(requireContext())));
    FragmentKt.plug(this, ViewModel_Kt.getScaPort(viewModel),
        new ScaConnector(LifecycleOwnerKt.getLifecycleScope(this), scaController));
  }

  private void handleEvent(Event<?> event) {
    if (event instanceof FaceToFaceEvent.SendingPaymentCalculated) {
      // A calculation result is merged into the activity's model; no widget is refreshed here.
      SendingPaymentResultEntity model = ((FaceToFaceEvent.SendingPaymentCalculated) event).getData();
      F2FPaymentConverter.getInstance().updatePaymentModelAfterCalculations(getModel(), model);
    } else if (event instanceof FaceToFaceEvent.SendingQR) {
      String qrCode = ((FaceToFaceEvent.SendingQR) event).getData();
      // The QR code is stored before navigating so the model passed in the intent already carries
      // it.
      getModel().setQrCodeValue(qrCode);
      proceedToNextStep();
    } else {
      controller.handleEvent(event);
    }
  }

  private void proceedToNextStep() {
    Intent intent = new Intent(getControllerActivity(), SendFaceToFaceActivity.class);
    // The whole model travels as an extra keyed by the model class's simple name, so the receiving
    // activity must read it with that same key.
    intent.putExtra(FaceToFaceModel.class.getSimpleName(), getModel());
    startActivityForResult(intent, F2F_PROCEED_REQUEST_CODE);
  }

  protected void initForm() {
    // isReadOnly returns false in this class, so the form is built here unless a subclass
    // overrides it.
    if (!isReadOnly()) {
      Form form = getForm();
      form.addMandatoryField(currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText(), new IFormValidator[]{new AmountValidator()});
      FormField sourceAccountFormField = form.addMandatoryField(sourceAccountDropdown);

      // Looks up the form field for the same amount edit text that was just registered as
      // mandatory.
      FormField formField1 = form.findFormField(getCurrencyDisplayBoard().getMainCurrencyAmountSelector().getAmountViewEditText());
      // The rule receives the amount and source fields as its calculated fields and is also
      // registered against them.
      form.addCalculationRule(new SendFaceToFaceCalculationRule(formField1, sourceAccountFormField), formField1, sourceAccountFormField);
      form.addSubmitButton(buttonContinue, this::doStepFinish);
    }
  }

  protected void configureWidgets() {
    configureSourceAccountDropdown();
    configureCurrencyDisplayBoard();
  }

  private void initWidgets(View v) {
    sourceAccountDropdown = v.findViewById(R.id.account_dropdown);
    currencyDisplayBoard = v.findViewById(R.id.currencies_board);
    paymentNoteEditText = v.findViewById(R.id.note);
    buttonContinue = v.findViewById(R.id.button_continue);

    View cancelButton = v.findViewById(R.id.cancel);
    // Cancel is not offered on this screen.
    cancelButton.setVisibility(View.GONE);
  }

  private void configureSourceAccountDropdown() {
    sourceAccountDropdown.setArrowIconVisible(true);
    sourceAccountDropdown.setCaption(R.string.payment_source);
    sourceAccountDropdown.setItemsRxBackgroundLoader(getSourceAccountsRxLoader());

    CurrencyDisplayBoard currencyDisplayBoard = getCurrencyDisplayBoard();
    // The main currency is not chosen by hand; it follows the selected source account.
    currencyDisplayBoard.setCurrencyChooserArrowVisibility(CurrencyDisplayBoard.Type.MAIN, false);

    // Picking an account switches the board currency to that account's and stores the account in
    // the model immediately.
    sourceAccountDropdown.addOnSelectedItemChangedListener(calculatedSourceAccount -> {
      currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, calculatedSourceAccount.getAccount().getCurrency());
      getModel().setSourceAccount(calculatedSourceAccount.getAccount());
    });

    // A default account is requested only when the model has no source yet, using the currency of
    // the user's profile.
    if(getModel().getSourceAccount() == null) {
      long currencyId = ApplicationWrapper.getApp().getProfileInfoModel().getCurrency().getId();
      viewModel.getDefaultAccount(currencyId, account -> {
        if(account != null) {
          // Checked again inside the callback because the user may have picked an account while
          // the request was running.
          if (getModel().getSourceAccount() == null) {
            CalculatedSourceAccount calcAccount = new CalculatedSourceAccount(account);
            sourceAccountDropdown.setSelectedItem(calcAccount);
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, account.getCurrency());
          }
        } else {
          // Without a default account the screen cannot proceed, so dismissing the error popup
          // closes the hosting activity.
          PopupManager.showNotificationPopup(R.string.other_error_type, getControllerActivity()::finish);
        }
        return Unit.INSTANCE;
      });
    }
  }

  private void configureCurrencyDisplayBoard() {
    helper.configureCurrencyDisplayBoardForSendF2F();
  }

  @Override
  protected CalculatedAccountDropdown getSourceAccountDropdown() {
    return sourceAccountDropdown;
  }

  @Override
  protected Single<List> loadCalculatedSourceAccountsToModelRequestSingle() {
    return DipPaymentsManager.getLoadCalculatedSourceAccountsSingle(getModel());
  }

  @Override
  protected void doStepFinish() {
    // Widgets are copied into the model first so the converted entity reflects what is on screen.
    gatherData();
    proceedToMakeFaceToFace();
  }

  private void proceedToMakeFaceToFace() {
    CalculateSendingPaymentEntity model = LegacyConverterKt.toCalculateSendingPaymentEntity(getModel());
    // The result returns through handleEvent as a SendingQR event, which leads on to
    // proceedToNextStep.
    viewModel.generateSendingQR(model);
  }

  @Override
  public void gatherData() {
    CalculatedSourceAccount selectedSourceAccount = getSourceAccountDropdown().getSelectedItem();
    // With nothing selected the model keeps whatever source account it already had.
    if (selectedSourceAccount != null) {
      getModel().setSourceAccount(selectedSourceAccount.getAccount());
    }

    // Takes the main amount and currency from the board; the note is read with toString, so an
    // empty field gives an empty string.
    getModel().setDestCurrencyAmount(
        new CurrencyAmount(Long.valueOf(currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN))
            , currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN))
    );

    getModel().setPaymentNote(paymentNoteEditText.getValue().toString());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a cancelled face-to-face screen resets the activity's model; other results leave it as
    // is.
    if (requestCode == F2F_PROCEED_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
      getControllerActivity().resetFaceToFaceModel();
    }
  }

  @Override
  public FaceToFaceModel getModel() {
    // Nothing is cached here, so every call reads the activity's current model and needs the
    // fragment to be attached.
    return getControllerActivity().getFaceToFaceModel();
  }

  @Override
  protected View getRoot() {
    return root;
  }

  @Override
  public SendMoneyActivity getControllerActivity() {
    return (SendMoneyActivity) getActivity();
  }

  @Override
  protected void restoreStateFromModel() {
    // Skipped while detached, since getModel depends on the activity.
    if(!isAdded()) return;

    FaceToFaceModel model = getModel();

    if(model.getPaymentNote() != null) {
      paymentNoteEditText.setValue(model.getPaymentNote());
    }

    if(model.getSourceAccount() != null) {
      CalculatedSourceAccount calcAccount = new CalculatedSourceAccount(model.getSourceAccount());
      sourceAccountDropdown.setSelectedItem(calcAccount);
    }

    CurrencyAmount destCurrencyAmount = model.getDestCurrencyAmount();
    // Amount, currency and fee are each restored only when the model holds them; a fee exists only
    // after a calculation.
    if (destCurrencyAmount != null) {
      currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getAmount());
      currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, destCurrencyAmount.getCurrency());
    }

    CurrencyAmount feeCurrencyAmount = model.getFeeCurrencyAmount();
    if (feeCurrencyAmount != null) {
      currencyDisplayBoard.setPaymentFee(feeCurrencyAmount.getCurrency(), feeCurrencyAmount.getAmount());
    }
  }

  @Override
  protected boolean isCanCalculate() {
    // Calculation is allowed only for a positive main amount; zero or less leads to the rule's
    // onCannotExecute path.
    return currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN) > 0;
  }

  private void updateCalculatedUi() {
    if (isAdded()) {
      // Refreshes the board from the calculation and then recolours the selected account.
      helper.updateCurrencyDisplayBoardIgnoringSource();

      updateSelectedSourceAccount();
    }
  }

  @Override
  public CurrencyDisplayBoard getCurrencyDisplayBoard() {
    return currencyDisplayBoard;
  }

  private void updateSelectedSourceAccount() {
    Account sourceAccount = getModel().getSourceAccount();
    if (sourceAccount != null) {
      CalculatedSourceAccount calcSelectedAccount = new CalculatedSourceAccount(sourceAccount);
      // Funds flag null gives BLACK (not yet known), true gives GREEN, false gives RED.
      calcSelectedAccount.setMarkColor((getModel().getIsEnoughFunds() == null) ?
          AccountColor.BLACK  : (getModel().getIsEnoughFunds()) ?
          AccountColor.GREEN : AccountColor.RED
      );

      // Re-selects the recoloured copy of the model's account without stopping selection in the
      // dropdown.
      getSourceAccountDropdown().setSelectedItemWithoutStopSelecting(calcSelectedAccount);
    }
  }

  @Override
  public int getTitle() {
    return R.string.f2f_tab;
  }

  @Override
  public SendMoneyStep getStepId() {
    // This tab reports no step id and a step name of 0.
    return null;
  }

  @Override
  public int getStepName() {
    return 0;
  }

  /**
   * Background calculation for the amount and source fields: gather widgets into the model, check
   * the amount, run the source setup on the model while blocking the UI, then refresh the board
   * and account colour.
   */
  private class SendFaceToFaceCalculationRule implements IBackgroundCalculationRule {

    private List<FormField> calculatedFields;

    public SendFaceToFaceCalculationRule(FormField... calculatedFieldsToAdd) {
      calculatedFields = new ArrayList<>();
      calculatedFields.addAll(Arrays.asList(calculatedFieldsToAdd));
    }

    @Override
    public void postExecute() {
      updateCalculatedUi();
    }

    @Override
    public boolean isCanCalculate() {
      if (SendFaceToFaceInfoEntryFragment.this.isAdded()) {
        // Gathering first makes both the amount check and execute work on the current widget
        // values.
        gatherData();
        return SendFaceToFaceInfoEntryFragment.this.isCanCalculate();
      }

      return false;
    }

    @Override
    public void execute() {
      // Applies the calculation by preparing the payment source on the shared model.
      DipPaymentsManager.setupSourceForPaymentRequest(getModel());
    }

    @Override
    public boolean isBlockingUI() {
      // The UI stays blocked while this calculation runs.
      return true;
    }

    @Override
    public List<? extends FormField> getCalculatedFields() {
      return calculatedFields;
    }

    @Override
    public void onCannotExecute() {
      if (SendFaceToFaceInfoEntryFragment.this.isAdded()) {
        CurrencyDisplayBoard currencyDisplayBoard = getCurrencyDisplayBoard();
        currencyDisplayBoard.setAdditionalInfoViewsVisibility(false);

        // For example, with MAIN as the fixed side and the user typing 0, the amount is 0 but the
        // field text is not empty, so every amount field shows zero; an empty field is left alone.
        boolean isFxFixedSideMain = getModel().getFxFixedSide() == FxFixedSide.MAIN;
        boolean isAmountZero = currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN) == 0;
        CharSequence amountFieldValue = currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText().getValue();

        // A typed-in zero amount is shown as zero across all amount fields
        if (isFxFixedSideMain && isAmountZero && !TextUtils.isEmpty(amountFieldValue)) {
          currencyDisplayBoard.fillAmountsWithZero();
        }
      }
    }
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

}
