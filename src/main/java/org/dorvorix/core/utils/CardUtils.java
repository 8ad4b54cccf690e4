/*
 * Classifies card numbers by issuer prefix and checks them with a Luhn sum, maps a card type to
 * its logo drawable, and parses a month/year expiry into the first day after that month. The
 * static map lists inclusive prefix ranges of differing digit lengths for each type. Lookup tries
 * the first six digits and shortens them one digit at a time until some range matches.
 */
package org.dorvorix.core.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.dorvorix.core.R;
import org.joda.time.LocalDate;

@Deprecated
public class CardUtils {

    /**
     * No code value falls in the ranges of two types, so the iteration order of the HashMap does
     * not affect the result.
     */
    private static Map<CardType, List<BinRange>> cardMap = new HashMap<>();

    static {

        List<BinRange> maestro = new ArrayList<>();
        maestro.add(new BinRange(5018));
        maestro.add(new BinRange(5020));
        maestro.add(new BinRange(5038));
        maestro.add(new BinRange(5893));
        maestro.add(new BinRange(6304));
        maestro.add(new BinRange(6759));
        maestro.add(new BinRange(6761, 6763));
        cardMap.put(CardType.MAESTRO, maestro);

        List<BinRange> mastercard = new ArrayList<>();
        mastercard.add(new BinRange(51, 55));
        mastercard.add(new BinRange(222100, 272099));
        cardMap.put(CardType.MASTERCARD, mastercard);

        List<BinRange> visa = new ArrayList<>();
        visa.add(new BinRange(4));
        cardMap.put(CardType.VISA, visa);

    }

    @Deprecated
    public static boolean isCardNumberValid(CharSequence enteredCardNumber) {
        // Luhn-style check on the digits only. Every second digit from the right is doubled
        // and reduced to a digit sum, the rest added as is. Valid when the total divides by 10.
        // Example: 4242424242424242 totals 64+16=80. Input without digits counts as valid.
        String cardNumber = StringUtils.removeNonDecimals(enteredCardNumber);
        int sumOdd = 0;
        int sumEven = 0;

        for (int i = 0; i < cardNumber.length(); i++) {
            int num = Character.getNumericValue(cardNumber.charAt(i));
            // The expression length - i is the digit's position counted from the right starting at
            // 1, so digits in odd positions are added unchanged.
            if (((cardNumber.length() - i) & 1) != 0) {
                sumOdd += num;
            } else {
                sumEven += getSingleNumber(num << 1);
            }
        }
        return (sumOdd + sumEven) % 10 == 0;
    }

    /**
     * Sums decimal digits repeatedly until one digit is left; a doubled digit is at most 18, which
     * becomes 9.
     */
    private static int getSingleNumber(int number) {
        char[] numbers = String.valueOf(number).toCharArray();
        int sum = 0;
        for (char currentNumber : numbers) {
            sum += Character.getNumericValue(currentNumber);
        }
        return sum > 9 ? getSingleNumber(sum) : sum;
    }

    public static CardType getCardType(CharSequence enteredCardNumber) {
        String cardNumber = StringUtils.removeNonDecimals(enteredCardNumber);

        // Null is returned only when no digits remain; a prefix that matches nothing gives
        // UNKNOWN.
        if (TextUtils.isEmpty(cardNumber)) {
            return null;
        }

        int substringLength = Math.min(6, cardNumber.length());
        cardNumber = cardNumber.substring(0, substringLength);

        CardType cardType = identifyCardTypeByFirstTetrade(cardNumber);

        if (cardType == null) {
            cardType = CardType.UNKNOWN;
        }

        return cardType;
    }

    private static CardType identifyCardTypeByFirstTetrade(String firstTetrade) {
        CardType result = null;
        // Trace: 5500... tries 550000, 55000, 5500 and 550 with no match, then 55 falls in 51..55
        // and gives MASTERCARD; 4111... ends at 4 and gives VISA.
        while (result == null && !firstTetrade.isEmpty()) {
            result = findTypeByCode(Integer.parseInt(firstTetrade));
            firstTetrade = firstTetrade.substring(0, firstTetrade.length() - 1);
        }
        return result;
    }

    private static CardType findTypeByCode(int code) {
        for (Map.Entry<CardType, List<BinRange>> cardsEntry : cardMap.entrySet()) {

            for (BinRange binRange : cardsEntry.getValue()) {
                if (binRange.isInRange(code))
                    return cardsEntry.getKey();
            }
        }
        return null;
    }

    @Deprecated
    public static int getCardTypeImage(CardType cardType) {
        // Null gives a transparent color resource, and MAESTRO shares the Mastercard logo.
        if (cardType == null) {
            return android.R.color.transparent;
        } else {
            switch (cardType) {
                case VISA:
                    return R.drawable.ic_visa;
                case MAESTRO:
                case MASTERCARD:
                    return R.drawable.ic_mastercard;
                default:
                    return R.drawable.ic_unknown_card;
            }
        }
    }

    @Deprecated
    public enum CardType {
        MAESTRO,
        MASTERCARD,
        VISA,
        UNKNOWN
    }

    @Deprecated
    public static LocalDate parseCardValidThrough(String validThrough) {
        if (TextUtils.isEmpty(validThrough)) {
            return null;
        }

        // Whatever separator StringUtils reports is split on literally through Pattern.quote, so
        // symbols such as . or | are not read as regex.
        String separator = StringUtils.findFirstNonDecimalSymbol(validThrough);

        if (TextUtils.isEmpty(separator)) {
            return null;
        }

        String[] dateParts = validThrough.split(Pattern.quote(separator));
        int month = Integer.parseInt(dateParts[0]);
        // The year part is read as a two-digit offset from 2000, so 25 becomes 2025.
        int year = Integer.parseInt(dateParts[1]) + 2000;

        if (month < 1 || month > 12) {
            return null;
        }

        // Returns the first day of the month after expiry, so month 12 rolls over into January of
        // the next year.
        return new LocalDate(year, month, 1).plusMonths(1);
    }

    private static class BinRange {
        private int from;
        private int to;

        public BinRange(int single) {
            this(single, single);
        }

        public BinRange(int from, int to) {
            this.from = from;
            this.to = to;
        }

        public boolean isInRange(int number) {
            // Both bounds are inclusive, so a single-value range matches only that value.
            return (number >= from && number <= to);
        }
    }

}
