/*
 * Two screen types keyed by ids 1 and 2, with a lookup that never returns null.
 */
package org.dorvorix.core.model.enums;

public enum DashboardScreenType {
    LIST(1),
    CHART(2);

    private int typeId;

    DashboardScreenType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Any id other than 1, such as 0 or 5, falls back to CHART.
     */
    public static DashboardScreenType byTypeId(int typeId) {
        for (DashboardScreenType dashboardScreenType : values()) {
            if (dashboardScreenType.getTypeId() == typeId) {
                return dashboardScreenType;
            }
        }
        return CHART;
    }
}
