/*
 * Adapts the generic payment confirmation popup to a bank transfer. The constructor hides the
 * payee image preview, and initWidgets relabels the note field as a payee payment reference. A
 * read-only payment reason field is shown only when the model carries a reason. The getter
 * overrides give the base popup the destination amount as the main figure, the source amount as
 * the equivalent, and the model's fee and FX rate.
 */
package org.dorvorix.core.activity.sendmoney.view;

import android.content.Context;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.views.popup.PaymentConfirmationPopup;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class BankTransferConfirmationPopup
        extends PaymentConfirmationPopup<BankTransferModel> {

    /**
     * Stays null unless the model has a payment reason when initWidgets runs.
     */
    private FloatingLabelEditText paymentReasonEditText;

    public BankTransferConfirmationPopup(Context context, BankTransferModel model) {
        super(context, model);
        setPayeeImagePreviewVisibility(false);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        paymentNoteEditText.setLabelText(R.string.payee_payment_reference);

        // The view is looked up and made visible only under this condition, so a model without a
        // reason leaves the field null and hidden.
        if(getModel().getPaymentReason() != null){
            paymentReasonEditText = (FloatingLabelEditText) findViewById(R.id.payment_reason);
            paymentReasonEditText.setVisibility(VISIBLE);
            paymentReasonEditText.setReadOnly(true);
        }
    }

    @Override
    public void loadDataFromModel() {
        super.loadDataFromModel();

        // This repeats the null check from initWidgets, so setValue is only reached when the field
        // was assigned there.
        if (getModel().getPaymentReason() != null)
            paymentReasonEditText.setValue(getModel().getPaymentReason().getName());
    }

    @Override
    protected int getPopupMessage() {
        // An empty string resource, so a bank transfer shows no explanatory message text.
        return R.string.empty;
    }
    @Override
    protected CurrencyAmount getMainCurrencyAmount() {
        return getModel().getDestCurrencyAmount();
    }

    @Override
    protected CurrencyAmount getPaymentFeeCurrencyAmount() {
        return getModel().getFeeCurrencyAmount();
    }

    @Override
    protected CurrencyAmount getEquivalentCurrencyAmount() {
        return getModel().getSourceCurrencyAmount();
    }

    @Override
    protected BigDecimal getFxRate() {
        return getModel().getFxRate();
    }
}
