/*
 * Shows a sortable, pull-to-refresh list of report transactions inside the dashboard activity, and
 * the activity's list key decides which list is loaded. Once the view exists, the adapter is
 * filled from lists cached by DashboardManager. onRefresh then fetches fresh data from one of
 * three Single sources, and each success passes through updateTransactionListData, which re-sorts
 * the items and stops the spinner. The sort kind and order are read from DashboardPreferences in
 * onCreate, changed by the three sort buttons and written back in onPause. Tapping a transaction
 * hands it to the activity as the completed LIST step, and the chart button loads chart data
 * before opening the charts screen.
 */
package org.dorvorix.core.activity.dashboard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.dashboard.DashboardActivity;
import org.dorvorix.core.activity.dashboard.DashboardChartsActivity;
import org.dorvorix.core.activity.dashboard.DashboardSettingsActivity;
import org.dorvorix.core.activity.dashboard.KotlinHelperKt;
import org.dorvorix.core.activity.dashboard.model.DashboardStep;
import org.dorvorix.core.activity.home.adapter.TransactionsAdapter;
import org.dorvorix.core.activity.home.model.TransactionItem;
import org.dorvorix.core.activity.home.model.TransactionPresentation;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.ReportChartDataResponseEntity;
import org.dorvorix.core.api.utils.DashboardPreferences;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.model.ReportTransaction;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.popup.PopupManager;

