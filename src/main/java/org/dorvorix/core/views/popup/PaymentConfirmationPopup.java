/*
 * An abstract, modal, single-button popup that presents a read-only payment summary. The summary
 * holds a payee preview, a currency board and the payment note. The board shows a main amount
 * plus, when given, an equivalent amount with exchange rate and a payment fee. Subclasses supply
 * the caption message, amounts and rate through abstract getters. The constructor stores the
 * model, inflates, configures and loads, in that order. Because those getters run inside this
 * constructor, before subclass fields are initialised, they should read from getModel().
 */
package org.dorvorix.core.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.core.R;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.dorvorix.core.views.ClientPreviewView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public abstract class PaymentConfirmationPopup<InputModel extends DipPaymentModelBase> extends Popup {
    private CurrencyDisplayBoard currencyDisplayBoard;
    protected FloatingLabelEditText paymentNoteEditText;
    private ClientPreviewView payeeImagePreview;
    private SectionHeader confirmationPopupMessage;


    private InputModel model;

    public PaymentConfirmationPopup(Context context, InputModel model) {
        super(context, null, 0);
        // The model is assigned before anything else, because loadDataFromModel and the subclass
        // getters read it during construction.
        this.model = model;
        initWidgets();
        configurePopup();
        loadDataFromModel();
    }

    protected void initWidgets() {
        // The cast requires an Activity context.
        final LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        final View content = inflater.inflate(R.layout.transfer_confirmation_popup, getContentRootView(), true);
        payeeImagePreview = (ClientPreviewView) content.findViewById(R.id.transfer_preview_payee);
        currencyDisplayBoard = (CurrencyDisplayBoard) content.findViewById(R.id.currencies_board);
        paymentNoteEditText = (FloatingLabelEditText) content.findViewById(R.id.note);
        confirmationPopupMessage = (SectionHeader) content.findViewById(R.id.popup_message);
    }

    private void configurePopup() {
        setModal(true);
        setCaption(R.string.confirmation);
        setVariant(PopupVariant.SINGLE_BUTTON);
        getButton1().setText(R.string.button_done);
        // The cast assumes button 1 sits in a LinearLayout. Its margins are zeroed so the single
        // button has no outer spacing.
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) getButton1().getLayoutParams();
        buttonLayoutParams.setMargins(0, 0, 0, 0);

        // The board and the note are display-only here.
        currencyDisplayBoard.setReadOnly();
        paymentNoteEditText.setReadOnly(true);
        payeeImagePreview.setTitleText(getResources().getString(R.string.payee));

        // This is the first call to a subclass getter, made while still inside the constructor.
        confirmationPopupMessage.setTitleText(getPopupMessage());
        // The height is forced to WRAP_CONTENT so the message takes the height of its text.
        confirmationPopupMessage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * This is public and can run again after construction; each run re-applies amounts, fee and
     * note from the getters.
     */
    public void loadDataFromModel() {
        CurrencyAmount mainCurrencyAmount = getMainCurrencyAmount();
        CurrencyAmount equivalentCurrencyAmount = getEquivalentCurrencyAmount();

        // With no main amount, the board is left untouched: the fee, equivalent and rate are all
        // skipped, and only the note is set.
        if (mainCurrencyAmount != null) {
            currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.MAIN, mainCurrencyAmount.getCurrency());
            currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.MAIN, mainCurrencyAmount.getAmount());

            CurrencyAmount paymentFeeCurrencyAmount = getPaymentFeeCurrencyAmount();
            if (paymentFeeCurrencyAmount != null) {
                currencyDisplayBoard.setPaymentFee(paymentFeeCurrencyAmount.getCurrency(), paymentFeeCurrencyAmount.getAmount());
            }

            if (equivalentCurrencyAmount != null) {
                currencyDisplayBoard.setCurrency(CurrencyDisplayBoard.Type.EQUIVALENT, equivalentCurrencyAmount.getCurrency());
                currencyDisplayBoard.setAmount(CurrencyDisplayBoard.Type.EQUIVALENT, equivalentCurrencyAmount.getAmount());
                currencyDisplayBoard.setExchangeRate(mainCurrencyAmount.getCurrency(), equivalentCurrencyAmount.getCurrency(), getFxRate());
                // Currencies are compared by code string. For example, USD against USD hides the
                // rate row, and USD against EUR shows it.
                final boolean isSameCurrency = mainCurrencyAmount.getCurrency().getCode().equals(equivalentCurrencyAmount.getCurrency().getCode());
                ViewUtils.setViewVisibility(currencyDisplayBoard.getExchangeRateView(), !isSameCurrency);
            }

            // The fee row's visibility is set on every run that has a main amount. The
            // exchange-rate row is touched only when an equivalent amount exists.
            ViewUtils.setViewVisibility(currencyDisplayBoard.getPaymentFeeView(), paymentFeeCurrencyAmount != null);
        }

        // The note is set even without a main amount, so the model must be non-null here.
        setPaymentNote(getModel().getPaymentNote());
    }

    protected abstract int getPopupMessage();

    protected abstract CurrencyAmount getMainCurrencyAmount();

    protected abstract CurrencyAmount getEquivalentCurrencyAmount();

    protected abstract BigDecimal getFxRate();

    protected abstract CurrencyAmount getPaymentFeeCurrencyAmount();

    public void setPayeeImagePreviewVisibility(boolean isVisible) {
        this.payeeImagePreview.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPayeeName(String clientName) {
        // The name goes through the phone-number treatment, with the current contacts-permission
        // state, before it is shown.
        clientName = PhoneValidationUtils.tryTreatClientNameAsPhoneNumber(clientName, AdvancedPermissionsHelper.isContactsPermissionGranted());
        payeeImagePreview.setNameText(clientName);
    }

    public void setPayeeImagePreviewTitle(int resource) {
        payeeImagePreview.setTitleText(getContext().getString(resource));
    }

    public void setPayeeAvatar(Bitmap clientPhoto) {
        payeeImagePreview.setAvatarBitmap(clientPhoto);
    }

    public ImageView getPayeeAvatarView() {
        return payeeImagePreview.getAvatarView();
    }

    public void setPaymentNote(String note) {
        paymentNoteEditText.setValue(note);
    }

    public void setPopupMessagePaddings(int left, int top, int right, int bottom) {
        confirmationPopupMessage.setTitlePaddings(left, top, right, bottom);
    }

    /**
     * This replaces the message set in configurePopup from getPopupMessage.
     */
    public void setPopupMessage(int resource) {
        confirmationPopupMessage.setTitleText(resource);
    }

    public ClientPreviewView getPayeeImagePreview() {
        return payeeImagePreview;
    }

    protected InputModel getModel() {
        return model;
    }
}
