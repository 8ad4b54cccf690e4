/*
 * A non-filtering dropdown of Currency items. Its constructors chain to the three-argument form,
 * which sets a currency row layout, a CurrencyListItemBinder to fill those rows, and the caption.
 */
package org.dorvorix.core.components.dropdown.currency;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.Currency;

public class CurrencyDropdown extends DropdownBase<Currency> {
    public CurrencyDropdown(Context context) {
        this(context, null);
    }

    public CurrencyDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This layout must contain the itemIcon and itemText ids, because the binder looks up both
        // views there.
        setListItemLayoutId(R.layout.currency_dropdown_list_item);
        setListItemBinder(new CurrencyListItemBinder());
        setCaption(R.string.currency_caption);
    }
}
