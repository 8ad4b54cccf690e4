/*
 * Binds list rows by writing each item's toString() into the row's text view; createHolder looks
 * that view up once so bindView can reuse it.
 */
package org.dorvorix.core.components.binders;

import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.DefaultListItemHolder;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;

public class DefaultCustomItemBinder<ItemType> implements IListItemBinder<ItemType, IListItemHolder> {

    @Override
    public IListItemHolder createHolder(View itemView) {
        DefaultListItemHolder holder = new DefaultListItemHolder();
        holder.itemTextView = itemView.findViewById(R.id.custom_item_text_view);

        return holder;
    }

    @Override
    public void bindView(IListItemHolder holder, ItemType item, boolean selected) {
        // Holders reaching here must come from createHolder, since the cast fails on any other
        // IListItemHolder; the selected flag is not used.
        DefaultListItemHolder singleChoiceHolder = (DefaultListItemHolder)holder;

        String itemText = item.toString();
        singleChoiceHolder.itemTextView.setText(itemText);
    }
}
