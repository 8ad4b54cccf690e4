/*
 * Caches the selected-item text view and its arrow drawable; arrowIcon stays null when the layout
 * lacks that view.
 */
package org.dorvorix.core.components.dropdown.nonselecting;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class NonSelectingDropdownSelectedItemHolder implements IListItemHolder {
    public TextView itemView;
    public Drawable arrowIcon;
}
