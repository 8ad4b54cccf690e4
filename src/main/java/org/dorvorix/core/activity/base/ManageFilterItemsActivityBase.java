/*
 * Base activity showing a searchable, filterable list with an optional add-item header. On
 * creation it sets the layout and configures the list view from subclass-supplied layout, title
 * and binder. It then starts an asynchronous load and sets up the header. Loaded items are kept in
 * itemsList and sorted by the subclass comparator, then given to the list view with a subclass
 * filter. They are filtered at once by any search text already typed. A tapped position is mapped
 * back into itemsList and the item is passed to onItemClicked.
 */
package org.dorvorix.core.activity.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.FilterItemsListView;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;

public abstract class ManageFilterItemsActivityBase<ItemType> extends BaseToolbarActivity implements IListItemsManager<ItemType> {

    private FilterItemsListView<ItemType> filterItemsListView;
    /**
     * Null until the first load succeeds; the click listener indexes into it by position.
     */
    private List<ItemType> itemsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_filter_items);

        // The list view must be configured first, because the load's success callback writes into
        // it.
        initFilterListView();
        loadItemsList();
        initOnAddItemHeaderListener();
    }

    @LayoutRes
    protected abstract int getListItemLayoutId();

    @StringRes
    protected abstract int getAddButtonTitle();

    protected abstract Single<List<ItemType>> getListViewItemsLoader();

    protected abstract IListItemBinder<ItemType, IListItemHolder> getListItemBinder();

    private void initFilterListView() {
        filterItemsListView = findViewById(R.id.filter_items_list);
        // A subclass returning -1 gets the default payee item layout, and likewise the default
        // add-button title on the next line.
        filterItemsListView.setListItemLayoutId(getListItemLayoutId() == -1 ? R.layout.payee_list_item : getListItemLayoutId());
        filterItemsListView.setAddNewItemTitle(getAddButtonTitle() == -1 ? R.string.add_payee_button : getAddButtonTitle());
        // The clicked position is used directly as an index into the sorted itemsList.
        filterItemsListView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(itemsList.get(position)));

        filterItemsListView.setListItemBinder(getListItemBinder());
    }

    protected void loadItemsList() {
        getListViewItemsLoader()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxDefaultCallback<List<ItemType>>() {
                    @Override
                    public void success(List<ItemType> payees) {
                        ManageFilterItemsActivityBase.this.itemsList = payees;
                        // Sorts in place; payees is the same list object, so setFilter and
                        // setItems receive the sorted order.
                        Collections.sort(ManageFilterItemsActivityBase.this.itemsList, createListSorting());
                        filterItemsListView.setFilter(createFilter(payees));
                        filterItemsListView.setItems(payees);

                        String filterText = filterItemsListView.getSearchValueEditText().getText().toString();
                        // Re-applies text typed before the load finished. For example, if "ab" was
                        // typed during loading, the new list shows only matches for "ab".
                        filterItemsListView.getItemsListAdapter().getFilter().filter(filterText);
                    }
                });
    }

    /**
     * Builds the search filter from the full loaded list, which is already sorted when this is
     * called.
     */
    protected abstract PublishedResultsCallbackFilter<ItemType> createFilter(List<ItemType> payees);

    protected abstract Comparator<ItemType> createListSorting();

    private void initOnAddItemHeaderListener() {
        filterItemsListView.setAddItemHeaderVisibility(isAddItemHeaderVisible());
        filterItemsListView.setAddItemHeaderClickListener(getAddItemClickListener());
    }
}
