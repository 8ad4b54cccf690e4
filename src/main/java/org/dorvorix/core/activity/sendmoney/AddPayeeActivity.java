/*
 * Shows a form that creates a new payee or edits one passed in the intent, with an individual tab,
 * a company tab and a banking-details block. onCreate wires the widgets and form, then loads
 * transfer types asynchronously; only in that callback does defineMode settle the model and fill
 * the fields. The model is shared state between two copies: restoreStateFromModel writes it into
 * the fields, but only once the activity is RESUMED, and gatherData copies the fields back, which
 * onPause and onDestroy both do. Submitting either creates or updates the payee through
 * PayeeManager (an id of 0 means new) or returns the unchanged model. The chosen payee goes back
 * to the caller with RESULT_OK.
 */
package org.dorvorix.core.activity.sendmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.activity.sendmoney.validator.FieldEditTextWatcher;
import org.dorvorix.core.activity.sendmoney.view.PayeeBankingDetails;
import org.dorvorix.core.api.DefaultRxCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.PayeeManager;
import org.dorvorix.core.managers.TransferTypeManager;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.model.TransferType;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.java.KoinJavaComponent;

public class AddPayeeActivity extends BaseToolbarActivity {

	/**
	 * Bundle key under which the model is saved in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	public static final String KEY_MODEL = "model";
	/**
	 * Intent extra holding the payee to edit; defineMode reads it only when no model was restored
	 * and the intent has extras.
	 */
	public static final String EDIT_PAYEE = "edit_payee";
	/**
	 * Result extra key under which returnPayee hands the saved or unchanged payee back to the
	 * caller.
	 */
	public static final String PAYEE_TO_RETURN = "created_payee";
	private Group individualNameContainer;
	private FloatingLabelEditText nameEditText;
	private FloatingLabelEditText surnameEditText;
	private FloatingLabelEditText nickNameEditText;

	private Group companyNameContainer;
	private FloatingLabelEditText companyNameEditText;
	private FloatingLabelEditText companyNickNameEditText;

	private TextView individualPayeeTab;
	private TextView companyPayeeTab;
	private Button continueButton;

	private PayeeBankingDetails payeeBankingDetails;

	/**
	 * Shared by all five name fields, the banking details and setActiveTab; its edited flag
	 * decides in savePayee whether an existing payee is sent to the server at all.
	 */
	private FieldEditTextWatcher fieldEditTextWatcher = new FieldEditTextWatcher();

	// Model
	private Payee model;

	/**
	 * Tracks the visible tab; gatherData turns it into the model's individual flag, and
	 * setActiveTab compares against it to detect a real tab change.
	 */
	private PayeeType payeeType = PayeeType.INDIVIDUAL;

	private enum PayeeType {
		INDIVIDUAL, COMPANY
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_payee);

		initWidgets();
		configureWidgets();
		initForm();