public class DashboardListFragment extends DorvoRixBaseFragment implements IDorvoRixFragment<DashboardActivity, DashboardStep>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initWidgets, so onResume and updateTransactionListData depend on onViewCreated
     * having already run.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sort kind and order are shared by the sort buttons, changeDrawableStateImage and
     * applyStateToImages, and persisted in onPause.
     */
    private DashboardPreferences.SortKind sortKind;
    private DashboardPreferences.SortOrder sortOrder;
    private ImageView sortDate;
    private ImageView sortName;
    private ImageView sortAmount;

    /**
     * Not created here: it is the adapter that KotlinHelperKt.configureTransactionList installs on
     * the RecyclerView, fetched back and cast.
     */
    private TransactionsAdapter transactionsAdapter;



    private RecyclerView transactionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored text must match a constant name once upper-cased, for example "DATE";
        // otherwise Enum.valueOf throws IllegalArgumentException.
        sortKind = DashboardPreferences.SortKind.valueOf(DashboardPreferences.SortKind.class, DashboardPreferences.getInstance().getTagSortKind().toUpperCase());
        sortOrder = DashboardPreferences.SortOrder.valueOf(DashboardPreferences.SortOrder.class, DashboardPreferences.getInstance().getTagSortOrder().toUpperCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the settings item appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_dashboard_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getControllerActivity().setTitle(R.string.dashboard);
        initWidgets(view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SwipeRefreshLayout.setRefreshing does not notify the listener, so the spinner is shown
        // by hand and onRefresh is called directly. The flag is cleared in moveToCharts.
        if (PreferenceUtil.getBoolean("key_should_dashboard_be_updated", false)) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        // doOnLayout defers the scroll until the list has been laid out. Clearing the selected
        // LiveData afterwards stops later resumes from scrolling again. The lambda returns
        // Unit.INSTANCE because it implements a Kotlin function type.
        Integer selectedPosition = KotlinHelperKt.findSelectedItemPosition();
        if (selectedPosition != null) {
            ViewKt.doOnLayout(transactionList, v -> {
                transactionList.smoothScrollToPosition(selectedPosition);
                KotlinHelperKt.getSelectedLiveData().setValue(null);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            moveToSettings();
        }

        return super.onOptionsItemSelected(item);
    }

    private void moveToSettings() {
        Intent intent = new Intent(getControllerActivity(), DashboardSettingsActivity.class);
        // REORDER_TO_FRONT brings an existing settings activity forward. The request code 100 is
        // passed both as the result request code and as the KEY_REQUEST_CODE extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("KEY_REQUEST_CODE", 100);
        startActivityForResult(intent, 100);
    }

    /**
     * The refresh layout and sort images must be bound before configureTransactionsRecycler. Its
     * call into updateTransactionListData touches them through applyStateToImages and
     * setRefreshing.
     */
    private void initWidgets(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        sortDate = view.findViewById(R.id.dashboard_by_date_button_image);
        sortDate.setOnClickListener(new SortButtonClickListener(DashboardPreferences.SortKind.DATE));
        sortName = view.findViewById(R.id.dashboard_by_name_button_image);
        sortName.setOnClickListener(new SortButtonClickListener(DashboardPreferences.SortKind.NAME));
        sortAmount = view.findViewById(R.id.dashboard_by_amount_button_image);
        sortAmount.setOnClickListener(new SortButtonClickListener(DashboardPreferences.SortKind.AMOUNT));

        configureTransactionsRecycler(view);

        configureChartButton(view);
    }

    private void configureTransactionsRecycler(View view) {
        transactionList = view.findViewById(R.id.transactions);
        // moveToDetails is passed as the item click callback, which is why it returns Unit.
        KotlinHelperKt.configureTransactionList(transactionList, getControllerActivity(), this::moveToDetails);
        transactionsAdapter = (TransactionsAdapter) transactionList.getAdapter();
        configureTransactionAdapter();
    }

    /**
     * Items that are not TransactionPresentation only produce an error popup. Otherwise the item
     * is put in a map under key 0 and the activity is told the LIST step is complete.
     */
    private Unit moveToDetails(TransactionItem transactionItem) {
        if (!(transactionItem instanceof TransactionPresentation)) {
            PopupManager.showNotificationPopup(R.string.other_error_type);
            return Unit.INSTANCE;
        }
        TransactionPresentation transactionPresentation = (TransactionPresentation) transactionItem;
        Map data = new HashMap<>();
        data.put(0, transactionPresentation);
        getControllerActivity().onStepComplete(getStepId(), data);
        return Unit.INSTANCE;
    }

    @Override
    public void onRefresh() {
        // Java matches case labels regardless of their order, so the leading default only catches
        // keys other than the two spend keys, including the dashboard and account history keys.
        switch (getControllerActivity().getListToShowKey()) {
            default:
                // The list and the spinner are updated only in success; the refresh spinner is
                // switched off inside updateTransactionListData.
                DashboardManager.getInstance().getLoadReportTransactionsSingle().subscribe(new RxCallbackWrapper<List<ReportTransaction>>() {
                    @Override
                    public void success(List<ReportTransaction> response) {
                        updateTransactionListData(response);
                    }
                });
                break;
            case "KEY_SPEND_TYPE_LIST":
                DashboardManager.getInstance().getLoadSpendTypeCategoryListSingle().subscribe(new RxCallbackWrapper<List<ReportTransaction>>() {
                    @Override
                    public void success(List<ReportTransaction> response) {
                        updateTransactionListData(response);
                    }
                });
                break;
            case "KEY_SPEND_CHANNEL_LIST":
                DashboardManager.getInstance().getLoadSpendChannelCategoryListSingle().subscribe(new RxCallbackWrapper<List<ReportTransaction>>() {
                    @Override
                    public void success(List<ReportTransaction> response) {
                        updateTransactionListData(response);
                    }
                });
                break;
        }
    }

    /**
     * Items are replaced before sorting so that new data follows the current sort.
     * setRefreshing(false) has no visible effect when no refresh is in progress.
     */
    private void updateTransactionListData(List<ReportTransaction> data) {
        KotlinHelperKt.setItems(transactionsAdapter, data);
        changeDrawableStateImage();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void configureChartButton(View view) {
        Button dashboardChartButton = view.findViewById(R.id.dashboard_chart_button);
        // Visible only when the list key equals KEY_DASHBOARD_LIST; for any other key the button
        // is hidden but still gets its listener.
        ViewUtils.setViewVisibility(dashboardChartButton, getControllerActivity().getListToShowKey().equals("KEY_DASHBOARD_LIST"));
        dashboardChartButton.setOnClickListener(v -> moveToCharts());
    }

    private void moveToCharts() {
        // The charts screen opens only after the chart data loads successfully. On success this
        // activity also finishes and clears the flag that onResume checks, so no automatic refresh
        // is requested.
        DashboardManager.getInstance().loadChartData(new RxDefaultCallback<ReportChartDataResponseEntity>() {
            @Override
            public void success(ReportChartDataResponseEntity response) {
                Intent intent = new Intent(getControllerActivity(), DashboardChartsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                getControllerActivity().finish();
                PreferenceUtil.putBoolean("key_should_dashboard_be_updated", false);
            }
        });
    }

    /**
     * Called after every data load and after every sort button click. The icons are updated first
     * and then the adapter contents are reordered in place.
     */
    private void changeDrawableStateImage() {
        applyStateToImages(sortKind);
        KotlinHelperKt.sort(transactionsAdapter, sortKind, sortOrder);
    }

    private void configureTransactionAdapter() {
        // The account history key leaves the adapter untouched, so nothing is re-sorted and the
        // spinner is not reset. The other keys read cached lists synchronously, with no network
        // call.
        switch (getControllerActivity().getListToShowKey()) {
            case "KEY_ACCOUNT_HISTORY_LIST":
                // The account history list keeps its current contents here
                break;
            default:
                updateTransactionListData(DashboardManager.getInstance().getReportTransactionList());
                break;
            case "KEY_SPEND_TYPE_LIST":
                updateTransactionListData(DashboardManager.getInstance().getSpendTypeCategoryList());
                break;
            case "KEY_SPEND_CHANNEL_LIST":
                updateTransactionListData(DashboardManager.getInstance().getSpendChannelCategoryList());
                break;
        }
    }

    private void applyStateToImages(DashboardPreferences.SortKind sortKind) {
        // The active button gets the red-line background and an arrow icon for sortOrder, and the
        // other two revert to a transparent background and a plain icon. For example, NAME with UP
        // gives ic_az_up on sortName, ic_calendar on sortDate and ic_coin on sortAmount.
        switch (sortKind) {
            case DATE:
                sortName.setBackgroundResource(android.R.color.transparent);
                sortName.setImageResource(R.drawable.ic_az);
                sortAmount.setBackgroundResource(android.R.color.transparent);
                sortAmount.setImageResource(R.drawable.ic_coin);
                sortDate.setBackgroundResource(R.drawable.bottom_red_line_with_grey_bg);
                switch (sortOrder) {
                    case DOWN:
                        sortDate.setImageResource(R.drawable.ic_calendar_down);
                        break;
                    case UP:
                        sortDate.setImageResource(R.drawable.ic_calendar_up);
                        break;
                }
                break;
            case NAME:
                sortDate.setBackgroundResource(android.R.color.transparent);
                sortDate.setImageResource(R.drawable.ic_calendar);
                sortAmount.setBackgroundResource(android.R.color.transparent);
                sortAmount.setImageResource(R.drawable.ic_coin);
                sortName.setBackgroundResource(R.drawable.bottom_red_line_with_grey_bg);
                switch (sortOrder) {
                    case DOWN:
                        sortName.setImageResource(R.drawable.ic_az_down);
                        break;
                    case UP:
                        sortName.setImageResource(R.drawable.ic_az_up);
                        break;
                }
                break;
            case AMOUNT:
                sortDate.setBackgroundResource(android.R.color.transparent);
                sortDate.setImageResource(R.drawable.ic_calendar);
                sortName.setBackgroundResource(android.R.color.transparent);
                sortName.setImageResource(R.drawable.ic_az);

                sortAmount.setBackgroundResource(R.drawable.bottom_red_line_with_grey_bg);
                switch (sortOrder) {
                    case DOWN:
                        sortAmount.setImageResource(R.drawable.ic_coin_down);
                        break;
                    case UP:
                        sortAmount.setImageResource(R.drawable.ic_coin_up);
                        break;
                }
                break;
        }
    }



    /**
     * A public no-argument counterpart that reloads the adapter from DashboardManager's cached
     * lists through configureTransactionAdapter.
     */
    public void updateTransactionListData() {
        configureTransactionAdapter();
    }

    @Override
    public DashboardStep getStepId() {
        return DashboardStep.LIST;
    }

    @Override
    public int getStepName() {
        return R.string.dashboard;
    }

    @Override
    public DashboardActivity getControllerActivity() {
        // The fragment must be hosted by DashboardActivity, otherwise the cast fails. getActivity
        // returns null when the fragment is detached.
        return (DashboardActivity) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // String.valueOf writes the enum constant name, which onCreate upper-cases and parses
        // back.
        DashboardPreferences.getInstance().setTagSortKind(String.valueOf(sortKind));
        DashboardPreferences.getInstance().setTagSortOrder(String.valueOf(sortOrder));
    }

    /**
     * Each sort button gets one listener bound to its kind, and every listener mutates the
     * fragment's sortKind and sortOrder.
     */
    private class SortButtonClickListener implements View.OnClickListener {
        private final DashboardPreferences.SortKind associatedSortKind;

        public SortButtonClickListener(DashboardPreferences.SortKind associatedSortKind) {
            this.associatedSortKind = associatedSortKind;
        }

        @Override
        public void onClick(View view) {
            // Choosing a new kind always starts at DOWN, and tapping the same kind again toggles
            // the order. For example, DATE/UP, tap name gives NAME/DOWN, tap name again gives
            // NAME/UP. Only the loaded items are re-sorted; nothing is fetched.
            if (sortKind != associatedSortKind) {
                sortKind = associatedSortKind;
                sortOrder = DashboardPreferences.SortOrder.DOWN;
            } else {
                sortOrder = sortOrder == DashboardPreferences.SortOrder.UP ? DashboardPreferences.SortOrder.DOWN : DashboardPreferences.SortOrder.UP;
            }
            changeDrawableStateImage();
        }
    }
}
