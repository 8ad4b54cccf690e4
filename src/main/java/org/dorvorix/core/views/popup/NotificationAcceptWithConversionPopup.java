/*
 * A non-modal two-button popup that shows a currency conversion for accepting a transaction
 * notification. It shows the account name with the account currency and amount, the transaction
 * currency and amount, and the account amount repeated in a source row. It also shows the client
 * rate sentence and an optional payment fee. The constructor stores the ConversionDetails,
 * inflates the widgets and then fills them. With a null detail, only the caption and buttons are
 * set. Cancel hides the popup. The confirm button gets its text here but no listener.
 */
package org.dorvorix.core.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.notification.model.ConversionDetails;
import org.dorvorix.core.clean.base.extension.CurrencyKt;
import org.dorvorix.core.model.TransactionNotification;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class NotificationAcceptWithConversionPopup extends Popup {
    private TextView mainAccountName;
    //Main currency and value
    private ImageView mainCurrencyIconImage;
    private TextView mainAccountCurrencyName;
    private TextView mainAccountValue;
    //Transaction currency and value
    private ImageView transactionCurrencyIconImage;
    private TextView transactionAccountCurrencyName;
    private TextView transactionAccountValue;

    private TextView transactionPaymentFee;

    private ImageView mainCurrencyIconImageSource;
    private TextView mainAccountCurrencyNameSource;
    private TextView mainAccountValueSource;
    private TextView notificationPopupConvertation;

    private TransactionNotification reportTransaction;
    private ConversionDetails detail;

    public NotificationAcceptWithConversionPopup(Context context, ConversionDetails detail) {
        super(context, null, 0);
        // detail must be stored before configurePopup, which reads it.
        this.detail = detail;
        initWidgets();
        configurePopup();
    }


    protected void initWidgets() {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        final LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // With attachToRoot true, inflate returns the content root itself, so the lookups below
        // search the whole content root.
        final View content = inflater.inflate(R.layout.notification_accept_with_conversion_popup, getContentRootView(), true);

        mainAccountName = (TextView) content.findViewById(R.id.main_account_name);

        mainCurrencyIconImage = (ImageView) content.findViewById(R.id.main_currency_icon_image);
        mainAccountCurrencyName = (TextView) content.findViewById(R.id.main_account_currency_name);
        mainAccountValue = (TextView) content.findViewById(R.id.main_account_value);

        transactionCurrencyIconImage = (ImageView) content.findViewById(R.id.transaction_currency_icon_image);
        transactionAccountCurrencyName = (TextView) content.findViewById(R.id.transaction_currency_name);
        transactionAccountValue = (TextView) content.findViewById(R.id.transaction_value);

        mainCurrencyIconImageSource = (ImageView) content.findViewById(R.id.main_currency_icon_image_source);
        mainAccountCurrencyNameSource = (TextView) content.findViewById(R.id.main_account_currency_name_source);
        mainAccountValueSource = (TextView) content.findViewById(R.id.main_account_value_source);
        notificationPopupConvertation = (TextView) content.findViewById(R.id.notification_popup_convertation);

        // This lookup searches the popup's whole view hierarchy, not just content.
        transactionPaymentFee = findViewById(R.id.transaction_popup_payment_fee);

    }

    private void configurePopup() {

        // Unlike the payment confirmation popup, this one is non-modal.
        setModal(false);

        setCaption(R.string.accept_with_conversion);
        setVariant(PopupVariant.DOUBLE_BUTTON);

        getButton1().setText(R.string.button_cancel);
        getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                hide();
            }
        });

        getButton2().setText(R.string.button_confirm);

        if (detail != null) {

            mainAccountName.setText(detail.getAccountName());

            //Main currency and value
            mainCurrencyIconImage.setImageDrawable(getIcon(detail.getAccountCurrency()));
            mainAccountCurrencyName.setText(detail.getAccountCurrency());
            mainAccountValue.setText(MonetaryUtils.getMonetaryUIStringRepresentation(detail.getAccountAmount()));

            transactionCurrencyIconImage.setImageDrawable(getIcon(detail.getTransactionCurrency()));
            transactionAccountCurrencyName.setText(detail.getTransactionCurrency());
            transactionAccountValue.setText(MonetaryUtils.getMonetaryUIStringRepresentation(detail.getTransactionAmount()));

            // The source row repeats the account currency and amount shown in the main row.
            mainCurrencyIconImageSource.setImageDrawable(getIcon(detail.getAccountCurrency()));
            mainAccountCurrencyNameSource.setText(detail.getAccountCurrency());
            mainAccountValueSource.setText(MonetaryUtils.getMonetaryUIStringRepresentation(detail.getAccountAmount()));

            // The rate is formatted with the English locale to four decimals, so the separator is
            // a dot on every device. For example, a rate of 1.23456 becomes "1.2346". The format
            // arguments are the transaction symbol, then the account symbol, then the rate.
            notificationPopupConvertation.setText(getContext().getString(R.string.notification_popup_convertation,
                                detail.getTransactionCurrencySymbol(),
                                detail.getAccountCurrencySymbol(),
                                String.format(Locale.ENGLISH, "%.4f", detail.getClientRateRev())));


            // The fee label is followed by one space. With symbol "$" and amount "2.50", the text
            // becomes label, space, "$", space, "2.50".
            String paymentFeeText = getContext().getString(R.string.transaction_detail_payment_fee) + " ";
            // Both the fee amount and its symbol are required. If either is null, the fee row is
            // removed from layout.
            if (this.detail.getFeeAmount() != null && this.detail.getFeeCurrencySymbol() != null) {
                String amountFormatted = MonetaryUtils.getMonetaryUIStringRepresentation(detail.getFeeAmount());
                paymentFeeText += detail.getFeeCurrencySymbol() + " " + amountFormatted;
                transactionPaymentFee.setText(paymentFeeText);
            } else {
                transactionPaymentFee.setVisibility(View.GONE);
            }
        }
    }

    private Drawable getIcon(String currencyCode) {
        // The currency code is mapped to a resource id, and the drawable is loaded with the
        // context's theme so themed attributes resolve.
        int iconImage = CurrencyKt.findCurrencyIconRes(currencyCode);
        return ResourcesCompat.getDrawable(getContext().getResources(), iconImage, getContext().getTheme());
    }
}
