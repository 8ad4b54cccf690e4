/*
 * Plan periods, each tied to a camel-case string, with a lookup by that string.
 */
package org.dorvorix.core.model.enums;

public enum MyPlanType {
    MONTHLY("monthly"),
    MONTHLY_TO_DATE("monthToDate"),
    LAST_MONTH("lastMonth");

    private final String type;

    MyPlanType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares lower-cased strings, so "MONTHTODATE" and "monthToDate" both give MONTHLY_TO_DATE;
     * null or unknown input gives null.
     */
    public static MyPlanType findByValue(String value) {
        if(value != null) {
            for (MyPlanType myPlanType : values()) {
                if (myPlanType.getType().toLowerCase().equals(value.toLowerCase())) {
                    return myPlanType;
                }
            }
        }
        return null;
    }
}
