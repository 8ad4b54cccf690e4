/*
 * Android Filter that narrows a fixed snapshot of items. An empty query publishes the whole
 * snapshot, and any other query is passed with the snapshot to the configured IFilterListStrategy.
 * The result count always equals the size of the list put in values.
 */
package org.dorvorix.core.components.list;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.components.dropdown.IFilterListStrategy;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;

public class DefaultListFilter<ItemType> extends PublishedResultsCallbackFilter<ItemType> {
    final private List<ItemType> originalItems;
    private IFilterListStrategy<ItemType> filterListStrategy;

    public DefaultListFilter(List<ItemType> items) {
        // The items are copied, so later changes to the caller's list do not alter what gets
        // filtered.
        originalItems = new ArrayList<ItemType>(items);
    }

    public void setFilterListStrategy(IFilterListStrategy<ItemType> filterListStrategy) {
        this.filterListStrategy = filterListStrategy;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (TextUtils.isEmpty(charSequence)) {
            filterResults.values = originalItems;
            filterResults.count = originalItems.size();
        } else {
            // setFilterListStrategy must have been called before a non-empty query reaches this
            // line.
            List<ItemType> list = filterListStrategy.filterList(originalItems, charSequence);
            filterResults.count = list.size();
            filterResults.values = list;
        }
        return filterResults;
    }
}
