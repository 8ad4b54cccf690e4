/*
 * Maps an item list and search text to a filtered list.
 */
package org.dorvorix.core.components.dropdown;

import java.util.List;

public interface IFilterListStrategy<ItemType> {
  List<ItemType> filterList(List<ItemType> items, CharSequence text);
}
