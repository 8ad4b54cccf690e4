/*
 * Two constants, each tied to an integer code, with a lookup from code back to constant.
 */
package org.dorvorix.core.model.enums;

public enum CreateOtherAccountOperationStatus {
    PDF(1),
    CSV(2);

    private int code;

    CreateOtherAccountOperationStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Overloads valueOf(String); only 1 and 2 match, any other code gives null.
     */
    public static CreateOtherAccountOperationStatus valueOf(int code) {
        for (CreateOtherAccountOperationStatus type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

}
