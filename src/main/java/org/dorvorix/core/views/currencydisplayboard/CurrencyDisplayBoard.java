/*
 * A board that shows a main and an equivalent currency-amount selector, plus payment-fee and
 * exchange-rate text lines, all inflated from the currency_board layout. The selectors sit in a
 * map keyed by Type, and the public setters and getters route through it, so the map must be
 * filled in init before anything else runs. Picking a main currency in the dropdown, or calling
 * setCurrency, compares the two currencies by id and shows the equivalent selector only when they
 * differ. The fee and rate lines appear through their setters and are hidden together when the
 * amounts are cleared or zero-filled.
 */
package org.dorvorix.core.views.currencydisplayboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;

public class CurrencyDisplayBoard extends LinearLayout {
    /**
     * After init this map holds exactly two entries, MAIN and EQUIVALENT, and every public method
     * that takes a Type looks its selector up here.
     */
    private final Map<Type, CurrencyAndAmountSelector> selectors;
    private TextView paymentFeeView;
    private TextView exchangeRateView;

    public enum Type {
        MAIN, EQUIVALENT
    }

    public CurrencyDisplayBoard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selectors = new HashMap<>();

        init();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.currency_board, this);
        selectors.put(Type.MAIN, (CurrencyAndAmountSelector) view.findViewById(R.id.main_currency_selector));
        selectors.put(Type.EQUIVALENT, (CurrencyAndAmountSelector) view.findViewById(R.id.equivalent_currency_selector));
        paymentFeeView = view.findViewById(R.id.payment_fee_text);
        exchangeRateView = view.findViewById(R.id.exchange_rate_text);

        // Both configure methods reach the selectors through the map, so they must run after the
        // puts above.
        configureMainSelector();
        configureEquivalentSelector();
    }

    private void configureMainSelector() {
        CurrencyAndAmountSelector selector = getMainCurrencyAmountSelector();
        selector.getCurrencyDropdown().setCaption(R.string.transfer_currency);
        selector.setCurrencyDropdownLabel(R.string.currency_caption);
        selector.getCurrencyDropdown().setItemList(CurrencyManager.getInstance().getCurrencies());
        // Both selectors inflate the same layout, so their edit texts share an id. With state
        // saving off, restoration cannot copy one field's saved text into the other.
        selector.getAmountViewEditText().setSaveEnabled(false);
        // The chosen item is applied to the main selector again and then compared with the
        // equivalent currency, so the equivalent selector's visibility tracks the user's choice.
        selector.getCurrencyDropdown().addOnSelectedItemChangedListener(item -> {
            getMainCurrencyAmountSelector().setCurrency(item);
            isBothCurrenciesEqual();
        });
    }

    private void configureEquivalentSelector() {
        getEquivalentCurrencyAmountSelector().getAmountViewEditText().setLabelText(
                getResources().getString(R.string.equivalent_amount_type));
        getEquivalentCurrencyAmountSelector().setCurrencyDropdownLabel("");
        // The equivalent selector starts hidden and is shown only once both currencies are set and
        // differ.
        setSelectorVisibility(getEquivalentCurrencyAmountSelector(), false);
        getEquivalentCurrencyAmountSelector().getAmountViewEditText().setSaveEnabled(false);
        // The user can type the equivalent amount, but its currency can only be changed through
        // setCurrency.
        getEquivalentCurrencyAmountSelector().setCurrencyReadOnly();
        getEquivalentCurrencyAmountSelector().setRepresentation(MonetaryUtils.AmountRepresentationManager.getDefault());
    }

    private void setSelectorVisibility(CurrencyAndAmountSelector selector, boolean visibility) {
        selector.setVisibility(visibility ? VISIBLE : GONE);
    }


    /**
     * After any change, including a null currency that the selector ignores, the equality check
     * runs again. A Type with no map entry finds no selector.
     */
    public void setCurrency(Type which, Currency currency) {
        selectors.get(which).setCurrency(currency);
        isBothCurrenciesEqual();
    }

    public Currency getCurrency(Type which) {
        return selectors.get(which).getCurrency();
    }


    public void setAmount(Type which, long value) {
        selectors.get(which).setAmountValue(value);

    }

    public long getAmount(Type which) {
        return selectors.get(which).getAmountValue();
    }

    public void setCurrencyChooserArrowVisibility(Type which, boolean arrowVisibility) {
        selectors.get(which).setCurrencyDropdownArrowVisibility(arrowVisibility);
    }

    public void setReadOnly() {
        setReadOnly(false);
    }

    /**
     * Every selector in the map is made read-only and loses its dropdown arrow. fadeOut is passed
     * on to each dropdown.
     */
    public void setReadOnly(boolean fadeOut) {
        for (CurrencyAndAmountSelector selector : selectors.values()) {
            selector.setReadOnly(fadeOut);
        }
    }


    public CurrencyAndAmountSelector getMainCurrencyAmountSelector() {
        return selectors.get(Type.MAIN);
    }

    public CurrencyAndAmountSelector getEquivalentCurrencyAmountSelector() {
        return selectors.get(Type.EQUIVALENT);
    }

    // hides the equivalent selector when both currencies are the same
    private void isBothCurrenciesEqual() {
        // If either selector has no currency yet, the visibility is left as it is.
        if ((getCurrency(Type.MAIN) == null) || (getCurrency(Type.EQUIVALENT) == null)) {
            return;
        }
        // For example, ids 3 and 3 hide the equivalent selector, while ids 3 and 5 show it.
        boolean areCurrenciesEqual = getCurrency(Type.MAIN).getId() == getCurrency(Type.EQUIVALENT).getId();
        setSelectorVisibility(getEquivalentCurrencyAmountSelector(), !areCurrenciesEqual);
    }

    /**
     * The fee line is always made visible here. The text is the fee label, the currency symbol and
     * the formatted amount, joined by single spaces. currency must not be null.
     */
    public void setPaymentFee(Currency currency, long amount) {
        ViewUtils.setViewVisibility(paymentFeeView, true);
        String paymentFee = MonetaryUtils.getMonetaryUIStringRepresentation(amount);
        paymentFeeView.setText(getResources().getString(R.string.payment_fee) + " " +
                currency.getSymbol() + " " + paymentFee);
    }

    public void setExchangeRate(Currency senderCurrency, Currency recipientCurrency, BigDecimal formattedRate) {
        if ((formattedRate == null) || (senderCurrency == null) || (recipientCurrency == null)) {
            return;
        }
        // A rate of zero still counts as visible, but the same currency code on both sides hides
        // the line. The text below is updated either way.
        boolean visible = (formattedRate.doubleValue() >= 0)
                && (senderCurrency.getCodeAsEnum() != recipientCurrency.getCodeAsEnum());
        ViewUtils.setViewVisibility(exchangeRateView, visible);
        // The English locale keeps a dot as the decimal separator on any device, and BigDecimal is
        // rounded half-up to four places, so 1.23456 becomes "1.2346".
        String exchangeRate = String.format(Locale.ENGLISH, "%.4f", formattedRate);
        exchangeRateView.setText(getResources().getString(R.string.exchange_rate,
                senderCurrency.getSymbol(),
                recipientCurrency.getSymbol(),
                exchangeRate));
    }

    /**
     * Setting the text to empty leaves the fields blank, so isEmpty() on each selector returns
     * true. fillAmountsWithZero instead writes a formatted zero.
     */
    public void clearAmountOfSelectors() {
        for (CurrencyAndAmountSelector amountSelector : selectors.values()) {
            amountSelector.getAmountViewEditText().setValue("");
        }
        setAdditionalInfoViewsVisibility(false);
    }

    public void fillAmountsWithZero() {
        for (CurrencyAndAmountSelector amountSelector : selectors.values()) {
            amountSelector.setAmountValue(0);
        }
        setAdditionalInfoViewsVisibility(false);

    }

    public void setAdditionalInfoViewsVisibility(boolean visibility) {
        setPaymentFeeVisibility(visibility);
        setExchangeRateVisibility(visibility);
    }

    public void setPaymentFeeVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(paymentFeeView, visibility);
    }

    public void setExchangeRateVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(exchangeRateView, visibility);
    }

    public TextView getPaymentFeeView() {
        return paymentFeeView;
    }

    public TextView getExchangeRateView() {
        return exchangeRateView;
    }

}
