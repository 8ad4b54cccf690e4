/*
 * Vertical layout that shows an item list whose rows carry a delete button, plus an optional
 * header and footer and a bottom footer, all taken from XML attributes. The list sits in an inner
 * container above a weighted spacer. onMeasure moves the bottom footer between the list's footer
 * slot and this layout, so the footer stays at the bottom when the list is short and scrolls after
 * the last row when the list is long. Item changes go through the list's adapter, and removals
 * notify the registered IRemoveItemListeners before the interaction listener.
 */
package org.dorvorix.core.components.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;

public abstract class DynamicItemsListView<ItemType> extends LinearLayout {
    private int listHeaderId;
    private int listFooterId;
    private int bottomFooterId;
    private View spacer;
    private int spacerBackgroundColor;
    private LinearLayout container;
    private ViewGroup bottomFooterContainer;
    private View bottomFooter;
    /**
     * True while bottomFooter is a direct child of this layout rather than of
     * bottomFooterContainer inside the list.
     */
    boolean isFooterExternal;

    public ItemsListViewInterface<ItemType> list;
    private IListContentInteraction interactionListener;
    public List<IRemoveItemListener<ItemType>> listeners = new ArrayList<IRemoveItemListener<ItemType>>();


    // ------------ constructors -----------------------------------------

    public DynamicItemsListView(Context context) {
        this(context, null);
    }

