/*
 * Three name-check states with a lookup by constant name.
 */
package org.dorvorix.core.model.enums;

public enum CardholderNameState {
    TOO_LONG,
    NOT_VERIFIED,
    VERIFIED;

    /**
     * Ignores case; null or an unknown value falls back to NOT_VERIFIED rather than null.
     */
    public static CardholderNameState findByValue(String value) {
        for (CardholderNameState cardholderNameState : values()) {
            if (cardholderNameState.name().equalsIgnoreCase(value)) {
                return cardholderNameState;
            }
        }
        return NOT_VERIFIED;
    }
}
