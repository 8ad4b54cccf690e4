/*
 * Draws the chosen card in the dropdown's collapsed view and recolours its name for the error
 * state. It uses the same holder and layout as the row binder, plus an arrow icon. bindView
 * tolerates a null holder and a null item, and setErroredState picks the name colour from theme
 * attributes.
 */
package org.dorvorix.core.components.dropdown.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.PaymentCard;
import org.dorvorix.core.utils.AndroidUtils;

public class CardDropdownSelectedItemBinder implements ISelectedItemBinder<PaymentCard, IListItemHolder> {

    @Override
    public IListItemHolder createHolder(View view) {
        CardListItemHolder holder = new CardListItemHolder();

        holder.cardName = view.findViewById(R.id.ftv_card_name);
        holder.cardOwner = view.findViewById(R.id.ftv_owner);
        holder.sharedIcon = view.findViewById(R.id.iv_shared_icon);
        holder.arrowIcon = view.findViewById(R.id.iv_arrow_icon);
        return holder;
    }

    @Override
    public void bindView(IListItemHolder holderObj,
                         PaymentCard item,
                         boolean isEnabled,
                         String errorMessage,
                         boolean enableDropdown) {

        CardListItemHolder holder = (CardListItemHolder) holderObj;

        if (holder != null) {
            // The arrow is touched only when enableDropdown is true and the layout has one;
            // otherwise its alpha and visibility stay as they were.
            ImageView arrowIcon = enableDropdown ? holder.arrowIcon : null;

            if (arrowIcon != null) {
                final int iconTransparent = 127;
                final int iconOpaque = 255;
                // An isEnabled of true gives alpha 127, about half of 255; false gives the full
                // 255.
                arrowIcon.setImageAlpha(isEnabled ? iconTransparent : iconOpaque);
                arrowIcon.setVisibility(View.VISIBLE);
            }

            // A null item clears only the name; the owner text and shared icon keep whatever the
            // previous bind left.
            if (item == null)
                holder.cardName.setText("");
            else {
                holder.cardName.setText(item.toString());

                boolean visibility = item.getSupervised();
                holder.cardOwner.setText(visibility ? item.getOwnersInfo() : "");
                holder.cardOwner.setVisibility(visibility ? View.VISIBLE : View.GONE);
                holder.sharedIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);

            }
        }
    }

    @Override
    public void setErroredState(Context context, IListItemHolder holderObj, boolean isEnabled) {
        CardListItemHolder holder = (CardListItemHolder) holderObj;

        if (holder != null && holder.cardName != null) {
            // isEnabled true selects the theme's colorError and false selects colorOnSurface; the
            // attribute is resolved to a colour resource, then to a colour value.
            final int colorAttr = isEnabled ? R.attr.colorError : R.attr.colorOnSurface;
            final int colorRes = AndroidUtils.resolveThemeColorRes(context, colorAttr);
            final int colorId = context.getResources().getColor(colorRes);

            holder.cardName.setTextColor(colorId);
        }
    }
}
