/*
 * Fills a card dropdown row: the card's toString goes into the name view, and the owner text and
 * shared icon appear only for supervised cards. createHolder returns a CardListItemHolder, which
 * bindView casts back; this binder never sets arrowIcon.
 */
package org.dorvorix.core.components.dropdown.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.PaymentCard;

public class CardDropdownListItemBinder implements IListItemBinder<PaymentCard, IListItemHolder> {
    @Override
    public CardListItemHolder createHolder(View view) {

        CardListItemHolder holder = new CardListItemHolder();

        holder.cardName = view.findViewById(R.id.ftv_card_name);
        holder.cardOwner = view.findViewById(R.id.ftv_owner);
        holder.sharedIcon = view.findViewById(R.id.iv_shared_icon);
        return holder;
    }

    @Override
    public void bindView(IListItemHolder holderObj, PaymentCard item, boolean isSelected) {
        CardListItemHolder holder = (CardListItemHolder) holderObj;
        holder.cardName.setText(item.toString());
        // For a supervised card, the owners info and shared icon are shown; otherwise the text is
        // cleared and both views are GONE, so they take no space. Setting both branches keeps a
        // reused row from showing a previous card's owner.
        boolean visibility = item.getSupervised();
        holder.cardOwner.setText(visibility ? item.getOwnersInfo() : "");
        holder.cardOwner.setVisibility(visibility ? View.VISIBLE : View.GONE);
        holder.sharedIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
