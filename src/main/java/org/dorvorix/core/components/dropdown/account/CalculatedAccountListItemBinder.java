/*
 * A row binder for CalculatedSourceAccount items. It applies the account's typeface style through
 * the base, then colours the row text from the calculated item.
 */
package org.dorvorix.core.components.dropdown.account;

import org.dorvorix.core.components.list.DefaultListItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.utils.DorvoRixUtils;

public class CalculatedAccountListItemBinder extends AccountListItemBinderBase<CalculatedSourceAccount>
{
    @Override
    public Account extractAccount(CalculatedSourceAccount holder)
    {
        // The item is not null-checked here, so a null row item fails when the account is read.
        return holder.getAccount();
    }

    @Override
    public void bindView(IListItemHolder holder, CalculatedSourceAccount data, boolean current)
    {
        // The base style is applied first, and the text colour is set after it.
        super.bindView(holder, data, current);

        if (holder instanceof DefaultListItemHolder)
        {
            DefaultListItemHolder itemHolder = (DefaultListItemHolder) holder;
            int colorResourceId = DorvoRixUtils.getAccountColorResourceId(data);
            // getAccountColorResourceId gives a resource id, which is resolved to a colour through
            // the text view's resources.
            itemHolder.itemTextView.setTextColor(itemHolder.itemTextView.getContext().getResources().getColor(colorResourceId));
        }
    }
}
