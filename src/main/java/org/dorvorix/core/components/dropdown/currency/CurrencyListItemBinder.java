/*
 * Fills currency dropdown rows. createHolder looks up the icon and text views once per row view
 * and caches them in a CurrencyListItemHolder. bindView later writes a currency's code and icon
 * into that holder.
 */
package org.dorvorix.core.components.dropdown.currency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.Currency;

public class CurrencyListItemBinder implements IListItemBinder<Currency, IListItemHolder> {
    @Override
    public IListItemHolder createHolder(final View convertView) {
        CurrencyListItemHolder result = new CurrencyListItemHolder();
        // Both ids must exist in the row layout, because bindView uses these views without a null
        // check.
        result.currencyIconView = (ImageView) convertView.findViewById(R.id.itemIcon);
        result.currencyTextView = (TextView) convertView.findViewById(R.id.itemText);
        return result;
    }

    @Override
    public void bindView(
            final IListItemHolder itemHolder,
            final Currency itemData,
            final boolean showIcon
    ) {
        // Holders of any other type are ignored and the row is left unchanged. showIcon is never
        // read, so a matching holder always gets its icon set.
        if (itemHolder instanceof CurrencyListItemHolder) {
            final CurrencyListItemHolder holder = (CurrencyListItemHolder) itemHolder;

            holder.currencyTextView.setText(itemData.getCode());
            // The icon is resolved with the image view's own context.
            holder.currencyIconView.setImageDrawable(itemData.getIcon(holder.currencyIconView.getContext()));
        }
    }
}
