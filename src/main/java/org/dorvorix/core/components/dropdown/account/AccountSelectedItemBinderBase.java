/*
 * Binds the collapsed view that shows the selected account. createHolder finds the account view
 * and loads the arrow drawable once. bindView puts the extracted account into that view, and
 * setErroredState toggles its error label. Each method returns or does nothing when the holder is
 * of another type or the account view is missing, so layouts without that view are tolerated.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.view.View;

import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.views.account.AccountTextView;

public abstract class AccountSelectedItemBinderBase<AccountHolder> implements ISelectedItemBinder<AccountHolder, IListItemHolder> {

    /**
     * Maps the dropdown's item type to the Account shown. Subclasses decide how a null item is
     * handled.
     */
    public abstract Account extractAccount(AccountHolder holder);

    @Override
    public IListItemHolder createHolder(View parentView) {
        AccountSelectedItemHolder accountSelectedItemHolder = new AccountSelectedItemHolder();
        accountSelectedItemHolder.accountView = (AccountTextView) parentView.findViewById(R.id.account_view);
        // The arrow is loaded only when the layout has an account view; otherwise it stays null.
        if (accountSelectedItemHolder.accountView != null) {
            accountSelectedItemHolder.arrowIcon = parentView.getContext().getDrawable(R.drawable.ic_arrow);
        }else{
            accountSelectedItemHolder.arrowIcon = null;
        }
        return accountSelectedItemHolder;
    }

    @Override
    public void bindView(IListItemHolder holder, AccountHolder data, boolean use, String title, boolean showArrow) {
        if (holder instanceof AccountSelectedItemHolder) {
            AccountSelectedItemHolder accountSelectedItemHolder = (AccountSelectedItemHolder) holder;
            if (accountSelectedItemHolder.accountView != null) {
                accountSelectedItemHolder.accountView.setAccount(extractAccount(data));
                // The use flag sets the read-only state; the second argument is always false on
                // this path.
                accountSelectedItemHolder.accountView.setReadOnly(use, false);
            }
        }
    }

    @Override
    public void setErroredState(Context context, IListItemHolder holder, boolean state) {
        if (holder instanceof AccountSelectedItemHolder) {
            AccountSelectedItemHolder accountSelectedItemHolder = (AccountSelectedItemHolder) holder;
            if (accountSelectedItemHolder.accountView != null) {
                accountSelectedItemHolder.accountView.setWidgetErroredLabelState(state);
            }
        }
    }
}
