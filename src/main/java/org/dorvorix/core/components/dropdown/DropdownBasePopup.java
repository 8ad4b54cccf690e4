/*
 * A popup that shows the dropdown's items in a list view and reports a tapped item through a
 * callback. init() inflates the popup layout into the content root and configures the list with
 * the item layout id and binder given to the constructor, so both must be set before it runs. On a
 * tap, the clicked item goes to the callback, the keyboard is hidden, and the popup closes.
 */
package org.dorvorix.core.components.dropdown;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.ItemsListViewInterface;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.views.popup.Popup;

public class DropdownBasePopup<ItemType> extends Popup {

    public interface DropdownCallback<ItemType> {

        void notifyItemSelected(ItemType selectedItem);
    }

    private int dropdownPopupLayoutId = R.layout.dropdown_popup;
    private ViewGroup layoutRoot;

    protected int listItemLayoutId;
    protected IListItemBinder listItemBinder;
    private ItemsListViewInterface<ItemType> itemsView;
    private DropdownCallback<ItemType> dropdownCallback;

    public DropdownBasePopup(Context context, AttributeSet attrs, int defStyleAttr,
            int dropdownPopupLayoutId,
            int listItemLayoutId,
            IListItemBinder listItemBinder) {
        super(context, attrs, defStyleAttr, true);

        // A zero or negative id keeps the default popup layout; the five-argument constructor
        // passes 0 here.
        if (dropdownPopupLayoutId > 0) {
            this.dropdownPopupLayoutId = dropdownPopupLayoutId;
        }

        this.listItemLayoutId = listItemLayoutId;

        this.listItemBinder = listItemBinder;

        this.init();
    }

    public DropdownBasePopup(Context context, AttributeSet attrs, int defStyleAttr,
            int listItemLayoutId,
            IListItemBinder listItemBinder) {
        this(context, attrs, defStyleAttr, 0, listItemLayoutId, listItemBinder);
    }

    protected void init() {
        ViewGroup contentRoot = this.getContentRootView();

        // The context is cast to Activity to get its inflater, so the popup must be built with an
        // Activity context.
        LayoutInflater layoutInflater = ((Activity) this.getContext()).getLayoutInflater();
        ViewGroup layoutRoot = (ViewGroup) layoutInflater.inflate(
                this.dropdownPopupLayoutId,
                contentRoot,
                false);
        this.layoutRoot = layoutRoot;
        contentRoot.addView(this.layoutRoot);

        // The view with id list must implement ItemsListViewInterface, since this assignment
        // relies on that type.
        this.itemsView = this.layoutRoot.findViewById(R.id.list);
        this.itemsView.setListItemLayoutId(this.listItemLayoutId);
        this.itemsView.setListItemBinder(this.listItemBinder);

        this.itemsView.setOnItemClickListener(new ItemListClickListener());
    }

    public ViewGroup getLayoutRoot() {
        return this.layoutRoot;
    }

    public void setItems(List<ItemType> items) {
        // A null list is shown as an empty one.
        if (items == null) {
            items = new ArrayList<>();
        }

        this.itemsView.setItems(items);
    }

    protected ItemsListViewInterface<ItemType> getItemsView() {
        return this.itemsView;
    }

    public void setDropdownCallback(DropdownCallback<ItemType> dropdownCallback) {
        this.dropdownCallback = dropdownCallback;
    }

    /**
     * The callback runs before the popup hides, so it sees the popup still open; the keyboard is
     * hidden and hide() runs even when no callback is set.
     */
    protected void setSelectedItem(ItemType item) {
        if (this.dropdownCallback != null) {
            this.dropdownCallback.notifyItemSelected(item);
        }

        AndroidUtils.setKeyboardVisible(this.getContext(), this.findFocus(), false);
        this.hide();
    }


    private class ItemListClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item is cast unchecked to the popup's item type.
            ItemType selectedItem = (ItemType)parent.getItemAtPosition(position);
            DropdownBasePopup.this.setSelectedItem(selectedItem);
        }
    }

}
