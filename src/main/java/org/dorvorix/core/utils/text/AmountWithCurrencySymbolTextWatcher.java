/*
 * Formats an amount that may be led by a currency symbol, validating against a pattern built from
 * the allowed currencies. beforeTextChanged saves the filtered current text. afterTextChanged
 * prefixes the symbol set through setCurrencySymbol, reverts to the saved text if the pattern
 * fails, and normalises the integer part. When a symbol is set, it writes back the symbol, a space
 * and the amount.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.MonetaryUtils;

public class AmountWithCurrencySymbolTextWatcher extends InputAwareTextWatcher {

    private static final int DEFAULT_MAX_VALUE = 12;

    /**
     * Starts empty, so no prefix is matched or shown until setCurrencySymbol is called.
     */
    private String currencyValue;

    private Pattern amountPattern;

    private int maxAmountLength = DEFAULT_MAX_VALUE;

    private String previousValue;

    public AmountWithCurrencySymbolTextWatcher(int maxAmountLength, List<Currency> allowedCurrencies) {
        currencyValue = "";
        // Must be assigned before initPatternExpression, because that method formats the digit
        // limit into the regex.
        this.maxAmountLength = maxAmountLength;
        String regexp = initPatternExpression(allowedCurrencies);
        amountPattern = Pattern.compile(regexp);
    }

    public AmountWithCurrencySymbolTextWatcher(List<Currency> allowedCurrencies) {
        this(DEFAULT_MAX_VALUE, allowedCurrencies);
    }

    private String initPatternExpression(List<Currency> allowedCurrencies) {
        final String currenciesRegex = MonetaryUtils.getCurrenciesString(allowedCurrencies);
        final String amountRegEx = "\\d{0,%d}(\\.\\d{0,2})?";
        // The currency alternatives form an optional group before the amount; String.format then
        // fills the remaining %d with maxAmountLength.
        String regexp = "^(" + currenciesRegex + ")?" + amountRegEx;

        //CHECKSTYLE.OFF: MagicCheck
        String formatted = String.format(regexp, maxAmountLength);
        //CHECKSTYLE.ON: MagicCheck
        return formatted;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String editableAmount = getEditText().getText().toString();
        previousValue = MonetaryUtils.filterInputAmountText(editableAmount);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The symbol is prepended so the pattern's optional currency group can match it.
        String textWatcherInputString = currencyValue + MonetaryUtils.filterInputAmountText(s.toString());

        String filteredString = !amountPattern.matcher(textWatcherInputString).matches()
                ? previousValue
                : textWatcherInputString;
        // Both the accepted and the reverted strings pass through this filter, so the
        // normalisation below sees the same form either way.
        filteredString = MonetaryUtils.filterInputAmountText(filteredString);
        String updateValue;
        if (TextUtils.isEmpty(filteredString)) {
            updateValue = filteredString;
        } else {
            int pointIndex = filteredString.indexOf('.');
            String integerPart;
            // ".5" becomes "0.5"; "007.25" becomes "7.25" after Long.parseLong strips the leading
            // zeros.
            if (pointIndex == 0) {
                integerPart = new StringBuilder(filteredString).insert(0, 0).toString();
            } else {
                integerPart = pointIndex != -1 ? filteredString.substring(0, pointIndex) : filteredString;
                integerPart = String.valueOf(Long.parseLong(integerPart)) + filteredString.substring(integerPart.length());
            }
            updateValue = MonetaryUtils.getMonetaryUIStringRepresentation(integerPart);
            // With a symbol such as "$", "7.25" is shown as "$ 7.25".
            updateValue = !TextUtils.isEmpty(currencyValue) ? appendCurrencySymbol(updateValue) : updateValue;
        }
        updateText(s, updateValue);
    }

    private String appendCurrencySymbol(String integerPart) {
        return String.format(
                "%s%s%s",  //NON-NLS
                currencyValue,
                ' ',
                integerPart
        );
    }

    /**
     * Takes effect from the next afterTextChanged; an empty string turns the prefix off.
     */
    public void setCurrencySymbol(String currencyValue) {
        this.currencyValue = currencyValue;
    }
}