		// Mode selection and field filling wait until the banking details have their available
		// transfer types, so the model is never shown against an empty transfer-type list; the
		// lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
		TransferTypeManager.getInstance().loadTransferTypes(DefaultRxCallback.Companion.create(availableTypes -> {
			setAvailablePaymentTypes(availableTypes);
			defineMode();
			restoreStateFromModel();
			return Unit.INSTANCE;
		}));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A model restored here is non-null when defineMode later runs, so the intent extra is not
		// read again and edits made before recreation survive; the restore call below returns at
		// once while the lifecycle is not yet RESUMED, leaving onResume or the transfer-type
		// callback to fill the fields.
		model = savedInstanceState.getParcelable(KEY_MODEL);
		restoreStateFromModel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refills the fields from the model on every resume; the guard inside skips this until
		// defineMode or a state restore has supplied a model.
		restoreStateFromModel();
	}

	@Override
	protected void onPause() {
		// Keeps the model in step with the fields so the restore in onResume does not bring back
		// older values.
		gatherData();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The saved model holds the field values as of the last gatherData call.
		outState.putParcelable(KEY_MODEL, model);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		gatherData();
		super.onDestroy();
	}

	private void setAvailablePaymentTypes(List<TransferType> availableTypes) {
		payeeBankingDetails.setAvailableTransferTypes(availableTypes);
	}

	/**
	 * Picks one of three cases: no restored model with intent extras means editing the EDIT_PAYEE
	 * payee, no model and no extras means a fresh Payee with a "new payee" title, and an already
	 * restored model is simply shown again.
	 */
	private void defineMode() {
		final Bundle extras = getIntent().getExtras();
		if (model == null && extras != null) {
			model = extras.getParcelable(EDIT_PAYEE);
			restoreStateFromModel();
			continueButton.setText(R.string.button_save);
		} else if (model == null) {
			model = new Payee();
			setTitle(R.string.new_payee);
			continueButton.setText(R.string.button_save);
		} else {
			restoreStateFromModel();
		}
	}

	private void configureWidgets() {
		// Both tabs go through setTab, so tapping the tab already shown changes nothing and does
		// not mark the form as edited.
		individualPayeeTab.setOnClickListener(v -> setTab(PayeeType.INDIVIDUAL));
		companyPayeeTab.setOnClickListener(v -> setTab(PayeeType.COMPANY));

		// Fields of the hidden tab share the same watcher, so typing in either tab counts as an
		// edit.
		List<IFormInput> formInputs = Arrays.asList(nameEditText, surnameEditText, nickNameEditText,
				companyNameEditText, companyNickNameEditText);
		for (IFormInput formInput : formInputs) {
			formInput.addInputListener(fieldEditTextWatcher);
		}

		payeeBankingDetails.setFieldEditTextWatcher(fieldEditTextWatcher);
	}

	private void setTab(PayeeType selectedPayeeType) {
		if (payeeType != selectedPayeeType) {
			setActiveTab(selectedPayeeType);
		}
	}

	@Override
	public int getActivityLabel() {
		return R.string.payee;
	}

	/**
	 * Fields of both tabs and the banking details are registered with the form, and the submit
	 * button triggers savePayee through it.
	 */
	private void initForm() {
		Form form = getForm();
		form.addMandatoryField(nameEditText);
		form.addMandatoryField(surnameEditText);
		form.addMandatoryField(nickNameEditText);
		form.addMandatoryField(companyNameEditText);
		form.addMandatoryField(companyNickNameEditText);

		payeeBankingDetails.initForm(form);
		payeeBankingDetails.addFormFields();

		form.addSubmitButton(continueButton, this::savePayee);
	}

	/**
	 * For an existing payee with no edited field and no tab change, no request is made: pressing
	 * save right after opening the screen returns the model exactly as it was passed in.
	 */
	private void savePayee() {
		if (fieldEditTextWatcher.isFieldEdited() || isNewPayeeMode()) {
			doSavePayee();
		} else {
			returnPayee(model);
		}
	}

	private void initWidgets() {
		individualPayeeTab = (TextView) findViewById(R.id.individual_payee_tab);

		individualNameContainer = (Group) findViewById(R.id.individual_name_container);
		nameEditText = (FloatingLabelEditText) findViewById(R.id.edit_name);
		surnameEditText = (FloatingLabelEditText) findViewById(R.id.edit_surname);
		nickNameEditText = (FloatingLabelEditText) findViewById(R.id.edit_nick_name);

		companyPayeeTab = (TextView) findViewById(R.id.company_payee_tab);

		companyNameContainer = (Group) findViewById(R.id.company_name_container);
		companyNameEditText = (FloatingLabelEditText) findViewById(R.id.edit_company_name);
		companyNickNameEditText = (FloatingLabelEditText) findViewById(R.id.edit_company_nick_name);

		payeeBankingDetails = (PayeeBankingDetails) findViewById(R.id.payee_banking_details);
		// Choosing SWIFT replaces the currency list with the currencies loaded for that type, set
		// on the main thread; other transfer types leave the list as it is.
		payeeBankingDetails.getTransferTypeDropdown().addOnSelectedItemChangedListener(selectedItem -> {
			if (selectedItem.getCode() == PaymentType.SWIFT) {
				CurrencyManager.getInstance().loadAvailableCurrenciesForOtherTransferType()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(RxDefaultCallback.create(currencies -> payeeBankingDetails.getCurrencyDropdown()
								.setItemList(currencies)));
			}
		});

		continueButton = (Button) findViewById(R.id.continue_button);

		// payeeType already starts as INDIVIDUAL, so this call only sets backgrounds and
		// visibility and does not mark the form as edited.
		setActiveTab(PayeeType.INDIVIDUAL);
	}

	private void doSavePayee() {
		// Copies the fields into the model first, so the request carries what is on screen.
		gatherData();
		processPayeeRequest(new RxDefaultCallback<Payee>() {
			@Override
			public void success(Payee result) {
				// A new payee triggers an analytics event and a notification naming its nickname,
				// and the caller gets the result only after that popup is dismissed; an update
				// returns at once.
				if (isNewPayeeMode()) {
					KoinJavaComponent.get(AnalyticsFacade.class).createPayee();
					// The nickname is read from whichever tab is active, since each tab has its
					// own nickname field.
					CharSequence nickNameValue = payeeType == PayeeType.INDIVIDUAL
							? nickNameEditText.getValue()
							: companyNickNameEditText.getValue();
					PopupManager.showNotificationPopup(
							getString(R.string.notification_new_payee, nickNameValue),
							() -> returnPayee(result));
				} else {
					returnPayee(result);
				}
			}
		});
	}

	private void returnPayee(Payee payee) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(PAYEE_TO_RETURN, payee);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	/**
	 * Creation or update is chosen by the same id check as everywhere else, and both report to the
	 * same callback.
	 */
	private void processPayeeRequest(RxDefaultCallback<Payee> callback) {
		if (isNewPayeeMode()) {
			PayeeManager.getInstance().createPayee(model, callback);
		} else {
			PayeeManager.getInstance().updatePayee(model, callback);
		}
	}

	/**
	 * An id of 0 marks a payee the server has not created yet.
	 */
	private boolean isNewPayeeMode() {
		return model.getId() == 0;
	}

	public void restoreStateFromModel() {
		// Does nothing before RESUMED or without a model, so calls from onRestoreInstanceState or
		// an early transfer-type callback are skipped and onResume fills the fields later.
		if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || model == null) {
			return;
		}

		PayeeType payeeType = model.isIndividual() ? PayeeType.INDIVIDUAL : PayeeType.COMPANY;
		// Setting the field before setActiveTab makes the two types equal, so showing the model's
		// tab is not counted as a user edit.
		this.payeeType = payeeType;
		setActiveTab(payeeType);

		if (model.isIndividual()) {
			// Empty model values are skipped, so fields keep whatever text they already show.
			setNonEmptyValue(nameEditText, model.getName());
			setNonEmptyValue(surnameEditText, model.getSurname());
			setNonEmptyValue(nickNameEditText, model.getNickName());
		} else {
			setNonEmptyValue(companyNameEditText, model.getCompanyName());
			setNonEmptyValue(companyNickNameEditText, model.getNickName());
		}
		payeeBankingDetails.populateFields(model, true);

	}

	/**
	 * Writes only the active tab's fields and clears the other tab's, so the payee is one kind
	 * only: with the company tab active, companyName and nickname are set while name and surname
	 * become null.
	 */
	public void gatherData() {
		if (model == null) {
			return;
		}

		model.setIndividual(payeeType == PayeeType.INDIVIDUAL);

		if (model.isIndividual()) {
			model.setName(nameEditText.getValue().toString());
			model.setSurname(surnameEditText.getValue().toString());
			model.setNickName(nickNameEditText.getValue().toString());
			model.setCompanyName(null);
		} else {
			model.setCompanyName(companyNameEditText.getValue().toString());
			model.setNickName(companyNickNameEditText.getValue().toString());
			model.setName(null);
			model.setSurname(null);
		}

		payeeBankingDetails.gatherData(model);
	}

	/**
	 * Locks or unlocks the tabs, the name fields and the banking details together.
	 */
	public void setReadOnly(boolean readOnly) {
		individualPayeeTab.setEnabled(!(readOnly));
		companyPayeeTab.setEnabled(!(readOnly));
		nameEditText.setReadOnly(readOnly);
		surnameEditText.setReadOnly(readOnly);
		nickNameEditText.setReadOnly(readOnly);
		companyNameEditText.setReadOnly(readOnly);
		companyNickNameEditText.setReadOnly(readOnly);

		payeeBankingDetails.setReadOnly(readOnly);
		// With SWIFT selected, the currency and country dropdowns keep whatever read-only state
		// the banking details gave them.
		if (payeeBankingDetails.getTransferTypeDropdown().getSelectedItem().getCode() != PaymentType.SWIFT) {
			payeeBankingDetails.getCurrencyDropdown().setReadOnly(readOnly);
			payeeBankingDetails.getCountryDropdown().setReadOnly(readOnly);
		}
	}

	/**
	 * Null or empty values leave the field untouched, and a null field is ignored.
	 */
	private void setNonEmptyValue(FloatingLabelEditText editText, CharSequence value) {
		if (editText != null && !TextUtils.isEmpty(value)) {
			editText.setValue(value, false);
		}
	}

	/**
	 * Marks the form as edited only when the tab really changes, then highlights the chosen tab
	 * and shows only its name fields.
	 */
	private void setActiveTab(PayeeType payeeType) {
		boolean isIndividualTab = payeeType == PayeeType.INDIVIDUAL;
		if (this.payeeType != payeeType) {
			fieldEditTextWatcher.setFieldEdited(true);
		}
		this.payeeType = isIndividualTab ? PayeeType.INDIVIDUAL : PayeeType.COMPANY;
		individualPayeeTab.setBackgroundResource(
				isIndividualTab ? R.drawable.bottom_red_line_with_grey_bg : android.R.color.transparent);
		companyPayeeTab.setBackgroundResource(
				!isIndividualTab ? R.drawable.bottom_red_line_with_grey_bg : android.R.color.transparent);

		ViewUtils.setViewVisibility(individualNameContainer, isIndividualTab);
		ViewUtils.setViewVisibility(companyNameContainer, !isIndividualTab);
	}
}
