/*
 * Converts between amounts held as whole coins (100 per unit) and display strings. Numbers are
 * first formatted with two decimals, then filtered and grouped with comma thousands separators.
 * The rounded variant raises any non-zero fraction to the next whole unit. The class also builds a
 * regex of currency symbols and picks a formatter for each currency.
 */
package org.dorvorix.core.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.dorvorix.core.model.Currency;

public class MonetaryUtils {

    /**
     * Filters the text, multiplies by 100 and truncates, so "12.345" becomes 1234. Null, empty or
     * unparsable text yields 0; for example, "abc" filters to "", which fails to parse.
     */
    public static long getMonetaryValueInCoins(CharSequence monetary) {
        long retVal = 0;
        if (!TextUtils.isEmpty(monetary)) {
            try {
                String doubleValueString = filterInputAmountText(monetary.toString());
                BigDecimal amount = new BigDecimal(doubleValueString);
                retVal = amount.multiply(BigDecimal.valueOf(MonetaryValueConstants.COINS_PRECISION)).longValue();
            } catch (NumberFormatException e) {
                Log.w(MonetaryUtils.class.getSimpleName(), "", e);
                retVal = 0;
            }
        }
        return retVal;
    }

    /**
     * Removes characters outside the class built from DECIMALS and the dot, so "1,234.50" becomes
     * "1234.50".
     */
    public static String filterInputAmountText(String value) {
        return value.replaceAll("[^" + Constants.DECIMALS + ".]", "");
    }

    public static String filterInputAmountTextWithMinusSign(String value) {
        return value.replaceAll("[^" + Constants.DECIMALS + ".-]", "");
    }

    public static final String MONETARY_SEPARATOR = ",";

    public static final int DIGITS_BETWEEN_SEPARATOR = 3;

    public static String getFormattedString(long monetaryValue) {

        // COINS_PRECISION is a double, so the division keeps the cents: 123456 gives "1234.56".
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, "%.2f", monetaryValue / MonetaryValueConstants.COINS_PRECISION);
    }

    public static String getMonetaryUIStringRepresentation(long monetaryValueCoins) {

        String value = getFormattedString(monetaryValueCoins);
        return getMonetaryUIStringRepresentation(value);
    }

    private static boolean isValuePositive(String value) {
        return value.charAt(0) != '-';
    }

    /**
     * Counts the characters before the dot and inserts a comma every three digits from the right.
     * For "-1234567.89", the minus is set aside, commas go in at index 4 and then index 1, giving
     * "1,234,567.89", and the minus is put back. Null or empty input is returned unchanged.
     */
    public static String getMonetaryUIStringRepresentation(String value) {
        StringBuilder builder;
        int initialLength;

        if (!TextUtils.isEmpty(value)) {

            value = filterInputAmountTextWithMinusSign(value);

            if (value.indexOf('.') == -1) {

                initialLength = value.length();
            } else {

                initialLength = value.indexOf('.');

            }

            if (initialLength > DIGITS_BETWEEN_SEPARATOR) {

                boolean isValuePositive = isValuePositive(value);

                if (isValuePositive) {
                    builder = new StringBuilder(value);
                } else {
                    builder = new StringBuilder(value.substring(1, value.length()));
                    // The sign was counted in initialLength, so removing it keeps the comma
                    // positions aligned with the digits.
                    initialLength--;
                }

                for (int i = initialLength - DIGITS_BETWEEN_SEPARATOR; i > 0; i -= DIGITS_BETWEEN_SEPARATOR) {
                    builder.insert(i, MONETARY_SEPARATOR);
                }

                if (!isValuePositive) {

                    builder.insert(0, '-');

                }

                value = builder.toString();
            }
        }

        return value;
    }

    public static String getMonetaryUIStringRepresentationRounded(long monetaryValueCoins) {

        String value = getFormattedString(monetaryValueCoins);
        return getMonetaryUIStringRepresentationRounded(value);
    }

    /**
     * Any non-zero fraction rounds away from zero. "1,234.01" becomes 1235, which is reformatted
     * from 123500 coins as "1,235.00", and "-1,234.50" gives "-1,235.00". With a zero fraction or
     * no dot, the grouped string is returned as is.
     */
    public static String getMonetaryUIStringRepresentationRounded(String value) {
        value = MonetaryUtils.getMonetaryUIStringRepresentation(value);

        int dotIndex = value.indexOf('.');
        if (dotIndex != -1) {
            int coins = getCoins(value, dotIndex);
            if (coins > 0) {
                String rounded = value.substring(0, dotIndex);
                // Strips the commas and the minus so that Long.parseLong sees only digits. The
                // sign is reapplied below.
                rounded = StringUtils.removeNonDecimals(rounded);
                long roundedValue = Long.parseLong(rounded) + 1;
                if (!isValuePositive(value)) {
                    roundedValue = -roundedValue;
                }
                return getMonetaryUIStringRepresentation(roundedValue * (int) MonetaryValueConstants.COINS_PRECISION);
            }
        }
        return value;
    }

    private static int getCoins(String value, int dotIndex) {
        return Integer.parseInt(value.substring(dotIndex + 1, value.length()));
    }

    /**
     * Builds an alternation such as "(zł+)|(\$+)" for the symbols zł and $, with one group per
     * currency in list order. An empty list gives an empty string.
     */
    public static String getCurrenciesString(List<Currency> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String additionalSymb = list.get(i).getSymbol();
            additionalSymb = findAndSkipRegexEndOfLineSymbol(additionalSymb);
            sb.append('(');
            sb.append(additionalSymb);
            sb.append('+');
            sb.append(')');
            if (i != list.size() - 1) {
                sb.append('|');
            }
        }

        return sb.toString();
    }

    /**
     * Escapes only the first $, so that it matches literally instead of as end of line.
     */
    public static String findAndSkipRegexEndOfLineSymbol(final String input) {
        int dollarsIndex = input.indexOf('$');
        dollarsIndex = ((dollarsIndex != -1) ? dollarsIndex : -1);
        String result = input;
        if (dollarsIndex != -1) {
            result = new StringBuilder(input).insert(dollarsIndex, '\\').toString();
        }

        return result;
    }

    public static float getMonetaryFloatRepresentation(long valueMoney) {
        return ((float) valueMoney) * 1 / ((float) MonetaryValueConstants.COINS_PRECISION);
    }

    public interface AmountRepresentation {
        String getStringAmountRepresentation(String amount);
    }

    public static class AmountRepresentationManager {

        /**
         * HUF amounts use the rounded form, and every other currency code uses the plain
         * two-decimal form.
         */
        public static AmountRepresentation getStringAmountRepresentation(Currency currency) {
            switch (currency.getCodeAsEnum()) {
                case HUF:
                    return MonetaryUtils::getMonetaryUIStringRepresentationRounded;
                default:
                    return MonetaryUtils::getMonetaryUIStringRepresentation;
            }
        }

        public static AmountRepresentation getDefault() {
            return MonetaryUtils::getMonetaryUIStringRepresentation;
        }
    }
}
