/*
 * Stacks two account check-box lists under one merged adapter, with the user's own accounts first
 * and supervised accounts second. Each item setter fills its list and then rebuilds and sets the
 * merged adapter, so the combined view shows the new items. Selection queries read both lists,
 * except isAllDipAccountsSelected, which reads only the first. A listener added here is registered
 * on both lists.
 */
package org.dorvorix.core.views.accountlist;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.adapter.dashboard.AccountsAdapter;
import org.dorvorix.core.model.AccountCheckListItem;
import org.dorvorix.core.views.listview.CombinedListView;
import org.dorvorix.core.views.listview.DorvoRixListView;

public class CombinedAccountSelectionListView extends CombinedListView<DorvoRixListView> {

    /**
     * Both list fields are assigned only in initListViews, so every public method here depends on
     * it having run first.
     */
    private MultiSelectionListView dipAccountListView;
    private MultiSelectionListView dipSupervisedListView;

    public CombinedAccountSelectionListView(Context context) {
        this(context, null, 0);
    }

    public CombinedAccountSelectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedAccountSelectionListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected List<DorvoRixListView> initListViews(Context context, AttributeSet attrs, int style) {
        dipAccountListView  = new MultiSelectionListView(context, attrs, style);
        dipSupervisedListView  = new MultiSelectionListView(context, attrs, style);
        dipSupervisedListView.setHeaderViewText(context.getString(R.string.all_supervised_accounts));

        // The order of this list fixes the positions used by getListTitleResource: 0 is the
        // account list and 1 is the supervised list.
        return Arrays.<DorvoRixListView>asList(dipAccountListView, dipSupervisedListView);
    }

    /**
     * Return resource id for list header text
     */
    @Override
    protected int getListTitleResource(int position) {
        switch (position) {
            case 0:
                return R.string.dorvorix_account_list_header;
            case 1:
                return R.string.my_supervised_accounts_header;
            // Positions beyond the two lists get -1 instead of a string id.
            default:
                return -1;
        }
    }

    /**
     * Set list of account items
     *
     * @param itemList account list
     */
    public void setDipAccountItems(List<AccountCheckListItem> itemList) {
        dipAccountListView.setItemList(itemList);
        setAdapter(initMergeAdapter(false));
    }

    public boolean isAllDipAccountsSelected() {
        return dipAccountListView.isAllItemsSelected();
    }

    /**
     * Set list of supervised account items
     *
     * @param itemList supervised account list
     */
    public void setDipSupervisedItems(List<AccountCheckListItem> itemList) {
        dipSupervisedListView.setItemList(itemList);
        setAdapter(initMergeAdapter(false));
    }

    public boolean isNoAccountSelected() {
        // True only when both lists have zero selected items, so 0 and 2 selected gives false.
        return dipAccountListView.getSelectedItems().size() == 0
                && dipSupervisedListView.getSelectedItems().size() == 0;
    }

    public void addSelectionChangedListener(AccountsAdapter.SelectionChangedListener changedListener) {
        dipAccountListView.addSelectionChangedListener(changedListener);
        dipSupervisedListView.addSelectionChangedListener(changedListener);
    }
}
