/*
 * Inflates the list page and fills its list view in onViewCreated with a new adapter over the
 * manager's cached income and outcome rows. On each resume, if the shared update flag is set, it
 * asks the manager to reload the chart data and refills the list once that succeeds. The list
 * field is cleared in onDestroyView, and updateList does nothing while the field is null, so a
 * load that finishes after the view is gone changes nothing.
 */
package org.dorvorix.core.activity.dashboard.fragment.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.dashboard.adapters.ChartIncomeAndSpendAdapter;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.ReportChartDataResponseEntity;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.utils.PreferenceUtil;

/**
 * Incomes and outcomes chart: one row per month from the manager's cached chart data.
 */
public class ChartIncomeAndSpendFragment extends DorvoRixBaseFragment {

    /**
     * Arguments key under which newInstance stores the page index.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private final DashboardManager manager = DashboardManager.getInstance();
    /**
     * Set only between onViewCreated and onDestroyView.
     */
    private ListView incomeAndOutcomeList = null;

    public static ChartIncomeAndSpendFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        ChartIncomeAndSpendFragment fragment = new ChartIncomeAndSpendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.dashboard_chart_income_and_outcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        incomeAndOutcomeList = view.findViewById(R.id.dashboard_income_outcome_listview);
        // Filled at once from the cached data, so the page shows without waiting for a load.
        updateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads while the update flag is set, as the other chart pages do after the settings
        // changed.
        if (PreferenceUtil.getBoolean(DashboardChartSpendByFragment.KEY_SHOULD_UPDATE_DASHBOARD, false)) {
            // The flag is read here but not reset, so every resume reloads while it stays true.
            manager.loadChartData(new RxDefaultCallback<ReportChartDataResponseEntity>() {
                @Override
                public void success(ReportChartDataResponseEntity reportChartDataResponseEntity) {
                    updateList();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so a success callback arriving after the view is destroyed skips the update and
        // does not hold the old view.
        incomeAndOutcomeList = null;
        super.onDestroyView();
    }

    private void updateList() {
        if (incomeAndOutcomeList != null) {
            // A new adapter each time, so the rows show the manager's current list.
            incomeAndOutcomeList.setAdapter(
                    new ChartIncomeAndSpendAdapter(requireActivity(), manager.getChartIncomeAndSpendList()));
        }
    }
}
