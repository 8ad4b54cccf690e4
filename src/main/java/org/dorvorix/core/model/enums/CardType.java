/*
 * Pairs each card type with a numeric code and an Android string resource id, and maps a code back
 * to its type.
 */
package org.dorvorix.core.model.enums;

import org.dorvorix.core.R;

public enum CardType {

    CARD_TYPE_VIRTUAL(10, R.string.virtual),
    CARD_TYPE_PLASTIC(20, R.string.plastic);

    private final int value;
    /**
     * Holds an R.string resource id, not text; resolve it through a Context to get the label.
     */
    private final int name;

    CardType(int value, int name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Overloads the enum's valueOf(String); only 10 and 20 match, any other code gives null.
     */
    public static CardType valueOf(int value) {
        for (CardType op : values()) {
            if (op.getValue() == value) {
                return op;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public int getName() {
        return name;
    }
}
