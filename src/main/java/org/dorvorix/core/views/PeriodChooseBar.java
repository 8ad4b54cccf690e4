/*
 * Specializes ChooseBar for Period values; the shorter constructors delegate to the three-argument
 * one with a null attribute set and zero default style.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.model.Period;

public class PeriodChooseBar extends ChooseBar<Period> {
    public PeriodChooseBar (Context context) {
        this(context, null);
    }

    public PeriodChooseBar (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodChooseBar (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
