/*
 * Receives each list a PublishedResultsCallbackFilter publishes.
 */
package org.dorvorix.core.components.dropdown;

import java.util.List;

public interface OnPublishedResultsListener<ItemType> {
    public void notifyOnPublished(List<ItemType> filtered);
}
