/*
 * Fills two account checklists (regular and supervised) and a period bar from the dashboard
 * manager, and keeps the checklist items in fields. On the details button, saveSettings gathers
 * the ticked accounts from both groups, then stores them with the list view's all-selected flag
 * and the chosen period. It then sets the shared update flag, returns RESULT_OK and finishes.
 * onCreate must find the views before the configure methods run, because both write into them.
 */
package org.dorvorix.core.activity.dashboard;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.api.utils.DashboardPreferences;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.AccountCheckListItem;
import org.dorvorix.core.model.Period;
import org.dorvorix.core.model.converters.AccountConverter;
import org.dorvorix.core.model.enums.PeriodsEnum;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.views.PeriodChooseBar;
import org.dorvorix.core.views.accountlist.CombinedAccountSelectionListView;

/**
 * Dashboard settings: which accounts and which period the dashboard lists and charts cover. The
 * choice is stored on confirm, and the dashboard screens reload when they resume.
 */
public class DashboardSettingsActivity extends BaseToolbarActivity {

    /**
     * Same string as the key DashboardChartsActivity sets to false when it opens the list;
     * confirming here sets it to true.
     */
    private static final String KEY_SHOULD_UPDATE_DASHBOARD = "key_should_dashboard_be_updated";

    /**
     * Taken when the activity is constructed; its cached account list and stored choices fill both
     * pickers.
     */
    private final DashboardManager manager = DashboardManager.getInstance();

    private CombinedAccountSelectionListView accountList;
    private PeriodChooseBar periodChooser;
    private TextView periodValue;

    /**
     * Held so saveSettings can read the ticks of both groups; null until configureAccountList runs
     * in onCreate.
     */
    private List<AccountCheckListItem> accountItems;
    private List<AccountCheckListItem> supervisedAccountItems;

    @Override
    public int getActivityLabel() {
        return R.string.dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_settings_fragment);
        setTitle(R.string.dashboard);

        accountList = findViewById(R.id.list_accounts);
        periodChooser = findViewById(R.id.period_chooser);
        periodValue = findViewById(R.id.period_value);

        configureAccountList();
        configurePeriodChooser();

        findViewById(R.id.dashboard_details_button).setOnClickListener(v -> saveSettings());
    }

    /**
     * The accounts are those the manager loaded when the dashboard started. With "all accounts"
     * stored, every account is ticked, including ones added since.
     */
    private void configureAccountList() {
        List<Account> accounts = manager.getDashboardAccountList();
        // With no cached list there are no accounts to offer, and the converter gets an empty list
        // rather than null.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        List<Account> selectedAccounts = DashboardPreferences.getInstance().isAllAccountsSelected()
                ? accounts
                : manager.getChosenAccountsFromPreferences();

        // The converter gets the full list and the selection together; its first list holds the
        // regular items and its second the supervised ones.
        Pair<List<AccountCheckListItem>, List<AccountCheckListItem>> items =
                AccountConverter.getInstance().splitAccountsToRegularAndSupervised(accounts, selectedAccounts);
        accountItems = items.first;
        supervisedAccountItems = items.second;

        accountList.setDipAccountItems(accountItems);
        accountList.setDipSupervisedItems(supervisedAccountItems);
    }

    private void configurePeriodChooser() {
        List<Period> periods = new ArrayList<>();
        // Every PeriodsEnum value becomes one choosable item, in enum order.
        for (PeriodsEnum period : PeriodsEnum.values()) {
            periods.add(new Period(period));
        }
        periodChooser.setItemList(periods);

        // The stored period is wrapped as a Period so that the selection and the label show the
        // same choice before any change.
        Period chosenPeriod = new Period(manager.checkChosenPeriod());
        periodChooser.setSelectedItem(chosenPeriod);
        periodValue.setText(chosenPeriod.getText());

        // The label follows the bar at once, but nothing is stored until confirm.
        periodChooser.setOnSelectedItemChangedListener(period -> periodValue.setText(period.getText()));
    }

    private void saveSettings() {
        List<Account> selectedAccounts = new ArrayList<>();
        addSelectedAccounts(accountItems, selectedAccounts);
        addSelectedAccounts(supervisedAccountItems, selectedAccounts);
        // Regular accounts come before supervised ones in the stored list. The all flag comes from
        // the view, so a stored "all" later ticks accounts added since.
        manager.saveChosenAccountsToPreferences(selectedAccounts, accountList.isAllDipAccountsSelected());

        Period period = periodChooser.getSelectedItem();
        // With no period selected, the previously stored period is kept.
        if (period != null) {
            manager.saveChosenPeriod(period.getCode());
        }

        // Both the flag and the result are set before finish, so they hold when the previous
        // screen resumes.
        PreferenceUtil.putBoolean(KEY_SHOULD_UPDATE_DASHBOARD, true);
        setResult(RESULT_OK);
        finish();
    }

    private void addSelectedAccounts(List<AccountCheckListItem> items, List<Account> selectedAccounts) {
        // Only ticked items are added; with nothing ticked, an empty list is stored.
        for (AccountCheckListItem item : items) {
            if (item.isSelected()) {
                selectedAccounts.add(item.getAccount());
            }
        }
    }
}
