package org.dorvorix.core.activity.sendmoney.view;

import android.content.Context;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.views.popup.PaymentConfirmationPopup;

public class PayF2FConfirmationPopup extends PaymentConfirmationPopup<FaceToFaceModel> {
    public PayF2FConfirmationPopup(Context context, FaceToFaceModel model) {
        super(context, model);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // This is done after super.initWidgets() has set up the views, rather than in the
        // constructor as the bank transfer popup does.
        setPayeeImagePreviewVisibility(false);

        int widePadding = getResources().getDimensionPixelSize(R.dimen.margin_wide);
        setPopupMessagePaddings(0, widePadding, 0, widePadding);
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
    protected int getPopupMessage() {
        return R.string.pay_f2f_confirmation_popup_message;
    }


    /**
     * Both the equivalent amount and the FX rate are null here, so what appears for them depends
     * on how the base popup handles null.
     */
    @Override
    protected CurrencyAmount getEquivalentCurrencyAmount() {
        return null;
    }

    @Override
    protected BigDecimal getFxRate() {
        return null;
    }
}
