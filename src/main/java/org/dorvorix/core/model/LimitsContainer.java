/*
 * Groups spending limits: day and month lists, an annual spend entry, and one map per period that
 * holds a limit for each card type. The getter and setter pick the map for the period through
 * getMapLimits and then read or write the entry for the card type.
 */
package org.dorvorix.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LimitsContainer {

    private List<Limit> limitsListDay;
    private List<Limit> limitsListMonth;
    private Map<LimitCardType, Limit> daillyCardLimits = new HashMap<>();
    private Map<LimitCardType, Limit> monthCardLimits = new HashMap<>();

    private Limit annualSpend;


    /**
     * Puts every card type into both maps with a null value, so each map always has one key per
     * enum constant and isDipCardsEmpty checks every type.
     */
    public LimitsContainer()
    {
        for (LimitCardType t : LimitCardType.values()) {
            daillyCardLimits.put(t, null);
            monthCardLimits.put(t, null);
        }
    }

    /**
     * A null card type returns null without touching the maps; a null value can also mean no limit
     * is set for that type.
     */
    public Limit getCardLimitByType(LimitPeriodType type, LimitCardType cType) {
        if (cType != null) {
            return getMapLimits(type).get(cType);
        }
        return null;
    }

    /**
     * A null card type is ignored; otherwise the entry is replaced, and passing a null limit
     * clears it.
     */
    public void setCardLimitByType(LimitPeriodType type, LimitCardType cType, Limit limit) {
        if (cType != null) {
            Map<LimitCardType, Limit> limits = getMapLimits(type);

            limits.put(cType, limit);
        }
    }

    public List<Limit> getLimitsListDay() {
        return limitsListDay;
    }

    public void setLimitsListDay(List<Limit> limitsListDay) {
        this.limitsListDay = limitsListDay;
    }

    public List<Limit> getLimitsListMonth() {
        return limitsListMonth;
    }

    public void setLimitsListMonth(List<Limit> limitsListMonth) {
        this.limitsListMonth = limitsListMonth;
    }

    public enum LimitPeriodType{
        DAILY, MONTH,

    }

    public enum LimitCardType{
        VIRTUAL_CARD, PLASTIC_CARD, CASH
    }

    /**
     * Returns true when every card type in the chosen period has a null limit, for example true
     * right after construction and false once any one type has been set.
     */
    public boolean isDipCardsEmpty(LimitPeriodType type) {
        Map<LimitCardType, Limit> limits = getMapLimits(type);

        for (Map.Entry<LimitCardType, Limit> entry : limits.entrySet()) {
            if (entry.getValue() != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps the period to its map; the default branch covers no current constant, since both DAILY
     * and MONTH are handled.
     */
    private Map<LimitCardType, Limit> getMapLimits(LimitPeriodType type) {
        switch (type) {
            case DAILY:
                return daillyCardLimits;
            case MONTH:
                return monthCardLimits;
            default:
                return null;
        }
    }


    public Limit getAnnualSpend() {
        return annualSpend;
    }

    public void setAnnualSpend(Limit annualSpend) {
        this.annualSpend = annualSpend;
    }
}
