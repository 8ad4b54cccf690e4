/*
 * Default binder for list rows that have an itemText TextView and an itemIcon ImageView.
 * createHolder looks these views up once, and bindView fills them from each item. Items
 * implementing HasTextAndIcon supply both the text and the icon; any other item is shown by its
 * toString text.
 */
package org.dorvorix.core.components.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.model.HasTextAndIcon;

public class DefaultListItemBinder<ItemType> implements IListItemBinder<ItemType, IListItemHolder> {

    @Override
    public IListItemHolder createHolder(View view) {
        DefaultListItemHolder result = new DefaultListItemHolder();
        fillHolder(view, result);
        return result;
    }

    /**
     * Protected so that a subclass can fill extra fields of a DefaultListItemHolder subclass after
     * these two.
     */
    protected void fillHolder(View view, DefaultListItemHolder holder) {
        holder.itemTextView = (TextView) view.findViewById(R.id.itemText);
        holder.itemIconView = (ImageView) view.findViewById(R.id.itemIcon);
    }

    @Override
    public void bindView(IListItemHolder holder, ItemType item, boolean changed) {
        if (!(holder instanceof DefaultListItemHolder)) {
            return;
        }
        DefaultListItemHolder _holder = (DefaultListItemHolder) holder;

        TextView itemTextView = _holder.itemTextView;
        ImageView itemIconView = _holder.itemIconView;

        if (item instanceof HasTextAndIcon) {
            final HasTextAndIcon hasTextAndIcon = (HasTextAndIcon) item;

            itemTextView.setText(hasTextAndIcon.getText());
            itemIconView.setImageDrawable(hasTextAndIcon.getIcon(itemIconView.getContext()));
        } else {
            itemTextView.setText(item.toString());
            // Clears the icon so a reused row does not keep the previous item's image.
            itemIconView.setImageDrawable(null);
        }

    }

}
