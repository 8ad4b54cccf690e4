/*
 * Callbacks a list screen uses for its add-item header and for item taps.
 */
package org.dorvorix.core.activity.base;

import android.view.View;

public interface IListItemsManager<ItemType> {

    boolean isAddItemHeaderVisible();

    View.OnClickListener getAddItemClickListener();

    void onItemClicked(ItemType item);
}
