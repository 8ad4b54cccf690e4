/*
 * Shows an account as a list row: its name, a card-type icon chosen from the masked PAN, the
 * masked PAN itself and a visible delete button. createHolder looks up the row's child views once,
 * and bindView fills them in. bindView casts the holder back, so it expects one made by
 * createHolder. A click on delete passes the bound account to the removal listener given at
 * construction.
 */
package org.dorvorix.core.components.dropdown.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.components.list.IRemoveItemListener;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.utils.CardUtils;

public class OtherAccountListItemBinder implements IListItemBinder<Account, IListItemHolder> {
    /**
     * Receives the row's account on each delete click; it is not null-checked, so a null listener
     * fails only when a button is pressed.
     */
    private IRemoveItemListener<Account> deleteItemClickListener;

    public OtherAccountListItemBinder(IRemoveItemListener<Account> deleteItemClickListener) {
        this.deleteItemClickListener = deleteItemClickListener;
    }

    @Override
    public IListItemHolder createHolder(View view) {
        OtherAccountItemHolder holder = new OtherAccountItemHolder();
        holder.nameTextView = view.findViewById(R.id.accountName);
        holder.cardTypeIconImageView = view.findViewById(R.id.accountTypeIcon);
        holder.maskedPanTextView = view.findViewById(R.id.maskedPan);
        holder.deleteButton = view.findViewById(R.id.buttonDelete);

        return holder;
    }

    @Override
    public void bindView(IListItemHolder holderObj, Account item, boolean isSelected) {
        OtherAccountItemHolder holder = (OtherAccountItemHolder) holderObj;

        holder.nameTextView.setText(item.getName());
        // The card type is worked out from the masked PAN text and then mapped to an image
        // resource, so the icon follows the number rather than any stored type.
        final CardUtils.CardType type = CardUtils.getCardType(item.getMaskedPan());
        holder.cardTypeIconImageView.setImageResource(CardUtils.getCardTypeImage(type));
        holder.maskedPanTextView.setText(item.getMaskedPan());
        // Visibility and listener are set again on each bind; setOnClickListener replaces the old
        // listener, so a reused row deletes the account it now shows.
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setOnClickListener(v -> deleteItemClickListener.onRemoveItem(item));

    }

    /**
     * Non-static inner holder whose fields are filled only by createHolder.
     */
    private class OtherAccountItemHolder implements IListItemHolder {
        TextView nameTextView;
        ImageView cardTypeIconImageView;
        TextView maskedPanTextView;
        ImageView deleteButton;
    }
}
