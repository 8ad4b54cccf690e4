/*
 * Binds the selected view for CalculatedSourceAccount items on top of the base binding. A selected
 * item whose view is not read-only gets an account colour. No selection shows the select-source
 * header. The arrow is then shown or removed.
 */
package org.dorvorix.core.components.dropdown.account;

import android.graphics.drawable.Drawable;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.utils.DorvoRixUtils;

public class CalculatedAccountSelectedItemBinder extends AccountSelectedItemBinderBase<CalculatedSourceAccount>
{
    @Override
    public Account extractAccount(CalculatedSourceAccount holder)
    {
        // A null item gives a null account, which the base binding passes to the account view.
        return holder == null ? null : holder.getAccount();
    }

    @Override
    public void bindView(IListItemHolder holder, CalculatedSourceAccount data, boolean use, String title, boolean showArrow)
    {
        super.bindView(holder, data, use, title, showArrow);

        if(data != null)
        {
            // The colour is set only when the view is not read-only, so read-only views keep the
            // default colour.
            if (holder instanceof AccountSelectedItemHolder && !use)
            {
                Integer textColor = DorvoRixUtils.getAccountColorResourceId(data);
                ((AccountSelectedItemHolder)holder).accountView.setAccountColor(textColor);
            }
        }
        else
        {
            if (holder instanceof AccountSelectedItemHolder)
            {
                ((AccountSelectedItemHolder)holder).accountView.setLabelText(R.string.select_source_header);
            }
        }

        // This cast is unconditional, so any holder that is not an AccountSelectedItemHolder
        // throws here even though the checks above skipped it.
        AccountSelectedItemHolder selectedItemHolder = (AccountSelectedItemHolder) holder;
        Drawable displayIcon = selectedItemHolder.arrowIcon;
        // The arrow shows only when use is false and showArrow is true. For example, use=true with
        // showArrow=true still removes it.
        if (use || !showArrow)
            displayIcon = null;
        selectedItemHolder.accountView.setRightDrawable(displayIcon);

    }
}
