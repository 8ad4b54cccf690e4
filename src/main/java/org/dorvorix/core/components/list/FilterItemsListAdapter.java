/*
 * ItemsListAdapter whose content is replaced by the results a PublishedResultsCallbackFilter
 * publishes. setFilter installs an OnPublishedResultsListenerWrapper as the filter's callback.
 * When results arrive, the wrapper swaps the adapter's items, sends the matching data-set
 * notification, and then passes the results on to whatever callback the filter had before.
 */
package org.dorvorix.core.components.list;

import android.content.Context;
import android.widget.Filter;

import java.util.List;

import org.dorvorix.core.components.dropdown.OnPublishedResultsListener;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;

public class FilterItemsListAdapter<ItemType> extends ItemsListAdapter {

    private PublishedResultsCallbackFilter<ItemType> filter;

    public FilterItemsListAdapter(Context context, List objects, int itemLayoutId, IListItemBinder binder) {
        super(context, objects, itemLayoutId, binder);
    }

    public void setItems(List<ItemType> items) {
        // Drops every current item before adding the new ones. The list that already backs this
        // adapter is left as it is, since clearing it would empty the items too.
        if (items == getItems()) {
            return;
        }
        clear();
        addAll(items);
    }

    public void setFilter(PublishedResultsCallbackFilter<ItemType> filter) {
        if (filter != null) {
            OnPublishedResultsListener<ItemType> value = filter.getCallback();
            // If the filter's callback is already a wrapper, from this adapter or another
            // FilterItemsListAdapter, its inner callback is taken instead. Wrappers then never
            // nest, and the earlier adapter stops receiving results.
            if (value instanceof FilterItemsListAdapter.OnPublishedResultsListenerWrapper) {
                value = ((FilterItemsListAdapter.OnPublishedResultsListenerWrapper) value).callback;
            }
            filter.setCallback(new OnPublishedResultsListenerWrapper(value));
        }
        this.filter = filter;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class OnPublishedResultsListenerWrapper implements OnPublishedResultsListener<ItemType> {
        private final OnPublishedResultsListener<ItemType> callback;

        public OnPublishedResultsListenerWrapper(OnPublishedResultsListener<ItemType> callback) {
            this.callback = callback;
        }

        @Override
        public synchronized void notifyOnPublished(List<ItemType> items) {
            setItems(items);
            // An empty result invalidates the data set, while a non-empty one only reports a
            // change. Either way, the original callback then receives the same list.
            if (items.size() == 0) {
                notifyDataSetInvalidated();
            } else {
                notifyDataSetChanged();
            }
            if (callback != null) {
                callback.notifyOnPublished(items);
            }

        }
    }
}
