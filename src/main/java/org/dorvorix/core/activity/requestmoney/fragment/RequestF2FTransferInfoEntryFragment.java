/*
 * Lets the user enter an amount, a destination account and a note for a face-to-face money
 * request. Input moves from the widgets into a FaceToFaceModel held by the hosting activity
 * through gatherData, and restoreStateFromModel copies it back whenever the view is rebuilt or
 * resumed. A blocking background calculation rule sends the model to DipPaymentsManager to compute
 * the amount and fee. The continue button then completes the request, stores the returned QR code
 * in the model and opens the QR container activity with that model.
 */
package org.dorvorix.core.activity.requestmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.DipPaymentInfoEntryFragment;
import org.dorvorix.core.activity.base.TransferViewModel;
import org.dorvorix.core.activity.requestmoney.RequestF2FContainerActivity;
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure;
import org.dorvorix.core.components.dropdown.account.DefaultAccountDropdown;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import retrofit2.Response;

public class RequestF2FTransferInfoEntryFragment extends DorvoRixBaseFragment {

    private View root;
    private FloatingLabelEditText paymentNoteEditText;
    private CurrencyDisplayBoard currencyDisplayBoard;
    private DefaultAccountDropdown destAccountDropdown;
    /**
     * Supplies the default and selectable accounts, and exposes failure and loading streams that
     * the controller renders.
     */
    private TransferViewModel viewModel;
    private UIController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_request_f2f, container, false);

        controller = new DefaultUIController(requireContext(), "PayF2FInfoEntryFragment");

        // Resolves the view model through the Koin extension from Java, passing the Kotlin class
        // via Reflection and null for the remaining optional arguments.
        viewModel = (TransferViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
                Reflection.getOrCreateKotlinClass(TransferViewModel.class), null);
        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed. A missing main account shows a dedicated popup instead of the generic failure
        // handling.
        viewModel.getFailure().observe(this.getViewLifecycleOwner(), failure -> {
            if (failure instanceof AccountsFailure.NoMainAccount)
                DipPaymentInfoEntryFragment.showNoMainAccountPopup();
            else controller.handleFailure(failure);
        });
        viewModel.getLoading().observe(this.getViewLifecycleOwner(), controller::handleLoading);

        // Widgets must be bound before configureCurrencyBoard and initForm, because both
        // dereference the widget fields.
        initWidgets(root);
        configureCurrencyBoard();

        currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText()
                .setImeOptions(EditorInfo.IME_ACTION_DONE);
        currencyDisplayBoard.getMainCurrencyAmountSelector().getCurrencyDropdown()
                .setArrowVisibleAndRefresh(false);
        initForm();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is restored first, so an account the user already chose wins over the default.
        // configureAccountSelector keeps the model's account and uses the default only when none
        // is set.
        restoreStateFromModel();
        viewModel.getDefaultAccountInMainCurrency(account -> {
            configureAccountSelector(account);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores again on resume so the widgets show whatever the shared model holds after
        // returning to this screen.
        restoreStateFromModel();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the widgets are still readable, which keeps the input in the model
        // for the next time the view is created.
        gatherData();
        super.onDestroyView();
    }

    private void initForm() {
        // The amount is validated by AmountValidator and the destination account is also
        // mandatory, while the note may be left empty.
        FormField mainAmountField = getForm().addMandatoryField(currencyDisplayBoard.getMainCurrencyAmountSelector()
                .getAmountViewEditText(), new AmountValidator());
        getForm().addOptionalField(paymentNoteEditText);
        FormField equivalentAmountField = getForm().addMandatoryField(destAccountDropdown);
        // Tying the rule to both fields makes a change to either of them trigger a recalculation.
        getForm().addCalculationRule(createCalculationRule(mainAmountField, equivalentAmountField),
                mainAmountField, equivalentAmountField);
            getForm().addSubmitButton(root.findViewById(R.id.continueButton),
                    () -> RequestF2FTransferInfoEntryFragment.this.completePaymentStep());
    }

    private void completePaymentStep() {
        // While a calculation is still running, continuing is deferred until it ends, so the model
        // already holds the computed amount and fee when the request is completed.
        if (getForm().isCalcRunning()) {
            getForm().setAfterCalculationAction(() -> RequestF2FTransferInfoEntryFragment.this.doContinue());
        } else doContinue();
    }

    private IBackgroundCalculationRule createCalculationRule(FormField... calculatedFields) {
        return new IBackgroundCalculationRule() {
            @Override
            public void postExecute() {
                // Rewrites the amount field from the model's computed destination amount and shows
                // the fee the calculation put into the model.
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText()
                        .setValue(MonetaryUtils.getMonetaryUIStringRepresentation(getModel().getDestCurrencyAmount().getAmount()));
                currencyDisplayBoard.setPaymentFee(getModel().getFeeCurrencyAmount().getCurrency(),
                        getModel().getFeeCurrencyAmount().getAmount());
            }

            @Override
            public void onCannotExecute() {
                // Guards against the result arriving after the fragment has been detached, when
                // the views can no longer be updated.
                if (!isAdded()) return;
                currencyDisplayBoard.setAdditionalInfoViewsVisibility(false);
                long amount = getModel().getDestCurrencyAmount().getAmount();
                currencyDisplayBoard.getMainCurrencyAmountSelector().getAmountViewEditText()
                        .setValue(MonetaryUtils.getMonetaryUIStringRepresentation(amount));
            }

            @Override
            public boolean isCanCalculate() {
                if (!isAdded()) return false;
                // Copies the current input into the model first, because execute sends only the
                // model to DipPaymentsManager.
                gatherData();
                return RequestF2FTransferInfoEntryFragment.this.isCanCalculate();
            }

            @Override
            public void execute() {
                DipPaymentsManager.computeRequestF2FPayment(getModel());
            }

            @Override
            public List<? extends FormField> getCalculatedFields() {
                return Arrays.asList(calculatedFields);
            }

            @Override
            public boolean isBlockingUI() {
                // Returning true marks the calculation as blocking the UI while it runs.
                return true;
            }
        };
    }

    private void initWidgets(View root) {
        currencyDisplayBoard = root.findViewById(R.id.currenciesBoard);
        destAccountDropdown = root.findViewById(R.id.destinationAccount);
        paymentNoteEditText = root.findViewById(R.id.note);
        // The cancel button from the shared layout is hidden on this screen.
        root.findViewById(R.id.cancelButton).setVisibility(View.GONE);
    }

    private void doContinue() {
        gatherData();
        doStepFinish();
    }

    private void doStepFinish() {
        // Only success is overridden, so failures fall to the handling DefaultCallback provides.
        DipPaymentsManager.completeRequestF2FPayment(new DefaultCallback<CompleteReceiveFaceToFaceResponseEntity>() {
            @Override
            public void success(Response<CompleteReceiveFaceToFaceResponseEntity> data) {
                // The QR code is stored before navigating, so the model passed to the next
                // activity already carries it.
                getModel().setQrCodeValue(data.body().getQrCode());
                moveToQRActivity();
            }
        }, getModel());
    }

    private void moveToQRActivity() {
        Intent intent = new Intent(getControllerActivity(), RequestF2FContainerActivity.class);
        // The whole model is passed as the "F2F_MODEL" extra for the QR container activity.
        intent.putExtra("F2F_MODEL", getModel());
        startActivity(intent);
    }

    private void configureCurrencyBoard() {
        // The main currency starts as the profile currency and is made read-only, with its
        // dropdown arrow hidden.
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN,
                ApplicationWrapper.getApp().getProfileInfoModel().getCurrency());
        currencyDisplayBoard.getMainCurrencyAmountSelector().setCurrencyReadOnly();
        currencyDisplayBoard.getMainCurrencyAmountSelector().setCurrencyDropdownArrowVisibility(false);
    }

    private void configureAccountSelector(Account defaultAccount) {
        FaceToFaceModel model = getModel();
        Account destAccount = model.getDestAccount();
        // An account already present in the model is kept, and only a null one is replaced by the
        // default account.
        if (destAccount == null) destAccount = defaultAccount;
        model.setDestAccount(destAccount);
        destAccountDropdown.setSelectedItem(destAccount);
        destAccountDropdown.setCaption(R.string.destination_header);
        // Loads the selectable accounts and copies the received list into a new ArrayList for the
        // dropdown.
        viewModel.getAccountsForTransfer(-1, list -> {
            destAccountDropdown.setItemList(new ArrayList<>(list));
            // Choosing another account switches the main currency to that account's currency.
            destAccountDropdown.addOnSelectedItemChangedListener(accountEntity
                    -> currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN,
                    accountEntity.getCurrency()));
            return Unit.INSTANCE;
        });
    }

    private boolean isCanCalculate() {
        if (!isAdded()) return false;

        // Uses the main amount when no separate equivalent currency exists, and the equivalent
        // amount otherwise. For example, an empty amount of 0 gives false, so no calculation
        // starts.
        long amount = isCurrenciesEquals() ? currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN)
                : currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.EQUIVALENT);
        return amount > 0;
    }

    private boolean isCurrenciesEquals() {
        // Currencies are compared with ==, so only the same instance, or a null equivalent
        // currency, counts as equal.
        return currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT) == null ||
                currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT)
                        == currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN);
    }

    public RequestMoneyActivity getControllerActivity() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // RequestMoneyActivity.
        return (RequestMoneyActivity) getActivity();
    }

    private void gatherData() {
        // Builds the destination amount from the main board's amount and currency, so the model
        // always mirrors what is displayed.
        getModel().setDestCurrencyAmount(new CurrencyAmount(currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN),
                currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN)));
        getModel().setDestAccount(destAccountDropdown.getSelectedItem());
        // Spaces are removed from the note via StringUtils before it is stored.
        getModel().setPaymentNote(StringUtils.removeSpaces(paymentNoteEditText.getValue().toString()));
    }

    private void restoreStateFromModel() {
        // Returns early when the fragment is not attached, because getModel needs the hosting
        // activity.
        if (!isAdded()) return;

        FaceToFaceModel model = getModel();
        // Null model values are skipped, so those widgets keep their current content.
        if (model.getPaymentNote() != null) {
            paymentNoteEditText.setValue(model.getPaymentNote());
        }
        if (model.getDestAccount() != null) {
            destAccountDropdown.setSelectedItem(model.getDestAccount());
        }

        CurrencyAmount destCurrAmount = model.getDestCurrencyAmount();
        if (destCurrAmount != null) {
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN,
                    destCurrAmount.getAmount());
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN,
                    destCurrAmount.getCurrency());
        }

        CurrencyAmount feeCurrencyAmount = model.getFeeCurrencyAmount();
        if (feeCurrencyAmount != null) {
            currencyDisplayBoard.setPaymentFee(feeCurrencyAmount.getCurrency(),
                    feeCurrencyAmount.getAmount());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written to outState. The input is kept only in the activity's model, which
        // this call refreshes.
        gatherData();
    }

    private FaceToFaceModel getModel(){
        // The model belongs to the hosting activity, so it outlives this fragment's views and is
        // shared with the next step.
        return getControllerActivity().getFaceToFaceModel();
    }

    @Override
    public int getTitle() {
        // Supplies the title resource for this tab.
        return R.string.f2f_tab;
    }

}
