/*
 * Period choices, each pairing a month count with a string resource id, and a lookup by month
 * count.
 */
package org.dorvorix.core.model.enums;

import org.dorvorix.core.R;

public enum PeriodsEnum {
    ALL(0, R.string.all_time),
    MONTHS12(12, R.string.last_12_months),
    MONTHS6(6, R.string.last_6_months),
    MONTHS3(3, R.string.last_3_months),
    MONTH(1, R.string.last_month);

    private final int monthCount;
    /**
     * Holds an R.string resource id, not text.
     */
    private final int name;

    PeriodsEnum(int monthCount, int name) {
        this.monthCount = monthCount;
        this.name = name;
    }

    /**
     * Overloads valueOf(String); ALL matches 0, and unlisted counts such as 24 fall back to
     * MONTHS12 rather than null.
     */
    public static PeriodsEnum valueOf(int monthCount) {
        for (PeriodsEnum t : values()) {
            if (t.monthCount == monthCount) {
                return t;
            }
        }
        return MONTHS12;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public int getName() {
        return name;
    }
}
