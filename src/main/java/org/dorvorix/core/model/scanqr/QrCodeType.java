/*
 * Maps QR payload type strings to constants, where each string equals the name of its constant.
 */
package org.dorvorix.core.model.scanqr;

public enum QrCodeType {

    CARD_ACTIVATE("CARD_ACTIVATE"),
    F2F_SEND("F2F_SEND"),
    F2F_RECEIVE("F2F_RECEIVE"),
    UNKNOWN("UNKNOWN");

    private String type;

    QrCodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares exactly and case-sensitively; a null or unmatched string gives UNKNOWN.
     */
    public static QrCodeType byType(String type) {
        for(QrCodeType current:values()) {
            if (current.getType().equals(type)) {
                return current;
            }
        }
        return UNKNOWN;
    }
}