    public DynamicItemsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initAttrs runs first because createItemsList, through initStaticPartIds, reads the
        // header, footer and bottom footer ids that it sets.
        initAttrs(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        // createItemsList is overridable and is called from the constructor, so an override runs
        // before the subclass's own field initialisers.
        list = createItemsList(context);

        container.addView((View) list, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        spacer = new LinearLayout(context);
        spacer.setBackgroundColor(spacerBackgroundColor);
        // Zero height with weight 1 makes the spacer take whatever height the list leaves in the
        // container, painted with spacerBackgroundColor.
        container.addView(spacer, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        this.addView(container, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicItemsListView);
        spacerBackgroundColor = a.getColor(R.styleable.DynamicItemsListView_spacerBackgroundColor,
                context.getResources().getColor(android.R.color.transparent));
        // -1 marks an attribute that is not set. The add methods below skip it, and the bottom
        // footer falls back to an empty View.
        listHeaderId = a.getResourceId(R.styleable.DynamicItemsListView_listHeaderId, -1);
        listFooterId = a.getResourceId(R.styleable.DynamicItemsListView_listFooterId, -1);
        bottomFooterId = a.getResourceId(R.styleable.DynamicItemsListView_bottomFooterId, -1);
        a.recycle();
    }

    protected ItemsListViewInterface<ItemType> createItemsList(Context context) {
        ItemsListView<ItemType> list = new ItemsListView<ItemType>(getContext());
        initStaticPartIds(list, context);
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Heights from the first measure pass decide where the bottom footer goes. For example, a
        // list measuring 300 inside a 500 container leaves room, so the footer moves out of the
        // list into this layout below the container. Once the list measures 500 or more, the
        // footer goes back into the list's footer slot.
        int listHeight = ((View) list).getMeasuredHeight();
        int containerHeight = container.getMeasuredHeight();

        boolean relayoutIsHappened = false;

        if (listHeight < containerHeight) {
            if (!isFooterExternal) {
                bottomFooterContainer.removeView(bottomFooter);
                addView(bottomFooter);
                isFooterExternal = true;
                relayoutIsHappened = true;
            }
        } else if (isFooterExternal) {
            removeView(bottomFooter);
            bottomFooterContainer.addView(bottomFooter);
            isFooterExternal = false;
            relayoutIsHappened = true;
        }

        // Moving the footer changes both the list content and this layout's children, so the
        // adapter is notified to rebuild the rows and the layout is measured again with the new
        // arrangement.
        if (relayoutIsHappened) {
            resfreshListView();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void resfreshListView() {
        ItemsListAdapter<ItemType> adapter = list.getItemsListAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDivider(Drawable divider) {
        if (list != null) {
            list.getListView().setDivider(divider);
        }
    }

    public void setDividerHeight(int height) {
        if (list != null) {
            list.getListView().setDividerHeight(height);
        }
    }

    public void setHeaderFooterDividerEnabled(boolean isEnabled) {
        if (list != null) {
            list.getListView().setHeaderDividersEnabled(isEnabled);
            list.getListView().setFooterDividersEnabled(isEnabled);
        }
    }
    // ------------- list protected part IDs

    protected void initStaticPartIds(ItemsListView<ItemType> listView, Context context) {
        addListHeader(listView, context, listHeaderId);
        addListFooter(listView, context, listFooterId);
        addBottomFooter(listView, context);
    }

    private void addBottomFooter(ItemsListView<ItemType> listView, Context context) {
        // bottomFooterContainer stays in the list as a non-selectable footer for the view's whole
        // lifetime. Only bottomFooter moves in and out of it, which leaves the container empty
        // while the footer is external.
        bottomFooter = bottomFooterId != -1 ? getViewFromResource(context, bottomFooterId) : new View(context);
        bottomFooterContainer = new LinearLayout(context);
        bottomFooterContainer.addView(bottomFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.getListView().addFooterView(bottomFooterContainer, null, false);
    }

    private void addListHeader(ItemsListView<ItemType> listView, Context context,
                               int resourceId) {
        if (resourceId != -1) {
            listView.getListView().addHeaderView(getViewFromResource(context, resourceId), null, false);
        }
    }

    private void addListFooter(ItemsListView<ItemType> listView, Context context,
                               int resourceId) {
        if (resourceId != -1) {
            listView.getListView().addFooterView(getViewFromResource(context, resourceId), null, false);
        }
    }

    private View getViewFromResource(Context context, int resourceId) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(resourceId, null);
    }

    /**
     * Unlike addItem and removeItem, clearing notifies neither the remove listeners nor the
     * interaction listener.
     */
    public void clearItems() {
        list.getItemsListAdapter().clear();
    }

    public void addItem(ItemType item) {
        list.getItemsListAdapter().add(item);
        if (null != interactionListener) {
            interactionListener.onListInteraction();
        }
    }

    /**
     * Removes the item from the adapter first, then tells each remove listener, then the
     * interaction listener. Each row's delete button calls this method.
     */
    public void removeItem(final ItemType item) {
        list.getItemsListAdapter().remove(item);
        for (IRemoveItemListener<ItemType> listener : listeners) {
            listener.onRemoveItem(item);
        }

        if (null != interactionListener) {
            interactionListener.onListInteraction();
        }
    }

    public void setInteractionListener(IListContentInteraction interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setItems(final List<ItemType> items) {
        list.setItems(items);
    }

    public int getItemCount() {
        return list.getItemsListAdapter().getCount();
    }

    public boolean isEmpty() {
        return list.getItemsListAdapter().isEmpty();
    }

    public List<ItemType> getItems() {
        return list.getItems();
    }

    public void addRemoveItemListener(IRemoveItemListener<ItemType> listener) {
        listeners.add(listener);
    }

    public void removeRemoveItemListener(IRemoveItemListener<ItemType> listener) {
        listeners.remove(listener);
    }

    public boolean hasRemoveItemListener(IRemoveItemListener<ItemType> listener) {
        return listeners.contains(listener);
    }

    /**
     * The given binder is wrapped so that every row also gets its delete button wired. The item
     * layout is expected to contain a view with id buttonDelete, because bindView sets a click
     * listener on it.
     */
    public void setListItemBinder(IListItemBinder binder) {
        list.setListItemBinder(new DeleteButtonBinderWrapper(binder, this));
    }

    public void setListItemLayoutId(int itemLayoutId) {
        list.setListItemLayoutId(itemLayoutId);
    }

    /**
     * Wraps the caller's binder: it builds and binds the inner holder as usual and adds the delete
     * button handling on top.
     */
    private class DeleteButtonBinderWrapper implements IListItemBinder {

        IListItemBinder listItemBinder;
        DynamicItemsListView dynamicItemsListView;

        public DeleteButtonBinderWrapper(IListItemBinder listItemBinder, DynamicItemsListView<ItemType> itemTypeDynamicItemsListView) {
            this.listItemBinder = listItemBinder;
            this.dynamicItemsListView = itemTypeDynamicItemsListView;
        }

        @Override
        public IListItemHolder createHolder(View view) {
            DeleteButtonHolderWrapper holderWrapper = new DeleteButtonHolderWrapper(listItemBinder.createHolder(view));
            holderWrapper.deleteButton = (ImageButton) view.findViewById(R.id.buttonDelete);
            return holderWrapper;
        }

        @Override
        public void bindView(IListItemHolder holder, final Object item, boolean changed) {
            // Holders reaching this line were made by createHolder above, so the cast holds, and
            // the inner holder is unwrapped for the delegate binder.
            DeleteButtonHolderWrapper holderWrapper = (DeleteButtonHolderWrapper) holder;
            listItemBinder.bindView(holderWrapper.holder, item, changed);
            // A new listener is set on every bind, so a recycled row deletes the item it currently
            // shows and not the one it was first built for.
            holderWrapper.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dynamicItemsListView.removeItem(item);
                }
            });
        }

    }

    /**
     * Pairs the delegate binder's holder with the row's delete button.
     */
    private class DeleteButtonHolderWrapper implements IListItemHolder {
        public IListItemHolder holder;
        public ImageButton deleteButton;

        public DeleteButtonHolderWrapper(IListItemHolder holder) {
            this.holder = holder;
        }
    }

}
