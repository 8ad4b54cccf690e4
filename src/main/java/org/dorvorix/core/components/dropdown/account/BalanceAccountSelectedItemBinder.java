/*
 * Binds the collapsed view of the combined balance dropdown. bindView first places or clears the
 * arrow, then branches. A null item shows the title in the account view. A non-null item is bound
 * by its type: DORVORIX fills the account view and the balance, and OTHER fills the name, masked
 * PAN and card icon. Both paths use showDipAccountBlock, so only one block is visible at a time.
 * The theme colour is looked up against the app's current activity.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.view.View;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.components.list.BalanceAccountSelectedItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.move_funds.AccountWrapper;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.CardUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.ViewUtils;

/**
 * With no selection, shows the title in the account view. A DORVORIX item shows the account and
 * its balance. An OTHER item shows the name, masked PAN and card icon.
 */
public class BalanceAccountSelectedItemBinder extends AccountSelectedItemBinderBase<AccountWrapper> {

    @Override
    public Account extractAccount(AccountWrapper holder) {
        // A null wrapper gives a null account.
        return holder != null ? holder.getModel() : null;
    }

    @Override
    public IListItemHolder createHolder(View parentView) {
        BalanceAccountSelectedItemHolder holder = new BalanceAccountSelectedItemHolder();
        holder.itemView = parentView;
        holder.accountView = parentView.findViewById(R.id.account_view);
        // Unlike the base binder, the arrow is loaded whatever the layout contains.
        holder.arrowIcon = parentView.getContext().getDrawable(R.drawable.ic_arrow);
        holder.balanceTextView = parentView.findViewById(R.id.balance_view);
        holder.dipItemRoot = parentView.findViewById(R.id.selected_balance_account);

        holder.otherItemRoot = parentView.findViewById(R.id.selected_other_account);
        holder.itemOtherTextView = parentView.findViewById(R.id.accountName);
        holder.itemOtherPanView = parentView.findViewById(R.id.maskedPan);
        holder.itemOtherCardIconView = parentView.findViewById(R.id.accountTypeIcon);

        return holder;
    }

    @Override
    public void bindView(IListItemHolder holder, AccountWrapper item, boolean use, String title, boolean showArrow) {
        if (!(holder instanceof BalanceAccountSelectedItemHolder)) {
            return;
        }

        BalanceAccountSelectedItemHolder balanceHolder = (BalanceAccountSelectedItemHolder) holder;

        // The arrow step runs before the item is bound. The DORVORIX bind relies on this order
        // when it clears the account view's right drawable.
        if (showArrow) {
            showDropdownArrow(balanceHolder, item);
        } else {
            // With the arrow turned off, only the balance and PAN drawables are cleared. The
            // account view's right drawable is left as it was.
            balanceHolder.balanceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            balanceHolder.itemOtherPanView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (item == null) {
            bindNoSelectedAccounts(title, balanceHolder);
        } else {
            bindSelectedAccounts(item, use, balanceHolder);
        }
    }

    /**
     * With no selection, the DORVORIX block is used as a placeholder: the balance is hidden, the
     * label shows the title, and the account is cleared.
     */
    private void bindNoSelectedAccounts(String title, BalanceAccountSelectedItemHolder holder) {
        showDipAccountBlock(holder, true);
        ViewUtils.setViewVisibility(holder.balanceTextView, false);

        holder.accountView.setLabelColor(getColorByAttrId(R.attr.colorOnSurface));
        // A null title shows as an empty label.
        holder.accountView.setLabelText(title != null ? title : "");
        holder.accountView.setAccount(null);
    }

    private void bindSelectedAccounts(AccountWrapper item, boolean use, BalanceAccountSelectedItemHolder holder) {
        // Types other than DORVORIX and OTHER leave the views as they were.
        switch (item.getType()) {
            case DORVORIX:
                bindDestinationSelectedAccount(item, use, holder);
                break;
            case OTHER:
                bindOtherSelectedAccount(item, holder);
                break;
        }
    }

    private void showDropdownArrow(BalanceAccountSelectedItemHolder holder, AccountWrapper item) {
        // With a selection, the arrow goes at the end of both the balance text and the PAN text,
        // whichever block is visible. With no selection, it goes on the account view instead.
        if (item != null) {
            holder.balanceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.arrowIcon, null);
            holder.itemOtherPanView.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.arrowIcon, null);
        } else {
            holder.accountView.setRightDrawable(holder.arrowIcon);
        }
    }

    private void bindOtherSelectedAccount(AccountWrapper item, BalanceAccountSelectedItemHolder holder) {
        showDipAccountBlock(holder, false);

        holder.itemOtherTextView.setText(extractAccount(item).getName());
        holder.itemOtherPanView.setText(extractAccount(item).getMaskedPan());

        CardUtils.CardType cardType = CardUtils.getCardType(extractAccount(item).getMaskedPan());
        int cardTypeIcon = CardUtils.getCardTypeImage(cardType);
        holder.itemOtherCardIconView.setImageResource(cardTypeIcon);
    }

    /**
     * A DORVORIX item is bound into the account view and the balance text. The account view's
     * right drawable is cleared here, because the arrow for a selected item sits on the balance
     * text.
     */
    private void bindDestinationSelectedAccount(AccountWrapper item, boolean use, BalanceAccountSelectedItemHolder holder) {
        showDipAccountBlock(holder, true);

        holder.accountView.setAccount(extractAccount(item));
        // This is the one-argument setReadOnly, unlike the base binder's two-argument call.
        holder.accountView.setReadOnly(use);
        holder.accountView.setLabelColor(getColorByAttrId(R.attr.colorOnSurface));
        holder.accountView.setRightDrawable(null);

        ViewUtils.setViewVisibility(holder.balanceTextView, true);
        // getModel() must be non-null for DORVORIX items.
        holder.balanceTextView.setText(MonetaryUtils.getMonetaryUIStringRepresentation(item.getModel()
                .getAvailableBalance()));
    }

    @Override
    public void setErroredState(Context context, IListItemHolder holder, boolean state) {
        if (holder instanceof BalanceAccountSelectedItemHolder) {
            BalanceAccountSelectedItemHolder accountSelectedItemHolder = (BalanceAccountSelectedItemHolder) holder;
            if (accountSelectedItemHolder.accountView != null) {
                accountSelectedItemHolder.accountView.setWidgetErroredLabelState(state);
            }
        }
    }

    private int getColorByAttrId(int attrRes) {
        // A current activity must exist, as its context resolves the theme attribute and supplies
        // the resources.
        Context ctx = ApplicationWrapper.getApp().getCurrentActivity();
        // The theme attribute resolves to a colour resource id, which getColor then turns into the
        // colour value.
        int color = AndroidUtils.resolveThemeColorRes(ctx, attrRes);
        return ctx.getResources().getColor(color);
    }

    /**
     * true shows the DORVORIX block and hides the OTHER one; false does the reverse.
     */
    private void showDipAccountBlock(BalanceAccountSelectedItemHolder holder, boolean showDip) {
        ViewUtils.setViewVisibility(holder.dipItemRoot, showDip);
        ViewUtils.setViewVisibility(holder.otherItemRoot, !showDip);
    }
}
