/*
 * Three chart types keyed by integer ids 1 to 3, with a lookup that never returns null.
 */
package org.dorvorix.core.model.enums;

public enum DashboardChartType {
    SPEND_BY_CHANNEL(1),
    INS_AND_OUTS(2),
    SPEND_BY_TYPE(3);

    private int typeId;

    DashboardChartType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Unknown ids fall back to SPEND_BY_TYPE, so byTypeId(0) and byTypeId(3) give the same result.
     */
    public static DashboardChartType byTypeId(int typeId) {
        for (DashboardChartType dashboardChartType : values()) {
            if (dashboardChartType.getTypeId() == typeId) {
                return dashboardChartType;
            }
        }
        return SPEND_BY_TYPE;
    }
}
