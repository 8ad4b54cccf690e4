/*
 * Check-box list of account items whose selection state lives in an AccountsAdapter created by
 * createListAdapter and kept in a field. The constructor sets that adapter as the
 * all-items-checked listener. It also registers a listener that recomputes the all-selected flag
 * after each single-item change, and setItemList recomputes it after new items arrive. Selection
 * queries and further listeners go straight to the adapter.
 */
package org.dorvorix.core.views.accountlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.adapter.dashboard.AccountsAdapter;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.AccountCheckListItem;
import org.dorvorix.core.views.listview.ListViewWithCheckbox;

public class MultiSelectionListView
        extends ListViewWithCheckbox<AccountCheckListItem> {

    private AccountsAdapter adapter;

    @Override
    protected ArrayAdapter<AccountCheckListItem> createListAdapter(List<AccountCheckListItem> items) {
        // The adapter is built on the app's current activity, not on this view's context.
        adapter = new AccountsAdapter(ApplicationWrapper.getApp().getCurrentActivity(), items);
        return adapter;
    }

    public MultiSelectionListView(Context context) {
        this(context, null, 0);
    }

    public MultiSelectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectionListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // The adapter must already exist here, set through createListAdapter before super returns,
        // since this line and the next dereference it.
        setOnAllItemsCheckedListener(adapter);

        adapter.addSelectionChangedListener(new AccountsAdapter.SelectionChangedListener() {
            @Override
            public void onSelectionChanged(AccountCheckListItem changedItem, boolean isSelected) {
                setIsAllItemsSelected(isAllItemsSelected());
            }

            @Override
            public void onAllItemsSelectionChanged(List<AccountCheckListItem> selectedItems, boolean isAllSelected) {
                // do nothing
            }
        });
    }

    public List<Account> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    public void setSelectedItems(List<Account> enabledCards) {
        adapter.setSelectedItems(enabledCards);
    }

    public boolean isAllItemsSelected() {
        // Compares counts, so 3 of 3 selected gives true, and an empty list gives 0 == 0, which is
        // also true.
        return adapter.getSelectedItems().size() == adapter.getAllItems().size();
    }

    @Override
    public void setItemList(List<AccountCheckListItem> itemList) {
        super.setItemList(itemList);
        setIsAllItemsSelected(isAllItemsSelected());
    }

    public void addSelectionChangedListener(AccountsAdapter.SelectionChangedListener changedListener) {
        adapter.addSelectionChangedListener(changedListener);
    }
}
