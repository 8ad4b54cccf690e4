/*
 * View holder shared by both card binders; the row binder leaves arrowIcon null, and the
 * selected-item binder fills all four fields.
 */
package org.dorvorix.core.components.dropdown.card;

import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class CardListItemHolder implements IListItemHolder {
    public TextView cardName;
    public TextView cardOwner;
    public ImageView sharedIcon;
    public ImageView arrowIcon;
}
