/*
 * Shows a read-only summary of a transfer request held by the hosting RequestDipTransferActivity
 * and reports the confirmation step as complete when the user presses confirm. onCreateView checks
 * the model first, then inflates the layout, binds the widgets, copies the model's note,
 * destination amount, contact and fee into them, and only then locks the widgets and attaches the
 * click handler. The model is shared with the activity through getModel, so the note is normalized
 * in place before it is displayed; the application's profile model fills the second preview.
 */
package org.dorvorix.core.activity.requestmoney.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.requestmoney.RequestDipTransferActivity;
import org.dorvorix.core.activity.requestmoney.model.DipTransferStep;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.clean.base.extension.view.ViewCommonKt;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.ClientPreviewView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Confirmation step of a DorvoRix transfer request. It shows a read-only summary of the
 * DipTransferModel held by RequestDipTransferActivity and lets the user confirm it.
 */
public class RequestDipTransferConfirmationFragment extends DorvoRixBaseFragment
        implements IDorvoRixFragment<RequestDipTransferActivity, DipTransferStep> {

    /**
     * Widget references are bound once in initWidgets and are usable only after onCreateView has
     * inflated the layout.
     */
    private ClientPreviewView sourceImagePreview;
    private ClientPreviewView payeeImagePreview;
    private CurrencyDisplayBoard currencyDisplayBoard;
    private FloatingLabelEditText paymentNoteEditText;
    private Button confirmButton;

    @Override
    public int getStepName() {
        return R.string.request_dip_transfer_menu;
    }

    @Override
    public RequestDipTransferActivity getControllerActivity() {
        // The cast throws ClassCastException if the fragment is hosted by another activity type,
        // and getActivity returns null while the fragment is detached.
        return (RequestDipTransferActivity) getActivity();
    }

    /**
     * The controller activity uses this step identity to tell which step finished when
     * onStepComplete is called.
     */
    @Override
    public DipTransferStep getStepId() {
        return DipTransferStep.CONFIRMATION;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before any code in this method reads the activity's model, so loadDataFromModel
        // sees the model only after this check.
        restartIfModelLost();
        View result = inflater.inflate(R.layout.dip_transfer_confirmation, container, false);
        initWidgets(result);
        // Data is loaded before configureWidgets makes the fields read-only; both steps need the
        // references bound by initWidgets.
        loadDataFromModel();
        configureWidgets();
        return result;
    }

    private void initWidgets(View view) {
        this.currencyDisplayBoard = view.findViewById(R.id.currencies_board);
        this.paymentNoteEditText = view.findViewById(R.id.note);
        this.confirmButton = view.findViewById(R.id.button_confirm);
        this.sourceImagePreview = view.findViewById(R.id.account_preview_from);
        this.payeeImagePreview = view.findViewById(R.id.transfer_preview_payee);
    }

    private void configureWidgets() {
        paymentNoteEditText.setReadOnly(true);
        currencyDisplayBoard.setReadOnly();

        confirmButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                // The step passes no extra data, so the activity decides what follows
                // CONFIRMATION.
                getControllerActivity().onStepComplete(getStepId(), null);
            }
        });
    }


    private void loadDataFromModel() {
        // The note is normalized with removeSpaces and written back into the shared model, so the
        // value that is submitted matches what is shown.
        String string = StringUtils.removeSpaces(getModel().getPaymentNote());
        getModel().setPaymentNote(string);
        paymentNoteEditText.setValue(string);

        // The destination amount must already be set by the entry step; a null value would throw
        // at getAmount.
        CurrencyAmount currencyAmount = getModel().getDestCurrencyAmount();
        currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getAmount());
        currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, currencyAmount.getCurrency());


        ContactData contactData = getModel().getContactData();

        // This changes the contact object held in the shared model, not a copy.
        contactData.setIconVisibility(true);

        // The contact name goes through the phone-number check together with the current contacts
        // permission state.
        sourceImagePreview.setNameText(PhoneValidationUtils.tryTreatClientNameAsPhoneNumber(contactData.getName(),
                AdvancedPermissionsHelper.isContactsPermissionGranted()));

        // A remote image URL takes priority; without one, a bitmap is built from the contact data
        // at the R.dimen.size_avatar pixel size.
        if (contactData.getImageMURL() != null)
            ImageLoader.getInstance().loadImage(contactData.getImageMURL(), sourceImagePreview.getAvatarView(), R.drawable.ic_ava);
        else
            sourceImagePreview.setAvatarBitmap(contactData.createResizedIconBitmap(getResources().getDimensionPixelSize(R.dimen.size_avatar)));


        payeeImagePreview.setNameText(getProfileModel().getFullName());
        ViewCommonKt.loadImage(payeeImagePreview.getAvatarView(), getProfileModel().getAvatar().getImageUrl(), R.drawable.ic_ava);


        // The fee is optional here and is shown only when an earlier computation stored one.
        CurrencyAmount fee = getModel().getFeeCurrencyAmount();
        if (fee != null) {
            currencyDisplayBoard.setPaymentFee(fee.getCurrency(), fee.getAmount());
        }
    }

    private DipTransferModel getModel() {
        return getControllerActivity().getModel();
    }

    private ProfileInfoModel getProfileModel() {
        return ApplicationWrapper.getApp().getProfileInfoModel();
    }
}
