package org.dorvorix.core.activity.requestmoney.view;

import android.content.Context;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.views.popup.PaymentConfirmationPopup;

/**
 * Face-to-face charge confirmation popup.
 */
public class ChargeF2FConfirmationPopup extends PaymentConfirmationPopup<FaceToFaceModel> {

	/**
	 * Creates new instance of the confirmation popup based on {@link FaceToFaceModel}.
	 */
	public ChargeF2FConfirmationPopup(Context context, FaceToFaceModel model) {
		super(context, model);
	}

	@Override
	protected void initWidgets() {
		// The base setup runs first, so the adjustments below apply on top of it.
		super.initWidgets();

		// Payee image preview is hidden
		setPayeeImagePreviewVisibility(false);

		// Increased margins
		int margin = getResources().getDimensionPixelSize(R.dimen.margin_wide);
		setPopupMessagePaddings(0, margin, 0, margin);
	}

	/**
	 * Null here and in getFxRate: a face-to-face charge has no currency conversion to show.
	 */
	@Override
	protected CurrencyAmount getEquivalentCurrencyAmount() {
		// F2F transfers do not have equivalent currency amount
		return null;
	}

	@Override
	protected BigDecimal getFxRate() {
		// F2F transfers do not have FX rate
		return null;
	}

	/**
	 * The headline amount is the destination amount. The fee is reported separately.
	 */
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
		return R.string.charge_f2f_confirmation_popup_message;
	}
}
