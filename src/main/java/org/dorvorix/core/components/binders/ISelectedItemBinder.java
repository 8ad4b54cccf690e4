/*
 * Contract for drawing the dropdown's selected item: createHolder caches views from an inflated
 * layout, then bindView and setErroredState update them through that holder.
 */
package org.dorvorix.core.components.binders;

import android.content.Context;
import android.view.View;

import org.dorvorix.core.components.list.IListItemHolder;

public interface ISelectedItemBinder<ItemType, HolderType extends IListItemHolder> {

    HolderType createHolder(View holderView);

    void bindView(HolderType holder, ItemType item, boolean readOnly, String label, boolean isArrow);

    void setErroredState(Context context, HolderType holder, boolean hasError);
}
