/*
 * Callback that receives an item which is to be removed.
 */
package org.dorvorix.core.components.list;

public interface IRemoveItemListener<ItemType> {
    void onRemoveItem(ItemType item);
}
