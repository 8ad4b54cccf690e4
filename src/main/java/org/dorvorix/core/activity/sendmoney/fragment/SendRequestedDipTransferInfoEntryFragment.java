/*
 * Runs the entry screen for paying a requested transfer, with every field bound to the model that
 * the container activity holds. On each resume the pals list is loaded on an IO thread. The pal
 * that matches the requested contact is selected in the payee dropdown, and the main amount's
 * calculation rules are run. Form rules recompute the payment when the amount, currencies or
 * source account change. calculateTransfer keeps a copy of the model so later checks can skip
 * unchanged inputs. Finishing the step hands the model to SendDipTransferContainerActivity.
 */
package org.dorvorix.core.activity.sendmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.TransferInfoEntryFragment;
import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.SendRequestedDipTransferContainerActivity;
import org.dorvorix.core.activity.sendmoney.model.SendMoneyStep;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.managers.PalsManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.Pal;
import org.dorvorix.core.model.PalContactData;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class SendRequestedDipTransferInfoEntryFragment extends TransferInfoEntryFragment {

    private ContactDropdown payeeDropdown;
    private FloatingLabelEditText unknownPayeeSurnameEditText;
    private View root;
    /**
     * Copy of the model taken right after the last calculation. It is null until the first
     * calculation, which makes isRecalculationNeeded return true.
     */
    private DipTransferModel calculatedModel = null;
    /**
     * Subscription started by configureRequestedPayeeDropdown and captured in doOnSubscribe.
     * onPause disposes it so that a result arriving after pause never touches the views, and the
     * next onResume subscribes again.
     */
    private Disposable palsDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_dip_transfer, container, false);
        payeeDropdown = root.findViewById(R.id.payeeDropdown);
        unknownPayeeSurnameEditText = root.findViewById(R.id.unknownPayee);
        // Root and both children are assigned before delegating, and the base class's return value
        // becomes the fragment's view. getRoot and getCancelButton read from this root.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        configureRequestedPayeeDropdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (palsDisposable != null) {
            palsDisposable.dispose();
            palsDisposable = null;
        }
    }

    @Override
    protected void configureTransferFromNotification() {
        configureWidgetsForRequestedTransfer();
    }

    /**
     * Fills the widgets from the requested transfer, then locks both amount selectors, the note
     * and the payee so the requested values cannot be edited.
     */
    private void configureWidgetsForRequestedTransfer() {
        setDataToWidgets();

        getCurrencyDisplayBoard().getMainCurrencyAmountSelector().setReadOnly();
        getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector().setReadOnly();
        getPaymentNoteEditText().setReadOnly(true);
        payeeDropdown.setReadOnly(true);
    }

    private void setDataToWidgets() {
        CurrencyAndAmountSelector mainCurrencyAmountSelector =
                getCurrencyDisplayBoard().getMainCurrencyAmountSelector();
        CurrencyAmount destCurrencyAmount = getModel().getDestCurrencyAmount();
        mainCurrencyAmountSelector.setAmountValue(destCurrencyAmount.getAmount());
        mainCurrencyAmountSelector.setCurrency(destCurrencyAmount.getCurrency());

        String paymentNote = getModel().getPaymentNote();
        getPaymentNoteEditText().setValue(paymentNote == null ? "" : paymentNote);
    }

    @Override
    protected void initForm(Form form) {
        super.initForm(form);

        form.addMandatoryField(payeeDropdown);
        form.addOptionalField(unknownPayeeSurnameEditText);
        form.addOptionalField(getPaymentNoteEditText());

        form.addCancelButton(getCancelButton(), () -> getControllerActivity().finish());

        FormField fromAccountDropdown = form.addOptionalField(getSourceAccountDropdown());
        CurrencyAndAmountSelector mainCurrencyAmountSelector =
                getCurrencyDisplayBoard().getMainCurrencyAmountSelector();
        CurrencyAndAmountSelector equivalentCurrencyAmountSelector =
                getCurrencyDisplayBoard().getEquivalentCurrencyAmountSelector();

        FormField sourceCurrency = form.findFormField(mainCurrencyAmountSelector.getCurrencyDropdown());
        FormField destCurrency = form.findFormField(mainCurrencyAmountSelector.getAmountViewEditText());
        FormField sourceAmount = form.findFormField(equivalentCurrencyAmountSelector.getAmountViewEditText());
        // A change in the main currency, main amount, equivalent amount or source account runs
        // TransferCalculationRule, which receives the same four fields.
        FormField[] triggerFormFields = new FormField[] {
                sourceCurrency,
                destCurrency,
                sourceAmount,
                fromAccountDropdown
        };
        form.addCalculationRule(new TransferCalculationRule(triggerFormFields), triggerFormFields);

        form.addCalculationRule(new CurrencyCalculationRule(sourceCurrency), sourceCurrency);
    }

    @Override
    protected void triggerCalculationsBeforeFormSubmitted(Form form) {
        FormField destAmount = form.findFormField(getCurrencyDisplayBoard()
                .getMainCurrencyAmountSelector().getAmountViewEditText());
        // Runs the rules bound to the main amount field, which is one of TransferCalculationRule's
        // triggers, so the transfer is computed from current values before submission.
        form.triggerCalculationsForField(destAmount);
    }

    @Override
    protected boolean isRecalculationNeeded() {
        DipTransferModel model = getModel();

        if (calculatedModel == null) {
            return true;
        }

        boolean sourceAccountSame =
                Objects.equals(calculatedModel.getSourceAccount(), model.getSourceAccount());
        boolean sourceCurrencyAmountSame =
                Objects.equals(calculatedModel.getSourceCurrencyAmount(),model.getSourceCurrencyAmount());
        boolean destCurrencyAmountSame =
                Objects.equals(calculatedModel.getDestCurrencyAmount(), model.getDestCurrencyAmount());

        // Only source account, source amount and destination amount are compared. For example,
        // changing just the payee while keeping the same 100 in the same currency reports that no
        // recalculation is needed.
        return !sourceAccountSame || !sourceCurrencyAmountSame || !destCurrencyAmountSame;
    }

    @Override
    protected void calculateTransfer() {
        DipPaymentsManager.calculateDipTransferPayment(getModel());
        // The copy is taken after the manager has updated the model, so later comparisons use the
        // values the calculation produced.
        calculatedModel = new DipTransferModel(getModel());
    }

    @Override
    protected void onPaymentCurrencyChanged() {

    }

    @Override
    protected void configurePayeeDropdown() {
        // In read-only mode no listener is added; otherwise picking a payee copies its name into
        // the surname field.
        if (!isReadOnly()) {
            payeeDropdown.setPermissionRequestType(AppPermissionRequestType.SEND_DIP_TRANSFER);
            payeeDropdown.addOnSelectedItemChangedListener(selectedItem -> unknownPayeeSurnameEditText.setValue(selectedItem.getName()));
        }
    }

    private void configureRequestedPayeeDropdown() {
        // The list is fetched and mapped on an IO thread, and the result is delivered on the main
        // thread, where the dropdown and form are touched.
        PalsManager.getInstance().getRxPalsList()
                .map(palList -> {

                    int iconSize = getResources().getDimensionPixelSize(R.dimen.size_item_icon);
                    // Builds a fallback payee from the model's contact; depending on the contacts
                    // permission, its name may be turned into a phone number. It is replaced by a
                    // listed pal whose name equals the contact's unchanged name.
                    Pal pal = new Pal();
                    ContactData contactData = getModel().getContactData();
                    if (contactData == null) {
                        // A missing contact falls back to ContactData.EMPTY so the name and phone
                        // calls below do not hit null.
                        contactData = ContactData.EMPTY;
                    }
                    pal.setPalName(PhoneValidationUtils.tryTreatClientNameAsPhoneNumber(contactData.getName(), AdvancedPermissionsHelper.isContactsPermissionGranted()));
                    pal.setPhone(contactData.getPhoneNumber());
                    PalContactData palContactData = new PalContactData(pal, iconSize);

                    // The loop does not stop at a match, so when names are duplicated the last
                    // matching pal wins.
                    for (Pal p : palList) {
                        if (p.getPalName().equals(contactData.getName())) {
                            palContactData = new PalContactData(p, iconSize);
                        }
                    }
                    return palContactData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> palsDisposable = d)
                .subscribe(RxDefaultCallback.create(payee -> {
                    if (payee.isEmpty()) {
                        return;
                    }
                    payeeDropdown.setSelectedItem(payee);
                    // After the payee is selected, the main amount field's rules run so the
                    // transfer is recalculated for it.
                    FormField formField = getForm().findFormField(
                            getCurrencyDisplayBoard().getMainCurrencyAmountSelector().getAmountViewEditText());
                    getForm().triggerCalculationsForField(formField);
                }));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reapplies the model after view state is restored, so widget state saved by the system
        // does not replace the requested transfer's values.
        restoreStateFromModel();
    }

    @Override
    protected void restoreStateFromModel() {
        if (isInitialized()) {
            super.restoreStateFromModel();

            ContactData contactData = getModel().getContactData();
            if (contactData != null) {
                payeeDropdown.setSelectedItem(contactData);
                // For a local contact, the phone number goes into the surname field and the
                // contact is selected again after that update.
                if (contactData.isLocal()) {
                    unknownPayeeSurnameEditText.setValue(contactData.getPhoneNumber());
                    payeeDropdown.setSelectedItem(contactData);
                }
            }
        }
    }

    @Override
    public void gatherData() {
        super.gatherData();
        ContactData selectedItem = payeeDropdown.getSelectedItem();

        // For a payee that is not a known contact, the text in the surname field becomes its name.
        if (selectedItem != null && !selectedItem.isKnown()) {
            selectedItem.setName(unknownPayeeSurnameEditText.getValue().toString());
        }

        // The model's contact is overwritten with the selection, except when a contact is already
        // set and the dropdown has nothing selected.
        if (!(getModel().getContactData() != null && selectedItem == null)) {
            getModel().setContactData(selectedItem);
        }
    }

    @Override
    protected View getRoot() {
        return root;
    }

    @Override
    protected void doStepFinish() {
        sendDipTransfer();
    }

    private void sendDipTransfer() {
        Intent intent = new Intent(getControllerActivity(), SendDipTransferContainerActivity.class);
        // The model travels under its class's simple name, together with key_is_transfer_requested
        // set to true.
        intent.putExtra(DipTransferModel.class.getSimpleName(), getModel());
        intent.putExtra("key_is_transfer_requested", true);
        startActivity(intent);
    }

    @Override
    public int getStepName() {
        return R.string.dip_transfer;
    }

    @Override
    public SendRequestedDipTransferContainerActivity getControllerActivity() {
        return (SendRequestedDipTransferContainerActivity) getActivity();
    }

    @Override
    public SendMoneyStep getStepId() {
        return SendMoneyStep.DIP_TRANSFER_INFO_ENTRY;
    }

    @Override
    public DipTransferModel getModel() {
        // The model is not kept in this fragment. Every call reads the activity's requested
        // transfer, so all edits land on that object.
        return getControllerActivity().getRequestedDipTransfer();
    }

    @Override
    protected View getCancelButton() {
        return getRoot().findViewById(R.id.cancelButton);
    }
}
