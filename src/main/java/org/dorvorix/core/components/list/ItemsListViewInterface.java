/*
 * Contract shared by the plain and filtering list views for setting the row layout and binder,
 * supplying items and reaching the underlying ListView.
 */
package org.dorvorix.core.components.list;

import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public interface ItemsListViewInterface<ItemType> {
    void setListItemLayoutId(int listItemLayoutId);

    void setListItemBinder(IListItemBinder binder);

    int getListItemLayoutId();

    IListItemBinder getListItemBinder();

    ItemsListAdapter<ItemType> getItemsListAdapter();

    void setItems(List<ItemType> items);

    /**
     * Builds an adapter for the given items without installing it.
     */
    ItemsListAdapter<ItemType> createListAdapter(List<ItemType> items);

    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    List<ItemType> getItems();

    ListView getListView();
}
