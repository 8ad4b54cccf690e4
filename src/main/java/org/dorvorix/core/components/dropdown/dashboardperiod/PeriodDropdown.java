/*
 * A dropdown of Period items with no filter, custom row layout or binder. Its constructors chain
 * to the three-argument form, whose only addition to DropdownBase is the period selector title as
 * caption.
 */
package org.dorvorix.core.components.dropdown.dashboardperiod;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.Period;

public class PeriodDropdown extends DropdownBase<Period> {

    public PeriodDropdown(Context context) {
        this(context, null);
    }

    public PeriodDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCaption(R.string.period_selector_title);
    }
}
