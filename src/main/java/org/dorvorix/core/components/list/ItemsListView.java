/*
 * ListView subclass that keeps a row layout id and a binder and builds an ItemsListAdapter from
 * them whenever setItems supplies data. setAdapter accepts only ItemsListAdapter instances, so the
 * cached adapter is the last one accepted. Set the layout id and binder before setItems, because
 * the adapter copies both when it is created.
 */
package org.dorvorix.core.components.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.dorvorix.core.views.listview.DorvoRixListView;

public class ItemsListView<ItemType> extends DorvoRixListView implements ItemsListViewInterface<ItemType> {
    /**
     * Zero until set; read only when a new adapter is built.
     */
    protected int listItemLayoutId;
    protected IListItemBinder listItemBinder;

    private ItemsListAdapter<ItemType> itemsListAdapter;

    public ItemsListView(final Context context) {
        super(context);
    }

    public ItemsListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemsListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setListItemLayoutId(final int listItemLayoutId) {
        this.listItemLayoutId = listItemLayoutId;
    }

    @Override
    public void setListItemBinder(final IListItemBinder listItemBinder) {
        this.listItemBinder = listItemBinder;

        // Unlike the layout id, a new binder also reaches an adapter that already exists.
        if (itemsListAdapter != null) {
            itemsListAdapter.setItemBinder(listItemBinder);
        }
    }

    @Override
    public int getListItemLayoutId() {
        return listItemLayoutId;
    }

    @Override
    public IListItemBinder getListItemBinder() {
        return listItemBinder;
    }

    @Override
    public ItemsListAdapter<ItemType> getItemsListAdapter() {
        return itemsListAdapter;
    }

    @Override
    public void setItems(List<ItemType> items) {
        itemsListAdapter = createListAdapter(items);
        setAdapter(itemsListAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof ItemsListAdapter) {
            super.setAdapter(adapter);
            itemsListAdapter = (ItemsListAdapter) adapter;
        } else {
            // Any other adapter, including null, is logged and ignored, and the previous adapter
            // stays in place.
            Log.e("ItemsListView", "Incorrect Adapter!");
        }
    }

    @Override
    public List<ItemType> getItems() {
        // Requires setItems or setAdapter to have run first, since the adapter is null until then.
        return itemsListAdapter.getItems();
    }

    @Override
    public ItemsListAdapter<ItemType> createListAdapter(List<ItemType> items) {
        return new ItemsListAdapter<ItemType>(getContext(), items, listItemLayoutId, listItemBinder);
    }

    @Override
    public ListView getListView() {
        // This view is itself the list, so callers of the shared interface get it directly.
        return this;
    }
}
