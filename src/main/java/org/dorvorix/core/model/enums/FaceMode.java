/*
 * Two face modes keyed by the ids 1 and 4, with a lookup by id.
 */
package org.dorvorix.core.model.enums;

public enum FaceMode {
    STRAIGHT(1),
    SMILING(4);

    private final int typeId;

    FaceMode(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Only 1 and 4 match; any other id, including 2 or 3, gives null.
     */
    public static FaceMode byTypeId(int typeId) {
        for (FaceMode mode : values()) {
            if (mode.getTypeId() == typeId) {
                return mode;
            }
        }
        return null;
    }
}
