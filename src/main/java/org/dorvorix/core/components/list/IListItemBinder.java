/*
 * Creates a holder for an inflated row view and fills that holder from an item.
 */
package org.dorvorix.core.components.list;

import android.view.View;

public interface IListItemBinder<ItemType, HolderType extends IListItemHolder> {
    HolderType createHolder(final View itemView);

    void bindView(final HolderType holder, final ItemType item, final boolean isStrict);
}
