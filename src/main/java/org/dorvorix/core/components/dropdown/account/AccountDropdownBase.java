/*
 * An abstract dropdown for account-like search items, built on FilterDropdown. The constructors
 * chain down to a single super call, so each entry point ends up with the same arguments, only
 * some of them supplied by the caller. createFilter supplies the filtering: the data source is
 * wrapped in a DefaultListFilter whose matching compares the search text against each item's text.
 */
package org.dorvorix.core.components.dropdown.account;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.dropdown.FilterDropdown;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.SearchItem;

public abstract class AccountDropdownBase<AccountHolder extends SearchItem> extends FilterDropdown<AccountHolder>{

    public AccountDropdownBase(Context context) {
        this(context, null);
    }

    public AccountDropdownBase(Context context, AttributeSet attrs) {
        // No binders are given on this path, so both binders reach the super constructor as null.
        this(context, attrs, -1, null, null);
    }

    public AccountDropdownBase(Context context, AttributeSet attrs, int defStyleAttr, ISelectedItemBinder<AccountHolder, IListItemHolder> selectedItemBinder, AccountListItemBinderBase<AccountHolder> itemBinder) {
        // This path fixes the selected view to the account layout and passes -1 for the dropdown
        // item layout.
        this(context, attrs, defStyleAttr, R.layout.account_selected_item_view, selectedItemBinder, -1, itemBinder);
    }

    public AccountDropdownBase(Context context, AttributeSet attrs, int defStyleAttr, int selectedItemLayoutId, ISelectedItemBinder<AccountHolder, IListItemHolder> selectedItemBinder, int dropdownItemLayoutId, IListItemBinder<AccountHolder, IListItemHolder> dropdownItemBinder) {
        super(context, attrs, defStyleAttr, selectedItemLayoutId, selectedItemBinder, dropdownItemLayoutId, dropdownItemBinder, -1);
    }

    @Override
    protected PublishedResultsCallbackFilter<AccountHolder> createFilter(List<AccountHolder> dataSource) {
        DefaultListFilter<AccountHolder> listFilter = new DefaultListFilter<>(dataSource);
        // The account strategy replaces the filter's matching, so typing filters by a
        // case-insensitive substring of each item's text.
        listFilter.setFilterListStrategy(new AccountFilterListStrategy<>());
        return listFilter;
    }
}
