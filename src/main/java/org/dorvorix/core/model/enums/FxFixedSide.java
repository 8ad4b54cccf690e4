/*
 * Maps the two fixed sides to the strings "buy" and "sell", with a lookup by that string.
 */
package org.dorvorix.core.model.enums;

public enum FxFixedSide {
    MAIN("buy"),
    EQUIVALENT("sell");

    private String value;

    FxFixedSide(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares lower-cased strings, so "SELL" gives EQUIVALENT; null or unknown input gives null.
     */
    public static FxFixedSide findByValue(String value) {
        if(value != null) {
            for (FxFixedSide fxFixedSide : values()) {
                if (fxFixedSide.getValue().toLowerCase().equals(value.toLowerCase())) {
                    return fxFixedSide;
                }
            }
        }
        return null;
    }
}
