/*
 * The plain account dropdown: items are Account objects, bound by the default selected-item and
 * row binders through the constructor that fixes the account selected layout.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.model.Account;

public class DefaultAccountDropdown extends AccountDropdownBase<Account>{

    public DefaultAccountDropdown(Context context) {
        this(context, null);
    }

    public DefaultAccountDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DefaultAccountDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new DefaultAccountSelectedItemBinder(), new DefaultAccountListItemBinder());
    }
}
