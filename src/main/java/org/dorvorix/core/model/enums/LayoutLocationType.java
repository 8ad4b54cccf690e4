/*
 * Three layout positions keyed by integer values 1 to 3, with a lookup by value.
 */
package org.dorvorix.core.model.enums;

public enum LayoutLocationType {

    BOTTOM(1),
    TOP(2),
    CENTER(3);

    private final int value;

    LayoutLocationType(int value) {
        this.value = value;
    }

    /**
     * Overloads rather than overrides Object.equals: it takes a raw int, so it is chosen only when
     * called with an int.
     */
    public boolean equals(int value) {
        return value == this.value;
    }

    /**
     * Uses the int equals above; any value outside 1 to 3 gives null.
     */
    public static LayoutLocationType valueOf(int value) {
        for (LayoutLocationType op : values()) {
            if (op.equals(value)) {
                return op;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
