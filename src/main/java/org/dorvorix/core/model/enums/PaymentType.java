/*
 * Payment types keyed by integer codes, with NONE holding -1, and a lookup by code.
 */
package org.dorvorix.core.model.enums;

public enum PaymentType {
    LOCAL_PLN(1),
    SEPA(2),
    SWIFT(3),
    LOCAL_GBP(4),
    LOCAL_HUF(5),
    NONE(-1);

    private final int code;

    PaymentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * byCode(-1) returns NONE; any other unlisted code, such as 0 or 6, returns null rather than
     * NONE.
     */
    public static PaymentType byCode(int code) {
        for (PaymentType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
