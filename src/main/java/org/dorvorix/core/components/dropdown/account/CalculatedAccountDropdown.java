/*
 * A source-account dropdown over CalculatedSourceAccount items. It plugs in the calculated
 * selected-item and row binders through the base constructor that fixes the account selected
 * layout.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.model.CalculatedSourceAccount;

public class CalculatedAccountDropdown extends AccountDropdownBase<CalculatedSourceAccount> {

    public CalculatedAccountDropdown(Context context) {
        this(context, null);
    }

    public CalculatedAccountDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CalculatedAccountDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        // This base constructor uses the account selected layout and passes -1 as the dropdown
        // item layout.
        super(context, attrs, defStyleAttr, new CalculatedAccountSelectedItemBinder(), new CalculatedAccountListItemBinder());
    }
}
