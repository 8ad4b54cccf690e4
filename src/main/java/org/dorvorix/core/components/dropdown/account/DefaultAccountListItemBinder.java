/*
 * A row binder for plain Account items: the item is its own account.
 */
package org.dorvorix.core.components.dropdown.account;

import org.dorvorix.core.model.Account;

public class DefaultAccountListItemBinder extends AccountListItemBinderBase<Account>
{
    @Override
    public Account extractAccount(Account holder)
    {
        return holder;
    }
}
