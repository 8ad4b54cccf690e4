/*
 * Caches the icon, name, nickname and remove-button views of a payee row. PayeeListItemBinder
 * fills all four in createHolder and uses them in bindView.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.widget.ImageButton;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.views.SquareImageView;

public class FilterListItemHolder implements IListItemHolder {
    public SquareImageView itemIconView;
    public TextView itemNameView;
    public TextView itemNicknameView;
    public ImageButton itemRemoveView;
}
