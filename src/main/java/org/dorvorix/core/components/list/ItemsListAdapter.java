/*
 * Array-backed adapter that inflates rows from a configured layout and hands holder creation and
 * binding to an IListItemBinder, reusing holders through view tags.
 */
package org.dorvorix.core.components.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ItemsListAdapter<ItemType> extends ArrayAdapter<ItemType> {
    private List<ItemType> itemObjects;
    private final Context context;
    private int itemLayoutId;
    private IListItemBinder<ItemType, IListItemHolder> itemBinder;

    public ItemsListAdapter(final Context context, final List<ItemType> items, final int itemLayoutId,
                            final IListItemBinder<ItemType, IListItemHolder> itemBinder) {
        // Resource id 0 is passed because getView inflates rows itself and never uses
        // ArrayAdapter's default view creation.
        super(context, 0, items);
        this.context = context;
        itemObjects = items;
        this.itemLayoutId = itemLayoutId;
        this.itemBinder = itemBinder;
    }

    public void setItemBinder(final IListItemBinder<ItemType, IListItemHolder> itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        IListItemHolder holder;
        View newConvertView = convertView;

        //check to see if the reused view is null or not, if is not null then reuse it
        if (convertView == null) {
            newConvertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = itemBinder.createHolder(newConvertView);
            // Storing the holder on the row lets recycled views skip createHolder.
            newConvertView.setTag(holder);
        } else {
            holder = (IListItemHolder) newConvertView.getTag();
        }

        // New and recycled rows are both rebound here, and isStrict is always true.
        itemBinder.bindView(holder, getItem(position), true);

        return newConvertView;
    }

    /**
     * Returns the list that was given to the constructor.
     */
    public List<ItemType> getItems() {
        return itemObjects;
    }
}
