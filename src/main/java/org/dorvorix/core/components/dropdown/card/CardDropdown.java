/*
 * A PaymentCard dropdown that gives DropdownBase the card binders for both the collapsed selected
 * view and the list rows, and sets the select-card caption. The shorter constructors chain to the
 * three-argument one with a null attribute set and a zero default style.
 */
package org.dorvorix.core.components.dropdown.card;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.PaymentCard;

public class CardDropdown extends DropdownBase<PaymentCard> {
    public CardDropdown(Context context) {
        this(context, null);
    }

    public CardDropdown(Context context,
                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDropdown(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {

        // One layout serves both the selected view and the rows; both binders build a
        // CardListItemHolder, and only the selected binder also looks up the arrow icon.
        super(context,
                attrs,
                defStyleAttr,
                R.layout.item_card_dropdown,
                new CardDropdownSelectedItemBinder(),
                R.layout.item_card_dropdown,
                new CardDropdownListItemBinder()
        );

        setCaption(R.string.select_card);
    }
}
