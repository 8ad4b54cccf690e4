/*
 * Binds the selected view for plain Account items, where the item is its own account. With no
 * selection, the select-destination header is shown as the label.
 */
package org.dorvorix.core.components.dropdown.account;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;

public class DefaultAccountSelectedItemBinder extends AccountSelectedItemBinderBase<Account>
{
    @Override
    public Account extractAccount(Account holder)
    {
        return holder;
    }

    @Override
    public void bindView(IListItemHolder holder, Account data, boolean use, String title, boolean showArrow)
    {
        super.bindView(holder, data, use, title, showArrow);

        // This label overrides whatever the base binding left when data is null.
        if(data == null)
        {
            if (holder instanceof AccountSelectedItemHolder)
            {
                ((AccountSelectedItemHolder)holder).accountView.setLabelText(R.string.select_destination_header);
            }
        }
    }
}
