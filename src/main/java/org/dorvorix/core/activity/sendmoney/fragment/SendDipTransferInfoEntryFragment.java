/*
 * Runs one step of the send-money flow, collecting a payee, source account, currency and amounts
 * into a transfer model held by the hosting SendMoneyActivity. Because the model lives on the
 * activity, gatherData copies widget values into it when the view is destroyed, and
 * restoreStateFromModel copies them back on resume and on view-state restore. calculateTransfer
 * locks the payee dropdown, computes the payment through DipPaymentsManager and keeps a copy of
 * the result. isRecalculationNeeded compares that copy with the live model. Finishing the step
 * hands the model to SendDipTransferContainerActivity.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.TransferInfoEntryFragment;
import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity;
import org.dorvorix.core.activity.sendmoney.model.SendMoneyStep;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.impl.PhoneNumberValidator;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.utils.text.PhoneNumberFormattingTextWatcher;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;
import org.koin.java.KoinJavaComponent;

public class SendDipTransferInfoEntryFragment extends TransferInfoEntryFragment
{

	private View                root;
	private ContactDropdown     payeeDropdown;
	/**
	 * Copy of the model as it stood after the last calculation; while null, isRecalculationNeeded
	 * always returns true.
	 */
	private DipTransferModel    calculatedModel             = null;
	private FloatingLabelEditText unknownPayeePhoneEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// getRoot returns this field, so it and the widget fields must be set before
		// super.onCreateView runs.
		root = inflater.inflate(R.layout.fragment_dip_transfer, container, false);
		payeeDropdown = root.findViewById(R.id.payeeDropdown);
		unknownPayeePhoneEditText = root.findViewById(R.id.unknownPayee);

		//No cancel button for Dip transfers:
		root.findViewById(R.id.cancelButton).setVisibility(View.GONE);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// restoreStateFromModel is called from both onResume and onViewStateRestored; its
		// isInitialized check makes the early call a no-op until the base setup is done.
		restoreStateFromModel();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		restoreStateFromModel();
	}

	@Override
	public void onDestroyView()
	{
		// Values are saved into the model before the base class tears the view down, so a
		// recreated view can restore them.
		gatherData();
		super.onDestroyView();
	}

	@Override
	public int getStepName()
	{
		return R.string.dip_transfer;
	}

	@Override
	public SendMoneyActivity getControllerActivity()
	{
		return (SendMoneyActivity) getActivity();
	}

	@Override
	public SendMoneyStep getStepId()
	{
		return SendMoneyStep.DIP_TRANSFER_INFO_ENTRY;
	}

	@Override
	public int getTitle()
	{
		return R.string.dip_transfer;
	}

	@Override
	public DipTransferModel getModel()
	{
		// The model is created lazily on the activity and then reused, so every call within one
		// activity returns the same instance.
		SendMoneyActivity activity = getControllerActivity();
		if (activity.getDipTransferModel() == null)
			activity.setDipTransferModel(new DipTransferModel());
		return getControllerActivity().getDipTransferModel();
	}

	@Override
	public void gatherData()
	{
		super.gatherData();
		ContactData contactData = payeeDropdown.getSelectedItem();
		// A local contact has no stored number, so the number typed into the free-text phone field
		// is written into it. A null selection is stored as null.
		if ((contactData != null) && (contactData.isLocal()))
			contactData.setPhoneNumber(unknownPayeePhoneEditText.getValue().toString());
		getModel().setContactData(contactData);
	}

	@Override
	protected void configureWidgets()
	{
		super.configureWidgets();
		unknownPayeePhoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		configureSourceAccountDropdown();

		// Currencies arrive asynchronously and are observed on the main thread because the result
		// replaces the currency dropdown's item list.
		CurrencyManager.getInstance().updateCurrencies(CurrencyManager.Purpose.DIP)
		               .observeOn(AndroidSchedulers.mainThread())
		               .subscribe(RxDefaultCallback
					                  .create((currencies) -> getCurrencyDisplayBoard()
						               .getMainCurrencyAmountSelector()
						               .getCurrencyDropdown()
						               .setItemList(currencies)));
	}

	@Override
	protected void initForm(Form form)
	{
		super.initForm(form);

		// The phone field is optional but is checked by PhoneNumberValidator whenever it has
		// input.
		form.addMandatoryField(payeeDropdown);
		form.addOptionalField(unknownPayeePhoneEditText, new IFormValidator[] {new PhoneNumberValidator()});
        form.addOptionalField(getPaymentNoteEditText());
		FormField sourceAccountFormField = form.addOptionalField(getSourceAccountDropdown());

		CurrencyAndAmountSelector mainAmountSelector = getCurrencyDisplayBoard().getMainCurrencyAmountSelector();
		CurrencyAndAmountSelector equivalentAmountSelector = getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector();
		FormField currencyDropdownFormField = form.findFormField(mainAmountSelector.getCurrencyDropdown());
		FormField mainAmountEditTextFormField = form.findFormField(mainAmountSelector.getAmountViewEditText());
		FormField equivalentAmountEditTextFormField = form.findFormField(equivalentAmountSelector.getAmountViewEditText());

		// A change to the currency, either amount or the source account triggers
		// TransferCalculationRule. A currency change also triggers CurrencyCalculationRule.
		FormField[] calculationTriggeringFields = new FormField[] {
				currencyDropdownFormField,
				mainAmountEditTextFormField,
				equivalentAmountEditTextFormField,
				sourceAccountFormField,
		};
		form.addCalculationRule(new TransferCalculationRule(calculationTriggeringFields), calculationTriggeringFields);
		form.addCalculationRule(new CurrencyCalculationRule(currencyDropdownFormField), currencyDropdownFormField);
	}

	@Override
	protected void configurePayeeDropdown()
	{
		// In read-only mode no listener is added, so selection changes neither reconfigure the
		// phone field nor send analytics.
		if (!isReadOnly())
		{
			payeeDropdown.setPermissionRequestType(AppPermissionRequestType.SEND_DIP_TRANSFER);
			payeeDropdown.addOnSelectedItemChangedListener(value ->
			{
				FormField unknownPayerFormField = getForm().findFormField(unknownPayeePhoneEditText);
				PhoneValidationUtils.configureUnknownPayeePhoneNumberField(unknownPayeePhoneEditText, unknownPayerFormField, value);

				// Pal is tested first, so a contact that is both a pal and known is reported only
				// as choosePal.
				if (value.isPal()) {
					KoinJavaComponent.get(AnalyticsFacade.class).choosePal();
				} else if (value.isKnown()) {
					KoinJavaComponent.get(AnalyticsFacade.class).chooseContact();
				} else {
					KoinJavaComponent.get(AnalyticsFacade.class).enterPhoneNumber();
				}
			});
		}
	}

	@Override
	protected void restoreStateFromModel()
	{
		if (isInitialized())
		{
			super.restoreStateFromModel();
			ContactData contactData = getModel().getContactData();
			if (contactData != null)
			{
				payeeDropdown.setSelectedItem(contactData);
				if (contactData.isLocal())
				{
					// For a local contact the number saved by gatherData is put back into the
					// free-text field before the contact is selected again.
					unknownPayeePhoneEditText.setValue(contactData.getPhoneNumber());
					payeeDropdown.setSelectedItem(contactData);
				}
			}
		}
	}

	@Override
	protected void onPaymentCurrencyChanged()
	{
	}

	@Override
	protected void configureTransferFromNotification()
	{
	}

	@Override
	protected View getRoot()
	{
		return root;
	}

	@Override
	protected void triggerCalculationsBeforeFormSubmitted(Form form)
	{
		// Only the main amount field is triggered; it is one of the calculation-triggering fields,
		// so TransferCalculationRule runs before submission.
		form.triggerCalculationsForField(form.findFormField(getCurrencyDisplayBoard().getMainCurrencyAmountSelector().getAmountViewEditText()));
	}

	@Override
	protected boolean isRecalculationNeeded()
	{
		DipTransferModel currentModel = getModel();
		// Compares source account, source amount and destination amount. For example, if the
		// source amount changed from 10 to 20 since the last calculation, this returns true. A
		// change to any other model field does not force a recalculation.
		if (calculatedModel == null)
			return true;
		else
			return (!Objects.equals(calculatedModel.getSourceAccount(), currentModel.getSourceAccount())) ||
					(!Objects.equals(calculatedModel.getSourceCurrencyAmount(), currentModel.getSourceCurrencyAmount())) ||
					(!Objects.equals(calculatedModel.getDestCurrencyAmount(), currentModel.getDestCurrencyAmount()));
	}

	@Override
	protected void updateCalculatedUI()
	{
		super.updateCalculatedUI();
		// The isAdded check avoids calling requireActivity after the fragment is detached, which
		// would throw.
		if (isAdded())
		{
			requireActivity().runOnUiThread(() -> payeeDropdown.setReadOnly(false));
		}
	}

	@Override
	protected void calculateTransfer()
	{
		// The payee is locked while the calculation runs and unlocked in updateCalculatedUI.
		// runOnUiThread lets this be called from a non-UI thread.
		requireActivity().runOnUiThread(() -> payeeDropdown.setReadOnly(true));
		DipPaymentsManager.calculateDipTransferPayment(getModel());
		// The copy is taken after the calculation so it records the computed values that
		// isRecalculationNeeded compares against.
		calculatedModel = new DipTransferModel(getModel());
	}

	@Override
	protected void doStepFinish()
	{
		sendDipTransfer();

	}

	@Override
	protected View getCancelButton()
	{
		// The button exists in the layout even though onCreateView hides it, so this lookup still
		// finds it.
		return getRoot().findViewById(R.id.cancelButton);
	}

	private void configureSourceAccountDropdown()
	{
		// Preselects the source account that the activity already holds. With no account, the
		// dropdown is left unchanged.
		Account account = ((SendMoneyActivity) getActivity()).getSourceAccount();
		if (account != null)
			getSourceAccountDropdown().setSelectedItem(new CalculatedSourceAccount(account), true);
	}

	private void sendDipTransfer()
	{
		Intent intent = new Intent(getControllerActivity(), SendDipTransferContainerActivity.class);
		// The model is passed under its class's simple name as the extra key, which the receiving
		// activity must use to read it.
		intent.putExtra(DipTransferModel.class.getSimpleName(), getModel());
		startActivity(intent);
	}
}
