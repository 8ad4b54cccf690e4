/*
 * Caches a currency row's icon and text views so bindView needn't look them up again.
 */
package org.dorvorix.core.components.dropdown.currency;

import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class CurrencyListItemHolder implements IListItemHolder {
    public ImageView currencyIconView;
    public TextView currencyTextView;
}
