/*
 * Compound view that inflates a search field, a clear button, an optional add-new-item header and
 * an inner ItemsListView, and filters the list as the user types. Text changes go from the
 * EditText through SearchItemNameTextWatcher to the current adapter's Filter, and the clear button
 * empties the field and hides itself. Most list configuration calls are forwarded to the inner
 * list, but setItems replaces the inner list's adapter with a FilterItemsListAdapter that carries
 * the filter stored by setFilter. Set the layout, binder and filter before setItems, because each
 * new adapter copies them when it is created.
 */
package org.dorvorix.core.components.list;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;

public class FilterItemsListView<ItemType> extends LinearLayout implements ItemsListViewInterface<ItemType> {
    private TextView addNewItemTextView;
    private EditText searchValueEditText;
    private ImageButton clearButton;

    private ItemsListView<ItemType> itemsList;
    private PublishedResultsCallbackFilter<ItemType> filter;
    private LinearLayout addNewItemHeader;

    private INextClickedCallback callback;

    /**
     * Default layout, replaced only when the four-argument constructor gets a positive id.
     */
    private int filterItemsListLayoutId = R.layout.manage_items_layout;

    public FilterItemsListView(Context context) {
        this(context, null);
    }

    public FilterItemsListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterItemsListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FilterItemsListView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int filterItemsListLayoutId) {
        super(context, attrs, defStyleAttr);

        // Zero or negative ids keep the default; the shorter constructors pass 0.
        if (filterItemsListLayoutId > 0) {
            this.filterItemsListLayoutId = filterItemsListLayoutId;
        }

        init();
    }

    /**
     * Inflates the layout into this view and wires up its children, so whichever layout is used
     * must contain every id looked up here; getContext() must be an Activity or the cast throws
     * ClassCastException.
     */
    private void init() {
        final Activity activityContext = (Activity) getContext();
        final View rootView = activityContext.getLayoutInflater().inflate(filterItemsListLayoutId, this);

        searchValueEditText = (EditText) rootView.findViewById(R.id.search_item_name_edit);
        itemsList = (ItemsListView) rootView.findViewById(R.id.itemsList);
        clearButton = (ImageButton) rootView.findViewById(R.id.clear_button);

        clearButton.setOnClickListener(new ClearButtonClickListener(searchValueEditText));

        addNewItemTextView = (TextView) rootView.findViewById(R.id.add_new_item_text);
        addNewItemHeader = (LinearLayout) rootView.findViewById(R.id.add_new_item_layout);
        // The field starts empty, so the clear button starts hidden; INVISIBLE rather than GONE
        // keeps its space in the layout.
        setClearButtonVisibility(false);

        searchValueEditText.addTextChangedListener(new SearchItemNameTextWatcher(this));

        // Returning true marks every editor action as handled; only the Next action reaches the
        // callback, and only when one is registered.
        searchValueEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT && callback != null) {
                callback.notifyOnNextClicked();
            }
            return true;

        });
    }

    public void setAddItemHeaderVisibility(final boolean isVisible) {
        addNewItemHeader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setAddItemHeaderClickListener(final OnClickListener onClickListener) {
        addNewItemHeader.setOnClickListener(onClickListener);
    }

    public EditText getSearchValueEditText() {
        return searchValueEditText;
    }

    private void setClearButtonVisibility(final boolean isVisible) {
        clearButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSearchValue(final CharSequence searchValue) {
        searchValueEditText.setText(searchValue);
    }

    public void setAddNewItemTitle(final int titleResourceId) {
        addNewItemTextView.setText(titleResourceId);
    }

    @Override
    public void setListItemLayoutId(int listItemLayoutId) {
        itemsList.setListItemLayoutId(listItemLayoutId);
    }

    @Override
    public void setListItemBinder(IListItemBinder listItemBinder) {
        itemsList.setListItemBinder(listItemBinder);
    }

    @Override
    public int getListItemLayoutId() {
        return itemsList.getListItemLayoutId();
    }

    @Override
    public IListItemBinder getListItemBinder() {
        return itemsList.getListItemBinder();
    }

    @Override
    public FilterItemsListAdapter<ItemType> getItemsListAdapter() {
        // Casts the inner list's adapter; returns null until setItems has run, and the cast relies
        // on setItems having installed a FilterItemsListAdapter.
        return (FilterItemsListAdapter) itemsList.getItemsListAdapter();
    }

    public void setFilter(final PublishedResultsCallbackFilter<ItemType> filter) {
        // Kept so that adapters built later by createListAdapter receive it; the current adapter,
        // if there is one, gets it at once.
        this.filter = filter;

        final FilterItemsListAdapter<ItemType> itemsListAdapter = getItemsListAdapter();

        if (itemsListAdapter != null) {
            itemsListAdapter.setFilter(filter);
        }
    }

    @Override
    public void setItems(List<ItemType> items) {
        // The inner list first builds a plain ItemsListAdapter, which the next line replaces with
        // a filtering one.
        itemsList.setItems(items);
        itemsList.setAdapter(createListAdapter(items));
    }

    @Override
    public FilterItemsListAdapter<ItemType> createListAdapter(List<ItemType> items) {
        final FilterItemsListAdapter<ItemType> adapter = new FilterItemsListAdapter<ItemType>(
                getContext(), items, itemsList.getListItemLayoutId(), itemsList.getListItemBinder());
        adapter.setFilter(filter);

        return adapter;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemsList.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public List<ItemType> getItems() {
        return itemsList.getItems();
    }

    /**
     * Runs the adapter's Filter with the constraint, which Android's Filter does asynchronously;
     * does nothing when there is no adapter yet or it has no Filter.
     */
    public void filter(final CharSequence constraint) {
        final FilterItemsListAdapter<ItemType> adapter = getItemsListAdapter();

        if (adapter != null) {
            final Filter adapterFilter = adapter.getFilter();

            if (adapterFilter != null) {
                adapterFilter.filter(constraint);
            }
        }
    }

    @Override
    public ListView getListView() {
        return itemsList;
    }

    private class ClearButtonClickListener implements OnClickListener {
        private EditText editText;

        public ClearButtonClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View view) {
            // Clearing the text also fires the watcher, which refilters with an empty constraint.
            editText.setText("");
            setClearButtonVisibility(false);
        }
    }

    /**
     * Refilters on every edit and shows the clear button only while the field holds text.
     */
    protected class SearchItemNameTextWatcher implements TextWatcher {
        protected FilterItemsListView searchListView;
        public SearchItemNameTextWatcher(FilterItemsListView searchListView) {
            this.searchListView = searchListView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            final FilterItemsListAdapter itemsListAdapter = searchListView.getItemsListAdapter();

            if (itemsListAdapter != null) {
                final Filter filter = itemsListAdapter.getFilter();
                if (filter != null) {
                    filter.filter(charSequence);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty treats null and zero-length text alike, so the button hides once
            // the last character is deleted.
            boolean isVisible = !TextUtils.isEmpty(s);
            setClearButtonVisibility(isVisible);
        }
    }

    public interface INextClickedCallback {
        void notifyOnNextClicked();
    }

    /**
     * Only one callback is kept; a later call replaces it, and null stops the notifications.
     */
    public void setNextClickedCallback(INextClickedCallback callback) {
        this.callback = callback;
    }
}
