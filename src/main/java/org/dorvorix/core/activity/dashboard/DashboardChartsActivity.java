package org.dorvorix.core.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.ViewPagerActivityBase;
import org.dorvorix.core.activity.dashboard.adapters.ChartPagerAdapter;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.model.ReportTransaction;
import org.dorvorix.core.model.enums.DashboardChartType;
import org.dorvorix.core.model.enums.DashboardScreenType;
import org.dorvorix.core.utils.PreferenceUtil;

/**
 * Dashboard charts: one page per chart (spend channels, incomes and outcomes, spend types), with
 * the tabs taken from the pager adapter's titles. The chart data has been loaded by the manager
 * before this screen starts.
 */
public class DashboardChartsActivity extends ViewPagerActivityBase<ChartPagerAdapter> {

    private static final String KEY_SHOULD_UPDATE_DASHBOARD = "key_should_dashboard_be_updated";
    private static final int REQUEST_CODE_SETTINGS = 100;

    @Override
    public int getActivityLabel() {
        return R.string.dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dashboard);
        DashboardManager.getInstance().setLastViewedDashboardScreenType(DashboardScreenType.CHART);

        ViewPager viewPager = findViewById(getViewPagerId());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.switchToListButton).setOnClickListener(v -> moveToList());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, DashboardSettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("KEY_REQUEST_CODE", REQUEST_CODE_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_SETTINGS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_charts_fragment;
    }

    @Override
    public ChartPagerAdapter createPagerAdapter() {
        return new ChartPagerAdapter(getSupportFragmentManager(), this);
    }

    /**
     * The tabs are the TabLayout's own, so the base class has no tab views to highlight.
     */
    @Override
    public List<Integer> getTabsIds() {
        return Collections.emptyList();
    }

    @Override
    public int getViewPagerId() {
        return R.id.chartsViewpager;
    }

    @Override
    public int getTabCount() {
        return 0;
    }

    /**
     * Pages follow the chart type ids: type 1 is page 0, type 3 is page 2.
     */
    @Override
    protected int obtainLastViewedPage() {
        return DashboardManager.getInstance().getLastViewedDashboardChartType().getTypeId() - 1;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        DashboardManager.getInstance().setLastViewedDashboardChartType(DashboardChartType.byTypeId(position + 1));
    }

    public void moveToSpendChannelSubcategoryList(int spendChannelId) {
        DashboardManager.getInstance().loadSpendChannelCategoryList(
                getOpenListCallback(DashboardManager.KEY_SPEND_CHANNEL_LIST), spendChannelId);
    }

    public void moveToSpendTypeSubcategoryList(int spendTypeId) {
        DashboardManager.getInstance().loadSpendTypeCategoryList(
                getOpenListCallback(DashboardManager.KEY_SPEND_TYPE_LIST), spendTypeId);
    }

    /**
     * The category list opens over the charts once its transactions have loaded, so Back returns
     * to the charts.
     */
    private RxDefaultCallback<List<ReportTransaction>> getOpenListCallback(String listToShowKey) {
        return new RxDefaultCallback<List<ReportTransaction>>() {
            @Override
            public void success(List<ReportTransaction> reportTransactions) {
                startActivity(DashboardActivity.callingIntent(DashboardChartsActivity.this, listToShowKey));
            }
        };
    }

    /**
     * The list replaces the charts once the dashboard transactions have loaded, as the list does
     * when it opens the charts.
     */
    private void moveToList() {
        DashboardManager.getInstance().loadReportTransactions(new RxDefaultCallback<List<ReportTransaction>>() {
            @Override
            public void success(List<ReportTransaction> reportTransactions) {
                Intent intent = new Intent(DashboardChartsActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                PreferenceUtil.putBoolean(KEY_SHOULD_UPDATE_DASHBOARD, false);
            }
        });
    }
}
