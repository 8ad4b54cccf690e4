/*
 * Plain holder for one limit entry: currency id and symbol, day count, limit, available and
 * maximum amounts, a name and an optional Currency object. There is no logic beyond getters and
 * setters, and each numeric field is a boxed Long, so any of them may be null until set.
 */
package org.dorvorix.core.model;

public class Limit {

    private Long ccyId;
    private Long dayCount;
    private Long limitAmount;
    private Long availableLimit;
    private Long maxAmount;
    private String ccySymbol;
    private String name;

    private Currency currency;

    public Limit() {
    }

    /**
     * Sets only name, symbol and maximum amount; every other field stays null, so callers reading
     * limitAmount, availableLimit or dayCount from such an entry get null.
     */
    public Limit(String name, String ccySymbol, Long maxAmount) {
        this.name = name;
        this.ccySymbol = ccySymbol;
        this.maxAmount = maxAmount;
    }

    public Long getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(Long availableLimit) {
        this.availableLimit = availableLimit;
    }

    public Long getCcyId() {
        return ccyId;
    }

    public void setCcyId(Long ccyId) {
        this.ccyId = ccyId;
    }

    public Long getDayCount() {
        return dayCount;
    }

    public void setDayCount(Long dayCount) {
        this.dayCount = dayCount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }

    public void setCcySymbol(String ccySymbol) {
        this.ccySymbol = ccySymbol;
    }

    public Long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }
}
