/*
 * Confirmation screen for receiving face-to-face money after a code has been scanned. It reads the
 * shared FaceToFaceModel from the host activity and shows the amount board and the payment note,
 * both read-only. The user picks a destination account among the accounts in the transfer's
 * currency. Each pick is written to the model, the cost is recomputed in a UI-blocking background
 * task and the board is refreshed. Confirm reports the F2F_RECEIVE step to the activity, which
 * performs the receipt. Cancel, or having no account in that currency, opens the main screen.
 */
package org.dorvorix.core.activity.scanqr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.base.ITransferInfoEntry;
import org.dorvorix.core.activity.base.TransferInfoEntryHelper;
import org.dorvorix.core.activity.base.TransferViewModel;
import org.dorvorix.core.activity.scanqr.ScanQrContainerActivity;
import org.dorvorix.core.activity.scanqr.model.ScanQrStep;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.clean.base.presentation.DefaultUIController;
import org.dorvorix.core.clean.base.presentation.UIController;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.components.dropdown.account.F2FDestinationAccountDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Implements ITransferInfoEntry so that it can be handed to TransferInfoEntryHelper as this.
 */
public class ReceiveF2FConfirmationFragment extends DorvoRixBaseFragment implements IDorvoRixFragment<ScanQrContainerActivity, ScanQrStep>,
		ITransferInfoEntry {
	private Button buttonCancel;
	private Button buttonConfirm;

	private View root;
	private CurrencyDisplayBoard currencyDisplayBoard;
	private F2FDestinationAccountDropdown destinationAccountDropdown;
	private FloatingLabelEditText note;

	private TransferInfoEntryHelper helper;
	private UIController controller;
	private TransferViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = inflater.inflate(R.layout.fragment_request_f2f, container, false);

		// Widgets must be found before initForm, because the form registers the dropdown and both
		// buttons.
		initWidgets(root);
		initForm();

		helper = new TransferInfoEntryHelper(this);

		configureWidgets();

		// The controller turns the view model's failure and loading states into UI and is tagged
		// with this fragment's name.
		controller = new DefaultUIController(requireContext(), "ReceiveF2FConfirmationFragment");

		// The view model is resolved through Koin for this fragment. Its LiveData is observed with
		// the view lifecycle, so the observers stop when the view is destroyed.
		viewModel = (TransferViewModel) ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
				Reflection.getOrCreateKotlinClass(TransferViewModel.class), null);
		viewModel.getFailure().observe(getViewLifecycleOwner(), controller::handleFailure);
		viewModel.getLoading().observe(getViewLifecycleOwner(), controller::handleLoading);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Requires that an earlier step has set the destination currency amount on the model.
		// Accounts are filtered by this currency's id.
		final Currency currency = getModel().getDestCurrencyAmount().getCurrency();
		/* Get all Accounts of selected currency */
		viewModel.getAccountsListAndDefaultOneWithCurrency(currency.getId(), (list, item) -> {
			// The list is copied into a new ArrayList before it is handed to the dropdown.
			configureAccountDropdown(new ArrayList<>(list), item, currency.getCode());
			return Unit.INSTANCE;
		});


		// The board is first filled from the model as it stands, then refreshed again once the
		// calculation succeeds.
		fillViewsWithData();
		calculateF2FTransfer();
	}

	/**
	 * Initialize form.
	 */
	private void initForm() {
		Form form = getForm();

		// Mandatory, so the form requires an account to be chosen before submitting.
		form.addMandatoryField(destinationAccountDropdown);

		form.addSubmitButton(buttonConfirm, this::proceedToMakeF2FTransfer);

		form.addCancelButton(buttonCancel, this::cancelF2FTransfer);
	}

	/**
	 * Display information.
	 */
	private void fillViewsWithData() {
		helper.updateCurrencyDisplayBoardIgnoringSource();

		note.setValue(getModel().getPaymentNote());
	}

	/**
	 * Initializes all widgets.
	 */
	private void initWidgets(View root) {
		destinationAccountDropdown = root.findViewById(R.id.destinationAccount);
		currencyDisplayBoard = root.findViewById(R.id.currenciesBoard);
		note = root.findViewById(R.id.note);
		buttonCancel = root.findViewById(R.id.cancelButton);
		buttonConfirm = root.findViewById(R.id.continueButton);
	}

	/**
	 * Configure widgets.
	 */
	private void configureWidgets() {
		configureCurrencyDisplayBoard();

		configureNoteField();
	}

	/**
	 * Make Note field read only.
	 */
	private void configureNoteField() {
		note.setReadOnly(true);
	}

	/**
	 * Cancel F2F transfer.
	 */
	private void cancelF2FTransfer(){
		startActivity(MainActivity.Companion.callingIntent(requireContext()));
	}

	/**
	 * Finish step of transfer flow.
	 */
	private void proceedToMakeF2FTransfer(){
		// Passes null data. The activity's F2F_RECEIVE branch does not read it and calls
		// receiveF2F.
		getControllerActivity().onStepComplete(getStepId(), null);
	}

	/**
	 * Initialize the destination account dropdown with all the available accounts of the currently chosen currency.
	 */
	private void configureAccountDropdown(final List<Account> accountsList, Account defaultAccount, String currencyCode) {
		// With a null or empty list the dropdown stays unfilled. A popup naming the currency code
		// is shown, and dismissing it opens the main screen.
		if (accountsList == null || accountsList.size() <= 0) {
			String message = getString(R.string.should_have_f2f_confirmation_popup_message, currencyCode);
			PopupManager.showNotificationPopup(message, () -> {
				startActivity(MainActivity.Companion.callingIntent(requireContext()));
			});
		} else {
			destinationAccountDropdown.setItemList(accountsList);
			// The value is cleared first. Without a default account nothing is selected and the
			// model's destination account is left unchanged.
			destinationAccountDropdown.setValue(null);
			if (defaultAccount != null) {
				destinationAccountDropdown.setSelectedItem(defaultAccount);
				// The model is set here directly because the change listener is attached only
				// afterwards, so selecting the default does not fire it.
				getModel().setDestAccount(defaultAccount);
			}
			destinationAccountDropdown.addOnSelectedItemChangedListener((account) -> {
				ReceiveF2FConfirmationFragment.this.getModel().setDestAccount(account);
				// Each new account choice recomputes the transfer cost.
				calculateF2FTransfer();
			});
		}
	}

	/**
	 * Make a computation of how much transfer will cost.
	 */
	private void calculateF2FTransfer() {
		// computeRequestF2FPayment updates the model off the UI thread. The board is refreshed
		// only on success.
		BackgroundManager.getInstance().doUiBlockingBackgroundTask(() -> {
			DipPaymentsManager.computeRequestF2FPayment(getModel());
			return null;
		}, new DorvoRixDefaultCallback<Void>() {

			@Override
			public void doOnSuccess(Void data) {
				helper.updateCurrencyDisplayBoardIgnoringSource();
			}
		});
	}

	/**
	 * Configure the currency display board so that it is non-editable.
	 */
	private void configureCurrencyDisplayBoard() {
		currencyDisplayBoard.setReadOnly();
	}


	@Override
	public FaceToFaceModel getModel() {
		// The model belongs to the host activity, so this works only while the fragment is
		// attached.
		return getControllerActivity().getModel();
	}

	@Override
	public int getStepName() {
		return R.string.charge_f2f;
	}

	@Override
	public ScanQrContainerActivity getControllerActivity() {
		return (ScanQrContainerActivity) getActivity();
	}

	@Override
	public ScanQrStep getStepId() {
		return ScanQrStep.F2F_RECEIVE;
	}

	@Override
	public CurrencyDisplayBoard getCurrencyDisplayBoard() {
		return currencyDisplayBoard;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}
}
