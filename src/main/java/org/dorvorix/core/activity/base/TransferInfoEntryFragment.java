/*
 * Abstract fragment base for entering a transfer. It builds a form over a currency display board
 * (main and equivalent amounts), a source account dropdown, a note field and a continue button.
 * onCreateView finds the widgets, wires the form unless read-only, and routes the view model's
 * failure and loading streams to a UI controller; onViewCreated waits for the main account before
 * creating the helper and configuring the widgets. Values move between the widgets and getModel()
 * through saveStateToModel on pause and submit, and back through restoreStateFromModel, which does
 * nothing until configureWidgets has set isInitialized. Inner calculation rules and a balance
 * validator link form calculations to the subclass's calculateTransfer and recalculation checks.
 */
package org.dorvorix.core.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.base.presentation.lifecycle.AnalyticsScreenTitleListener;
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.calculation.ICalculationRule;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.AmountValidator;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.enums.AccountColor;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.ui.listener.ClickListenerWrapperKt;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Subclasses supply the notification setup, payee dropdown, cancel button, the decision whether to
 * recalculate, the calculation itself and the pre-submit calculation trigger.
 */
public abstract class TransferInfoEntryFragment<T extends BaseTabLayoutActivity, E extends Enum> extends
		DipPaymentInfoEntryFragment<T, E> implements
		ITransferInfoEntry {

	/**
	 * Stays null until the first main-account callback in onViewCreated.
	 */
	private TransferInfoEntryHelper helper;

	private CurrencyDisplayBoard currencyDisplayBoard;
	private FloatingLabelEditText paymentNoteEditText;
	private Button continueButton;
	private CalculatedAccountDropdown sourceAccountDropdown;
	private UIController controller;

	/**
	 * Set at the end of configureWidgets; until then restoreStateFromModel is a no-op.
	 */
	private boolean isInitialized;
	/**
	 * Must be set before onCreateView, since it decides whether initForm runs and whether the
	 * source dropdown gets a background loader.
	 */
	private boolean readOnly;
	protected TransferViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Widgets must be looked up first, because initForm reads the selectors from
		// currencyDisplayBoard and attaches its click listener to continueButton.
		initWidgets();

		if (!isReadOnly()) {
			initForm(getForm());
		}

		controller = new DefaultUIController(requireContext(), TransferInfoEntryFragment.class.getSimpleName());

		viewModel = (TransferViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
				Reflection.getOrCreateKotlinClass(TransferViewModel.class), null);
		// A missing main account gets a dedicated popup; every other failure goes to the generic
		// controller handling.
		viewModel.getFailure().observe(getViewLifecycleOwner(), failure -> {
			if (failure instanceof AccountsFailure.NoMainAccount) {
				showNoMainAccountPopup();
				return;
			}
			controller.handleFailure(failure);
		});
		viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);
		getLifecycle().addObserver(new AnalyticsScreenTitleListener(this));
		return getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The widgets are configured only once the main account arrives. The helper is created on
		// the first callback only. updateCalculatedUI dereferences it, so it may not run before
		// this callback, and isCanCalculate reports false until then.
		viewModel.getMainAccount(mainAccount -> {
			// Later callbacks reconfigure the widgets but keep the existing helper and its board
			// configuration.
			if (!isInitialized) {
				helper = new TransferInfoEntryHelper(this);
				helper.configureCurrencyDisplayBoard(mainAccount.getCurrency());
			}

			// configureWidgets sets isInitialized, so the restore that follows actually applies
			// the model to the widgets.
			configureWidgets();
			restoreStateFromModel();
			// Runs the form's calculation rules tied to the source account dropdown, so the
			// restored selection is evaluated right away.
			getForm().triggerCalculationsForField(getForm().findFormField(getSourceAccountDropdown()));
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Before the main account has arrived this does nothing, because isInitialized is still
		// false.
		restoreStateFromModel();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving the amounts and currencies on pause lets onResume restore them.
		saveStateToModel();
	}

	@Override
	public Context getContext() {
		// Returns the hosting controller activity rather than the fragment's own context.
		return getControllerActivity();
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public CurrencyDisplayBoard getCurrencyDisplayBoard() {
		return currencyDisplayBoard;
	}

	@Override
	public void gatherData() {

		saveStateToModel();

		// When nothing is selected, the model keeps its previous source account.
		CalculatedSourceAccount sourceAccount = getSourceAccountDropdown().getSelectedItem();
		if (sourceAccount != null) {
			getModel().setSourceAccount(sourceAccount.getAccount());
		}

		// The note is always overwritten, with an empty string when the field is empty.
		getModel().setPaymentNote(paymentNoteEditText.getValue().toString());
	}

	protected abstract void configureTransferFromNotification();

	protected abstract void configurePayeeDropdown();

	protected void configureWidgets() {

		configureTransferFromNotification();

		configureSourceAccountDropdown();

		configurePayeeDropdown();

		// A source account already in the model wins; otherwise a default account is looked up
		// asynchronously from the main currency.
		if (getModel().getSourceAccount() != null) {
			getSourceAccountDropdown().setValue(new CalculatedSourceAccount(getModel().getSourceAccount()));
		}
		else {
			resetDefaultSourceAccount();
		}

		isInitialized = true;
	}

	protected void initForm(Form form) {

		CurrencyAndAmountSelector mainSelector = currencyDisplayBoard.getMainCurrencyAmountSelector();
		CurrencyAndAmountSelector equivalentSelector = currencyDisplayBoard.getEquivalentCurrencyAmountSelector();

		// The currency dropdown is optional; both amount fields are mandatory and are checked by
		// AmountValidator and then by the funds check against the selected account.
		form.addOptionalField(mainSelector.getCurrencyDropdown());

		form.addMandatoryField(mainSelector.getAmountViewEditText(),
				new IFormValidator[]{new AmountValidator(), new AccountBalanceValidator()});
		form.addMandatoryField(equivalentSelector.getAmountViewEditText(),
				new IFormValidator[]{new AmountValidator(), new AccountBalanceValidator()});

		// When a calculation is possible and the subclass wants a recalculation, the click starts
		// it unless one is already running, in which case the click has no effect; otherwise the
		// form is submitted and its submit action runs doContinue.
		ClickListenerWrapperKt.setWrappedOnClickListener(continueButton, v -> {
			if (isCanCalculate() && isRecalculationNeeded()) {
				if (!form.isCalcRunning()) {
					triggerCalculationsBeforeFormSubmitted(form);
				}
			}
			else {
				form.submit();
			}
			return Unit.INSTANCE;
		});

		form.setSubmitAction(this::doContinue);

		// Cancelling finishes the hosting activity.
		form.addCancelButton(getCancelButton(), () -> getControllerActivity().finish());
	}

	protected abstract View getCancelButton();

	@Override
	protected boolean isCanCalculate() {
		// False while the fragment is detached or before the main account has created the helper.
		return isAdded() && helper != null && helper.isCanCalculate();
	}

	protected abstract boolean isRecalculationNeeded();

	protected void updateCalculatedUI() {
		if (isAdded()) {
			updateSelectedSourceAccount();
			helper.updateCurrencyDisplayBoard();
		}
	}

	protected boolean isInitialized() {
		return isInitialized;
	}

	/**
	 * Calculation of payment, the actual logic depends on the payment type.
	 */
	protected abstract void calculateTransfer();

	/** Fields accessors */

	@Override
	protected CalculatedAccountDropdown getSourceAccountDropdown() {
		return sourceAccountDropdown;
	}

	protected FloatingLabelEditText getPaymentNoteEditText() {
		return paymentNoteEditText;
	}

	@Override
	protected void restoreStateFromModel() {

		if (isInitialized()) {

			// Runs first, so the source account mark color and the board reflect the model before
			// the note, currency and selection are restored.
			updateCalculatedUI();

			if (getModel().getPaymentNote() != null) {
				paymentNoteEditText.setValue(getModel().getPaymentNote());
			}
			if (getModel().getDestCurrencyAmount() != null) {
				// Only the currency of the destination amount is restored here; the amount value
				// itself is not written back to the board.
				currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, getModel().getDestCurrencyAmount().getCurrency());
			}
			Account sourceAccount = getModel().getSourceAccount();
			if (sourceAccount != null) {

				// The calculated source account may not be available yet; only select it when it is
				CalculatedSourceAccount selectedAccount = getModel().getCalculatedSourceAccount(sourceAccount);
				if (selectedAccount != null) {
					sourceAccountDropdown.setSelectedItem(selectedAccount);
				}
			}
		}
	}

	private void saveStateToModel() {
		// The MAIN side is stored as the destination amount and the EQUIVALENT side as the source
		// amount, each as a new CurrencyAmount.
		getModel()
				.setDestCurrencyAmount(new CurrencyAmount(currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.MAIN),
						currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN)));

		getModel()
				.setSourceCurrencyAmount(new CurrencyAmount(currencyDisplayBoard.getAmount(CurrencyDisplayBoard.Type.EQUIVALENT),
						currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.EQUIVALENT)));
	}

	private void initWidgets() {

		currencyDisplayBoard = getRoot().findViewById(R.id.currenciesBoard);
		paymentNoteEditText = getRoot().findViewById(R.id.note);
		continueButton = getRoot().findViewById(R.id.continueButton);
		sourceAccountDropdown = getRoot().findViewById(R.id.accountDropdown);
	}

	private void configureSourceAccountDropdown() {

		CalculatedAccountDropdown dropdown = getSourceAccountDropdown();
		dropdown.setArrowIconVisible(true);
		dropdown.setCaption(R.string.payment_source);
		// In read-only mode no background loader is set, so the dropdown's items are never loaded
		// from getSourceAccountsRxLoader.
		if (!isReadOnly()) {
			dropdown.setItemsRxBackgroundLoader(getSourceAccountsRxLoader());
		}
	}

	private void doContinue() {

		// Whichever amount field has focus when continuing decides the fixed side: the equivalent
		// field fixes EQUIVALENT, anything else fixes MAIN; it is set before gatherData and
		// completePaymentStep.
		boolean fixingEquivalent = getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector().getAmountViewEditText().hasFocus();

		getModel().setFxFixedSide(fixingEquivalent ? FxFixedSide.EQUIVALENT : FxFixedSide.MAIN);

		gatherData();

		completePaymentStep();
	}

	private void updateSelectedSourceAccount() {

		Account account = getModel().getSourceAccount();
		if (account == null) {
			return;
		}
		CalculatedSourceAccount calculatedAccount = new CalculatedSourceAccount(account);
		// Tri-state funds flag: null gives BLACK, true GREEN, false RED; a RED mark makes
		// AccountBalanceValidator fail whenever an amount is entered.
		calculatedAccount.setMarkColor(getModel().getIsEnoughFunds() == null ? AccountColor.BLACK : getModel().getIsEnoughFunds() ? AccountColor.GREEN : AccountColor.RED);
		getSourceAccountDropdown().setSelectedItemWithoutStopSelecting(calculatedAccount);
	}

	private void resetDefaultSourceAccount() {

		Currency currency = currencyDisplayBoard.getCurrency(CurrencyDisplayBoard.Type.MAIN);

		// Without a main currency no default lookup happens and the dropdown stays as it is.
		if (currency == null) {
			return;
		}
		// Two-step lookup: the default account for the board's main currency, and if there is
		// none, the default account for the profile's currency.
		viewModel.getDefaultAccount(currency.getId(), account -> {
			if (account == null) {
				Currency mainCurrency = ApplicationWrapper.getApp().getProfileInfoModel().getCurrency();
				viewModel.getDefaultAccount(mainCurrency.getId(), this::updateSourceAccount);
				return Unit.INSTANCE;
			}
			return updateSourceAccount(account);
		});
	}

	protected Unit updateSourceAccount(Account account) {

		// Stores the account, selects it with an unknown-funds mark, moves the equivalent currency
		// to the account's currency with a cleared amount, notifies the subclass, then
		// recalculates from the equivalent amount field.
		getModel().setSourceAccount(account);
		updateSourceAccountDropdown(account);
		updateEquivalentCurrencyAmount();
		onPaymentCurrencyChanged();

		Runnable actionAfterSourceAccountChanged = () -> getForm().triggerCalculationsForFormInput(getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector().getAmountViewEditText());

		// A calculation already in progress gets this recalculation as its follow-up action
		// instead of a second, overlapping run.
		if (getForm().isCalcRunning()) {
			getForm().setAfterCalculationAction(actionAfterSourceAccountChanged);
		}
		else {
			actionAfterSourceAccountChanged.run();
		}
		return Unit.INSTANCE;
	}

	protected abstract void onPaymentCurrencyChanged();

	private void updateSourceAccountDropdown(Account account) {

		CalculatedSourceAccount calculatedAccount = new CalculatedSourceAccount(account);
		// BLACK marks the funds as unknown until a calculation sets the enough-funds flag.
		calculatedAccount.setMarkColor(AccountColor.BLACK);
		getSourceAccountDropdown().setSelectedItem(calculatedAccount);
	}

	private void updateEquivalentCurrencyAmount() {

		CurrencyDisplayBoard board = getCurrencyDisplayBoard();

		CalculatedSourceAccount sourceAccount = getSourceAccountDropdown().getSelectedItem();
		if (sourceAccount != null) {
			board.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, sourceAccount.getAccount().getCurrency());
		}

		// The previous equivalent amount belongs to the old account, so it is cleared and the
		// additional info views are hidden.
		board.getEquivalentCurrencyAmountSelector().getAmountViewEditText().setValue("");
		board.setAdditionalInfoViewsVisibility(false);
	}

	/**
	 * Triggers calculation before the form is submitted. The actual logic depends on the payment type.
	 *
	 * @param form - a form which is going to be submitted after the calculation finishes.
	 */
	protected abstract void triggerCalculationsBeforeFormSubmitted(Form form);

	/*----------- Calculation rules --------------*/

	/** Resets the default source account for the selected currency */
	public class CurrencyCalculationRule implements ICalculationRule {

		/**
		 * Recalculates only the single field given to the constructor.
		 */
		private final List<FormField> calculatedFields = new ArrayList<>();

		public CurrencyCalculationRule(FormField field) {
			calculatedFields.addAll(Collections.singletonList(field));
		}

		@Override
		public void execute() {
			// Its whole effect is to pick the default source account again for the board's current
			// main currency.
			resetDefaultSourceAccount();
		}

		@Override
		public List<? extends FormField> getCalculatedFields() {
			return calculatedFields;
		}

		@Override
		public boolean isCanCalculate() {
			// Always executable, which is why onCannotExecute is empty.
			return true;
		}

		@Override
		public void onCannotExecute() {
		}
	}

	/** Recalculates the transfer in the background */
	public class TransferCalculationRule implements IBackgroundCalculationRule {

		private List<FormField> calculatedFields = new ArrayList<>();

		public TransferCalculationRule(FormField... fields) {
			calculatedFields.addAll(Arrays.asList(fields));
		}

		@Override
		public void postExecute() {
			// After the background calculation, refreshes the account mark color and the board.
			updateCalculatedUI();
		}

		@Override
		public void onCannotExecute() {

			// Runs only while attached and with a selected account; the final UI refresh below
			// runs in every case.
			if (isAdded() && getSourceAccountDropdown().getSelectedItem() != null) {
				updateEquivalentCurrencyAmount();

				CurrencyDisplayBoard board = getCurrencyDisplayBoard();

				boolean fixingMain = getModel().getFxFixedSide() == FxFixedSide.MAIN;

				boolean mainAmountZero = board.getAmount(CurrencyDisplayBoard.Type.MAIN) == 0L;

				boolean equivalentAmountZero = board.getAmount(CurrencyDisplayBoard.Type.EQUIVALENT) == 0L;

				CharSequence newAmount = board.getMainCurrencyAmountSelector().getAmountViewEditText().getValue();

				// Example: fixed side MAIN, main amount 0 and main field text not empty gives a
				// board filled with zeros; with empty main field text nothing is filled.
				if (((fixingMain && mainAmountZero) ||
						(!fixingMain && equivalentAmountZero)) &&
						!TextUtils.isEmpty(newAmount)) {
					board.fillAmountsWithZero();
				}
			}

			updateCalculatedUI();
		}

		@Override
		public boolean isCanCalculate() {

			if (TransferInfoEntryFragment.this.isAdded()) {
				// Copies the current widget values into the model on every check, so the
				// calculation sees the latest input.
				gatherData();
				return TransferInfoEntryFragment.this.isCanCalculate();
			}
			else {
				return false;
			}
		}

		@Override
		public void execute() {
			// The subclass calculation runs only when it reports that a recalculation is needed.
			if (isRecalculationNeeded()) {
				calculateTransfer();
			}
		}

		@Override
		public List<? extends FormField> getCalculatedFields() {
			return calculatedFields;
		}

		@Override
		public boolean isBlockingUI() {
			// The form blocks the UI while this background calculation runs.
			return true;
		}
	}

	private class AccountBalanceValidator implements IFormValidator<CharSequence> {

		@Override
		public boolean validate(CharSequence value) {
			// only fails when the selected source account is marked as having insufficient funds
			if (!TextUtils.isEmpty(String.valueOf(value))) {
				CalculatedSourceAccount calculatedAccount = getSourceAccountDropdown().getSelectedItem();
				return calculatedAccount == null || calculatedAccount.getMarkColor() != AccountColor.RED;
			}
			return true;
		}

		@Override
		public int getErrorMessage() {
			// String resource shown when the funds check fails.
			return R.string.insufficient_funds_error_message;
		}
	}

}
