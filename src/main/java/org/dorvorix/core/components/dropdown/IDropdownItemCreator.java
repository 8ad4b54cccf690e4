/*
 * Turns typed search text into a new item; the popup treats null as none.
 */
package org.dorvorix.core.components.dropdown;

public interface IDropdownItemCreator<ItemType> {
  ItemType createItem(String newItemName);
}
