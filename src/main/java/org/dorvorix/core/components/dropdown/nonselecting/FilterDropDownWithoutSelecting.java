/*
 * Abstract base for filterable dropdowns that act as pickers rather than holding a choice. It
 * swaps in a text-only selected-item layout and binder. When the popup is about to show, it
 * forwards the given item straight to the change listeners.
 */
package org.dorvorix.core.components.dropdown.nonselecting;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.FilterDropdown;

public abstract class FilterDropDownWithoutSelecting<ItemType>
        extends FilterDropdown<ItemType> {

    public FilterDropDownWithoutSelecting(Context context) {
        this(context, null);
    }

    public FilterDropDownWithoutSelecting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDropDownWithoutSelecting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,
                R.layout.view_non_selecting_dropdown_selected_item,
                new NonSelectingDropdownSelectedItemBinder<>(), 0, null, 0);
    }

    @Override
    protected void onShowDropdownPopup(final ItemType selectionItem) {
        // The inherited popup behaviour is not called here; only the listeners are notified.
        triggerOnChangedListeners(selectionItem);
    }
}
