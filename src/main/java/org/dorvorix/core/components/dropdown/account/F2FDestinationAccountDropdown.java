/*
 * The plain account dropdown with unchanged behaviour, except for its widget name. That name is
 * the localized destination header, read from the view's context.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;

public class F2FDestinationAccountDropdown extends DefaultAccountDropdown
{

    public F2FDestinationAccountDropdown(Context context) {
        this(context, null);
    }

    public F2FDestinationAccountDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public F2FDestinationAccountDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getWidgetName() {
        // The name comes from string resources, so it follows the device locale.
        return getContext().getString(R.string.destination_header);
    }

}
