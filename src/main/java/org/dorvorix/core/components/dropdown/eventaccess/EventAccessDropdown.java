/*
 * A dropdown over EventAccess enum values. The shorter constructors pass null attributes and a
 * zero style attribute to the three-argument form, which sets the access caption and otherwise
 * relies on DropdownBase.
 */
package org.dorvorix.core.components.dropdown.eventaccess;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.enums.EventAccess;

public class EventAccessDropdown extends DropdownBase<EventAccess> {

    public EventAccessDropdown(Context context) {
        this(context, null);
    }

    public EventAccessDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventAccessDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCaption(R.string.access);
    }
}
