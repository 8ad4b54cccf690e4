/*
 * Holds a named amount with its currency symbol, category id, two percentage values and an
 * optional list of child entities of the same type, so entries can form a tree. Children are
 * created lazily by addSubcategory and read back by index through getSubcategory, and both rely on
 * hasSubcategories to treat a null list and an empty list alike. compareTo orders entries by
 * amount, largest first.
 */
package org.dorvorix.core.model.dashboard.entity;

import java.util.ArrayList;
import java.util.List;

public class PieChartEntity implements Comparable<PieChartEntity> {

    private long amount;
    private String currencySymbol;
    private String name;
    private int percentage;
    private double realPercentage;
    private long categoryID;
    private List<PieChartEntity> subcategories;

    /**
     * Delegates with realPercentage 0; the int percentage is set by neither constructor, so it
     * stays 0 until setPercentage is called.
     */
    public PieChartEntity(long amount, String name, String currencySymbol, long categoryID) {
        this(amount, name, currencySymbol, 0, categoryID);
    }

    public PieChartEntity(long amount, String name, String currencySymbol, double realPercentage, long categoryID) {
        this.amount = amount;
        this.name = name;
        this.currencySymbol = currencySymbol;
        this.realPercentage = realPercentage;
        this.categoryID = categoryID;
    }

    /**
     * Copies the scalar fields only; the new entity starts without subcategories, so
     * hasSubcategories() is false on the copy even when the source has children.
     */
    public PieChartEntity(PieChartEntity entity) {
        this.amount = entity.getAmount();
        this.name = entity.getName();
        this.currencySymbol = entity.getCurrencySymbol();
        this.percentage = entity.getPercentage();
        this.realPercentage = entity.getRealPercentage();
        this.categoryID = entity.getCategoryID();
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public double getRealPercentage() {
        return realPercentage;
    }

    public void setRealPercentage(double realPercentage) {
        this.realPercentage = realPercentage;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public List<PieChartEntity> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<PieChartEntity> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * False for both a null list and an empty one, which is why addSubcategory and getSubcategory
     * can use it as their only guard.
     */
    public boolean hasSubcategories() {
        return subcategories != null && subcategories.size() > 0;
    }

    public void addSubcategory(PieChartEntity subcategory) {
        // An empty list passed in through setSubcategories is replaced here as well, so that
        // caller's list never receives the new item.
        if (!hasSubcategories()) {
            this.subcategories = new ArrayList<>();
        }
        subcategories.add(subcategory);
    }

    /**
     * Returns null when there are no children; when there are, an index outside the list makes
     * List.get throw IndexOutOfBoundsException.
     */
    public PieChartEntity getSubcategory(int index) throws IndexOutOfBoundsException {
        if (hasSubcategories()) {
            return subcategories.get(index);
        } else return null;
    }

    @Override
    public int compareTo(PieChartEntity another) {
        // Negates the difference so that larger amounts sort first: 500 against 300 gives (200) *
        // -1 = -200, signum -1, so 500 comes before 300. Equal amounts give 0, and a null argument
        // gives 1.
        return another == null ? 1 : (int) Math.signum((amount - another.getAmount()) * -1);
    }
}
