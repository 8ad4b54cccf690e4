package org.dorvorix.core.views.accountlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.model.Account;
import org.dorvorix.core.views.account.SelectableAccountView;

public class SelectableAccountListAdapter extends ArrayAdapter<Account> {

    private List<Account> accountList;
    private boolean isSingleChoiceEnabled;
    private AccountSelectedListener accountSelectedListener;

    public SelectableAccountListAdapter(Context context, List<Account> accountList) {
        // The layout resource -1 is never used, because getView builds its own views.
        super(context, -1, accountList);
        // The caller's list is kept and each account's selected flag is changed in place, so the
        // caller sees the selection directly.
        this.accountList = accountList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Account account = getItem(position);
        final SelectableAccountView accountView;

        // Recycled views of another type are replaced. A null convertView also fails the
        // instanceof check.
        if (convertView == null || !(convertView instanceof SelectableAccountView)) {
            convertView =  new SelectableAccountView(getContext());
        }

        accountView = (SelectableAccountView) convertView;
        accountView.setData(account);
        // A new listener is set on every bind, so a recycled view always acts on the account and
        // position it currently shows.
        accountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The toggle is based on what the checkbox currently shows, not on the model.
                boolean isChecked = !accountView.isChecked();

                if(isSingleChoiceEnabled) {
                    // Single choice clears every other account and redraws the list. The listener
                    // is called even when the tap deselects the account.
                    setSingleItemChecked(isChecked, account);

                    if(accountSelectedListener != null) {
                        accountSelectedListener.onAccountSelected(account);
                    }
                } else {
                    // Multi choice updates this view and the model directly, without redrawing the
                    // list.
                    accountView.setChecked(isChecked);
                    accountList.get(position).setSelected(isChecked);
                }
            }
        });

        return convertView;
    }

    /**
     * a single choice selection handler
     *
     * @param isChecked indicator if the checkbox is selected or deselected
     * @param selectedAccount the account whose selection changes, all others get deselected
     */
    private void setSingleItemChecked(boolean isChecked, Account selectedAccount) {
        for (Account account : accountList) {
            // Compared by identity, so only this exact instance keeps its flag.
            if (account == selectedAccount) {
                account.setSelected(isChecked);

            } else {
                account.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * checks if at least one account is selected
     *
     * @return true if at least one account is selected, otherwise false
     */
    public boolean isAtLeastOneAccountSelected() {
        for (Account account : accountList) {
            if (account.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * gets all selected accounts that represents by the id of the account
     *
     * @return a selected account id's list, accounts selection can be empty
     */
    public List<Long> getSelectedCardIdList() {
        List<Long> cardIdList = new ArrayList<>();
        for (Account account : accountList) {
            if (account.isSelected()) {
                // Ids follow list order; duplicate ids in the list are kept.
                cardIdList.add(Long.valueOf(account.getId()));
            }
        }
        return cardIdList;
    }

    /**
     * Sets All items checked
     *
     * @param isChecked if the parameter is true, all items checked
     */
    public void setAllItemsChecked(boolean isChecked) {
        for (Account account : accountList) {
            account.setSelected(isChecked);
        }
        notifyDataSetChanged();
    }

    public void setSingleChoiceEnabled(boolean isSingleChoiceEnabled) {
        this.isSingleChoiceEnabled = isSingleChoiceEnabled;
    }

    public void setAccountSelectedListener(AccountSelectedListener accountSelectedListener) {
        this.accountSelectedListener = accountSelectedListener;
    }

    public interface AccountSelectedListener {
        void onAccountSelected(Account account);
    }
}
