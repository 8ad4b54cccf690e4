/*
 * Binds rows of the combined balance dropdown. createHolder looks up the views of both blocks in
 * one row view, and bindView then shows one block and fills it. The item's type picks the block.
 * DORVORIX rows show the text, an icon and the available balance, and then run the base typeface
 * binding. OTHER rows show the name, masked PAN, currency icon and card type icon.
 */
package org.dorvorix.core.components.dropdown.account;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.BalanceAccountListItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.move_funds.AccountWrapper;
import org.dorvorix.core.utils.CardUtils;
import org.dorvorix.core.utils.DorvoRixUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.core.utils.ViewUtils;

/**
 * Each row holds two blocks, one for DORVORIX and one for OTHER items. bindView shows one block
 * and hides the other.
 */
public class BalanceAccountListItemBinder extends AccountListItemBinderBase<AccountWrapper> {

    @Override
    public Account extractAccount(AccountWrapper data) {
        // A null wrapper gives a null account.
        return data != null ? data.getModel() : null;
    }

    @Override
    public IListItemHolder createHolder(View convertView) {
        BalanceAccountListItemHolder holder = new BalanceAccountListItemHolder();
        // The lookups are kept in a protected method, so a subclass can fill its own holder from
        // the same ids.
        fillHolder(convertView, holder);
        return holder;
    }

    protected void fillHolder(View convertView, BalanceAccountListItemHolder holder) {
        // Each block's views are looked up once here and reused on every bind of this row view.
        holder.itemDipRoot = convertView.findViewById(R.id.balance_account_dropdown_item);
        holder.itemDipTextView = convertView.findViewById(R.id.itemText);
        holder.itemDipIconView = convertView.findViewById(R.id.itemIcon);
        holder.itemDipAccountBalance = convertView.findViewById(R.id.itemBalance);

        holder.itemOtherRoot = convertView.findViewById(R.id.other_account_dropdown_item);
        holder.itemOtherTextView = convertView.findViewById(R.id.accountName);
        holder.itemOtherPanView = convertView.findViewById(R.id.maskedPan);
        holder.itemOtherIconView = convertView.findViewById(R.id.other_account_currency_icon);
        holder.itemOtherCardIconView = convertView.findViewById(R.id.accountTypeIcon);
    }

    @Override
    public void bindView(IListItemHolder holder, AccountWrapper data, boolean current) {
        // A null item returns at once, so a reused row view keeps whatever it showed before.
        if (data == null) {
            return;
        }

        if (!(holder instanceof BalanceAccountListItemHolder)) {
            return;
        }

        BalanceAccountListItemHolder realHolder = (BalanceAccountListItemHolder) holder;

        // Types other than DORVORIX and OTHER bind nothing.
        switch (data.getType()) {
            case DORVORIX:
                ViewUtils.setViewVisibility(realHolder.itemDipRoot, true);
                ViewUtils.setViewVisibility(realHolder.itemOtherRoot, false);

                // Reading the current style first lets the typeface change be skipped when the
                // style is already right.
                int prevTextStyle = realHolder.itemDipTextView.getTypeface().getStyle();
                int newTextStyle = DorvoRixUtils.getAccountTextStyle(extractAccount(data));

                if (prevTextStyle != newTextStyle) {
                    TypefaceManager.getInstance().setTextStyle(realHolder.itemDipTextView, newTextStyle);
                }

                // The check compares references, so setText is skipped only when the view already
                // holds the same CharSequence object.
                if (realHolder.itemDipTextView.getText() != data.getText()) {
                    realHolder.itemDipTextView.setText(data.getText());
                }
                // The icon is resolved with the icon view's own context.
                realHolder.itemDipIconView.setImageDrawable(data.getIcon(realHolder.itemDipIconView.getContext()));
                // The account must be non-null for DORVORIX items, as its balance is read
                // directly.
                realHolder.itemDipAccountBalance.setText(MonetaryUtils.getMonetaryUIStringRepresentation(
                        extractAccount(data).getAvailableBalance()));
                // The base binding runs last and only for DORVORIX items. OTHER rows never reach
                // it.
                super.bindView(holder, data, current);
                break;
            case OTHER:
                ViewUtils.setViewVisibility(realHolder.itemDipRoot, false);
                ViewUtils.setViewVisibility(realHolder.itemOtherRoot, true);

                // For OTHER items the account and its currency must also be non-null, as both are
                // dereferenced without checks.
                realHolder.itemOtherTextView.setText(extractAccount(data).getName());
                realHolder.itemOtherPanView.setText(extractAccount(data).getMaskedPan());
                Drawable currencyIcon = extractAccount(data).getCurrency().getIcon(realHolder.itemOtherIconView.getContext());
                realHolder.itemOtherIconView.setImageDrawable(currencyIcon);

                // The card type is worked out from the masked PAN, and then mapped to a drawable
                // resource.
                CardUtils.CardType cardType = CardUtils.getCardType(extractAccount(data).getMaskedPan());
                int cardTypeIcon = CardUtils.getCardTypeImage(cardType);
                realHolder.itemOtherCardIconView.setImageResource(cardTypeIcon);
                break;
        }
    }


}
