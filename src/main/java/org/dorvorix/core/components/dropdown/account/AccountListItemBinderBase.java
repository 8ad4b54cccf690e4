/*
 * A list row binder that takes the default row binding and then sets the row text's typeface style
 * from the row's account. Subclasses map their item type to an Account through extractAccount.
 */
package org.dorvorix.core.components.dropdown.account;

import org.dorvorix.core.components.list.DefaultListItemBinder;
import org.dorvorix.core.components.list.DefaultListItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.utils.DorvoRixUtils;
import org.dorvorix.core.utils.TypefaceManager;

public abstract class AccountListItemBinderBase<AccountHolder> extends DefaultListItemBinder<AccountHolder> {

    public abstract Account extractAccount(AccountHolder holder);

    @Override
    public void bindView(IListItemHolder holder, AccountHolder data, boolean current) {
        // The default binding runs first, so the style set below is applied on top of it.
        super.bindView(holder, data, current);

        // Holders of any other type get only the default binding.
        if (holder instanceof DefaultListItemHolder) {
            DefaultListItemHolder itemHolder = (DefaultListItemHolder) holder;
            Account account = extractAccount(data);
            TypefaceManager.getInstance().setTextStyle(itemHolder.itemTextView, DorvoRixUtils.getAccountTextStyle(account));
        }
    }
}
