package org.dorvorix.core.activity.sendmoney.view;

import android.content.Context;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.views.popup.PaymentConfirmationPopup;

public class DipTransferConfirmationPopup
        extends PaymentConfirmationPopup<DipTransferModel> {

    public DipTransferConfirmationPopup(Context context, DipTransferModel model) {
        super(context, model);

        // Top and bottom padding both use the wide margin, and the horizontal padding is zero.
        int widePadding = getResources().getDimensionPixelSize(R.dimen.margin_wide);
        setPopupMessagePaddings(0, widePadding, 0, widePadding);

        setPayeeImagePreviewTitle(R.string.to);
    }

    @Override
    public void loadDataFromModel() {
        super.loadDataFromModel();
        // Every line below reads getContactData() without a null check, so the model must carry
        // contact data.
        setPayeeName(getModel().getContactData().getName());
        // With an image URL, ImageLoader fetches the picture into the avatar view, with ic_ava as
        // the drawable resource it is given. Without a URL, the contact's own icon bitmap is
        // resized to the avatar dimension instead.
        if(getModel().getContactData().getImageMURL() != null) {
            ImageLoader.getInstance().loadImage(getModel().getContactData().getImageMURL(),
                    getPayeeAvatarView(), R.drawable.ic_ava);
        } else {
            setPayeeAvatar(getModel().getContactData().createResizedIconBitmap(
                    getResources().getDimensionPixelSize(R.dimen.size_avatar)));
        }
    }

    @Override
    protected int getPopupMessage() {
        return R.string.dip_transfer_confirmation_popup_message;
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
