/*
 * Three colours, each tied to a one-letter mark, with a lookup from mark back to colour.
 */
package org.dorvorix.core.model.enums;

public enum AccountColor {
    RED("R"),
    GREEN("G"),
    BLACK("B");

    private String mark;

    AccountColor(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    /**
     * Exact, case-sensitive match, so "r", null or any unknown mark falls back to BLACK.
     */
    public static AccountColor getColorByMark(String mark) {
        for (AccountColor color : AccountColor.values()) {
            if (color.getMark().equals(mark)) {
                return color;
            }
        }

        return BLACK;
    }
}
