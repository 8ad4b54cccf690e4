/*
 * Filters a list by a subclass-defined match test and returns a new list in source order, leaving
 * the source untouched; an empty source gives an empty list.
 */
package org.dorvorix.core.components.dropdown;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultFilterListStrategyBase<ItemType> implements IFilterListStrategy<ItemType> {

    protected abstract boolean match(ItemType item, CharSequence filter);

    public List<ItemType> filterList(List<ItemType> source, CharSequence filter) {
        List<ItemType> filteredList = new ArrayList<>();

        for (ItemType item : source) {
            if (match(item, filter)) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }
}
