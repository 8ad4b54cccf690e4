package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.model.move_funds.AccountWrapper;

/**
 * Uses the combined layouts, so one row or selection shows either a DORVORIX account with its
 * balance or an OTHER account with its masked PAN.
 */
public class BalanceAccountDropdown extends AccountDropdownBase<AccountWrapper> {

    public BalanceAccountDropdown(Context context) {
        this(context, null);
    }

    public BalanceAccountDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BalanceAccountDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.view_combined_selected_account, new BalanceAccountSelectedItemBinder(), R.layout.item_combined_account_dropdown, new BalanceAccountListItemBinder());
    }

    @Override
    public void setSelectedItem(AccountWrapper item) {
        // Selecting with a single argument never sets the text.
        setSelectedItem(item, false);
    }

    @Override
    public void setSelectedItem(AccountWrapper item, boolean setText) {
        super.setSelectedItem(item, setText);
    }

    @Override
    public void setSelectedItemLabel(int idResLabel) {
        // The label is also set as the caption before the base class applies it.
        setCaption(idResLabel);
        super.setSelectedItemLabel(idResLabel);
    }
}
