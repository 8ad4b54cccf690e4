/*
 * Maps the three button layouts of a popup to the ints 0, 1 and 2; valueOf(int) scans the
 * constants with equals(int) and returns null for any other number.
 */
package org.dorvorix.core.views.popup;

public enum PopupVariant
{
    NO_BUTTON(0),
    SINGLE_BUTTON(1),
    DOUBLE_BUTTON(2);

    private final int value;

    PopupVariant(int value)
    {
        this.value = value;
    }

    public boolean equals(int value)
    {
        return (value == this.value);
    }

    public static PopupVariant valueOf(int value)
    {
        PopupVariant[] values = PopupVariant.values();
        for (PopupVariant v : values)
        {
            if (v.equals(value))
            {
                return v;
            }
        }
        return null;
    }
}
