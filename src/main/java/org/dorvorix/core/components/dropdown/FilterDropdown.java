/*
 * Dropdown whose popup has a search field driven by a PublishedResultsCallbackFilter. Each
 * setItemList call builds a new filter through the subclass's createFilter and passes it to the
 * popup if one exists; otherwise it is kept and applied in initDropdownPopup. Opening the popup
 * resets or refills the search text, and the popup's next action ends input.
 */
package org.dorvorix.core.components.dropdown;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.FilterItemsListView;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;

public abstract class FilterDropdown<ItemType> extends DropdownBase<ItemType> {

    protected int filterDropdownPopupLayoutId = R.layout.filter_dropdown_popup;

    private PublishedResultsCallbackFilter<ItemType> filter;
    private boolean isRememberSearchValue;

    public FilterDropdown(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                          ISelectedItemBinder<ItemType, IListItemHolder> selectedItemBinder, int listItemLayoutId,
                          IListItemBinder<ItemType, IListItemHolder> listItemBinder, int filterDropdownPopupLayoutId) {
        super(context, attrs, defStyleAttr, defStyleRes, selectedItemBinder, listItemLayoutId, listItemBinder);
        // Only a positive id replaces the default popup layout; the shorter constructors pass zero
        // and null for everything after defStyleRes.
        if (filterDropdownPopupLayoutId > 0) this.filterDropdownPopupLayoutId = filterDropdownPopupLayoutId;
    }

    public FilterDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, null, 0, null, 0);
    }

    public FilterDropdown(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, defStyleRes, null, 0, null, 0);
    }

    /**
     * Change the currently filter
     *
     * @param filter new filter
     */
    public void setFilter(PublishedResultsCallbackFilter<ItemType> filter) {
        // Stored so a popup created later still receives it through initDropdownPopup.
        this.filter = filter;
        FilterDropdownPopup<ItemType> popup = getPopup();
        if (popup != null) {
            popup.setFilter(filter);
        }
    }

    @Override
    public void setItemList(List<ItemType> items) {
        // Every call replaces the previous filter with one built from the new items.
        super.setItemList(items);
        PublishedResultsCallbackFilter<ItemType> listFilter = createFilter(items);
        setFilter(listFilter);
    }

    protected abstract PublishedResultsCallbackFilter<ItemType> createFilter(final List<ItemType> items);

    @Override
    protected FilterDropdownPopup<ItemType> createDropdownPopup() {
        FilterDropdownPopup<ItemType> popup = new FilterDropdownPopup<ItemType>(getContext(), null, 0, listItemLayoutId, listItemBinder, filterDropdownPopupLayoutId);
        popup.setNextClickedCallback(new FilterItemsListView.INextClickedCallback() {
            @Override
            public void notifyOnNextClicked() {
                endInput(true);
            }
        });

        return popup;
    }

    @Override
    protected FilterDropdownPopup<ItemType> getPopup() {
        return (FilterDropdownPopup<ItemType>) super.getPopup();
    }

    @Override
    protected void initDropdownPopup() {
        super.initDropdownPopup();
        getPopup().setFilter(filter);
    }

    @Override
    public void showDropdownPopup() {
        super.showDropdownPopup();
        // With a global click listener set, the search field is left as it is.
        if(getGlobalClickListener()!= null){
            return;

        }
        final ItemType selectedItem = getSelectedItem();
        // Remembering is off by default, so the field is cleared on each open unless
        // setIsRememberSearchValue(true) was called and an item is selected. Example: with
        // remembering on and a selected item whose search value is "abc", the field opens as
        // "abc".
        if (selectedItem != null && isRememberSearchValue) {
            String valueForFilter = extractSearchValue(selectedItem);
            getPopup().setSearchValue(valueForFilter);
        } else {
            getPopup().setSearchValue("");
        }
    }


    /**
     * Called only with a non-null item; uses toString, so override it to search by another value.
     */
    protected String extractSearchValue(ItemType selectedItem) {
        return selectedItem.toString();
    }

    protected PublishedResultsCallbackFilter<ItemType> getFilter() {
        return filter;
    }

    public void setIsRememberSearchValue(boolean isRememberSearchValue) {
        this.isRememberSearchValue = isRememberSearchValue;
    }

    public int getFilterDropdownPopupLayoutId() {
        return filterDropdownPopupLayoutId;
    }

    public void setFilterDropdownPopupLayoutId(int filterDropdownPopupLayoutId) {
        // Read by createDropdownPopup, so it affects only popups created afterwards.
        this.filterDropdownPopupLayoutId = filterDropdownPopupLayoutId;
    }
}
