/*
 * Android Filter that forwards each published result list to an optional callback; subclasses only
 * implement performFiltering, which must put a List in values.
 */
package org.dorvorix.core.components.dropdown;

import android.widget.Filter;

import java.util.List;

public abstract class PublishedResultsCallbackFilter<ItemType> extends Filter {
    private OnPublishedResultsListener callback;

    public void setCallback(OnPublishedResultsListener callback) {
        this.callback = callback;
    }

    public OnPublishedResultsListener getCallback() {
        return callback;
    }

    @Override
    public void publishResults(CharSequence currentText, FilterResults results) {
        // Without a callback the results are discarded.
        if (callback != null) {
            callback.notifyOnPublished((List<ItemType>) results.values);
        }
    }

    @Override
    public abstract FilterResults performFiltering(CharSequence currentText);
}
