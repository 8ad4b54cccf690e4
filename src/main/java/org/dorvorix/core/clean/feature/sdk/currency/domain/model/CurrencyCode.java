/*
 * Maps a fixed set of currencies to a numeric id, a code string and a display symbol. Lookups by
 * code or by id fall back to OTHER or UNKNOWN when nothing matches.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.model;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;

@Deprecated
public enum CurrencyCode {
    PLN(985L, "PLN", "zł"),
    EUR(978L, "EUR", "€"),
    USD(840L, "USD", "$"),
    GBP(826L, "GBP", "£"),
    CHF(756L, "CHF", "Fr"),
    CZK(203L, "CZK", "Kč"),
    HUF(348L, "HUF", "Ft"),
    RON(946L, "RON", ""),
    SGD(702L, "SGD", ""),
    DKK(208L, "DKK", ""),
    OTHER(0L, "Other", ""),
    UNKNOWN(-1L, "Unknown", "");

    private final Long id;
    private final String value;
    private final String symbol;

    CurrencyCode(Long id, String value, String symbol) {
        this.id = id;
        this.value = value;
        this.symbol = symbol;
    }

    public String getValue() {
        // OTHER's name is loaded from a string resource through the current activity, so its
        // stored "Other" text is never returned by this getter or by toString.
        if (this == OTHER) {
            return ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.other_currency_name);
        }

        return value;
    }

    public Long getId() {
        return id;
    }

    public String getSymbol() { return symbol; }


    @Override
    public String toString() {
        return getValue();
    }

    public static CurrencyCode byCurrencyCode(String currencyCode) {
        if (currencyCode == null) {
            return UNKNOWN;
        }
        // Matching uses the raw value field rather than getValue, so "Other" finds OTHER. For
        // example, "EUR" gives EUR, "JPY" and "" fall through to OTHER, and null gives UNKNOWN.
        for (CurrencyCode code : values()) {
            if (code.value.equals(currencyCode)) {
                return code;
            }
        }
        return OTHER;
    }

    public static CurrencyCode byCurrencyId(long currencyId) {
        // Id 0 is answered with UNKNOWN before the loop, so no id lookup returns OTHER through a
        // match. For example, -1 finds UNKNOWN in the loop, 840 finds USD, and 999 falls through
        // to OTHER.
        if (currencyId == 0) {
            return UNKNOWN;
        }
        for (CurrencyCode code : values()) {
            if (code.id == currencyId) {
                return code;
            }
        }
        return OTHER;
    }
}
