/*
 * Orders PieChartEntity values by a PieChartSortKind chosen at construction, with an optional name
 * for a group that is pushed to the end when sorting for a list.
 */
package org.dorvorix.core.utils.dashboard.util.entity;

import java.util.Comparator;

import org.dorvorix.core.model.dashboard.entity.PieChartEntity;

public class PieChartEntityComparator implements Comparator<PieChartEntity> {

    private static final int POSITIVE = 1;
    private static final int NEGATIVE = -1;

    private PieChartSortKind sortKind;
    private String otherGroupName;

    public PieChartEntityComparator(PieChartSortKind sortKind) {
        this(sortKind, null);
    }

    public PieChartEntityComparator(PieChartSortKind sortKind, String otherGroupName) {
        this.sortKind = sortKind;
        this.otherGroupName = otherGroupName;
    }

    @Override
    public int compare(PieChartEntity o1, PieChartEntity o2) {
        switch (sortKind) {
            case CHART:
                // Ascending by percentage; signum turns the difference into -1, 0 or 1.
                return (int) Math.signum(o1.getPercentage() - o2.getPercentage());
            case LIST:
                // The group whose name matches otherGroupName, ignoring case, sorts after the
                // others.
                if (otherGroupName != null) {
                    if (otherGroupName.equalsIgnoreCase(o1.getName())) {
                        return +1;
                    } else if (otherGroupName.equalsIgnoreCase(o2.getName())) {
                        return -1;
                    }
                }
                // Descending by amount, with ties broken by name ignoring case: amounts 500 and
                // 300 put 500 first, and two entities at 300 sort alphabetically.
                long diff = o2.getAmount() - o1.getAmount();
                if (diff == 0) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
                return (int) Math.signum(diff);
            case BY_REAL_PERCENTAGE:
                // Ascending by real percentage.
                return (int) Math.signum(o1.getRealPercentage() - o2.getRealPercentage());
        }
        return (int) Math.signum(o1.getAmount() - o2.getAmount());
    }
}
