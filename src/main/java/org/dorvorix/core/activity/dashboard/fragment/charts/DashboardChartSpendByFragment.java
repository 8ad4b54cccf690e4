/*
 * Shows one spend breakdown on the dashboard. It draws a pie chart with a total above it and an
 * expandable list of the same entries below. Both come from the DashboardManager chart data
 * provider chosen by the title passed to newInstance. onViewCreated finds the views and then
 * builds the chart, the colours and the list, in that order. When the provider returns nothing,
 * the no-data view is shown and the chart toggle is hidden. Taps on a slice or a list row go
 * through moveToCategoryList to the activity's subcategory screens, while a tap on the other slice
 * opens or closes that group in the list. On resume, fresh data is loaded when a preference flag
 * asks for it, and both views are updated.
 */
package org.dorvorix.core.activity.dashboard.fragment.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.dashboard.DashboardChartsActivity;
import org.dorvorix.core.activity.dashboard.adapters.ChartSpendByAdapter;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.ReportChartDataResponseEntity;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.model.dashboard.entity.PieChartEntity;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.utils.dashboard.util.ChartBuilder;
import org.dorvorix.core.utils.dashboard.util.entity.PieChartEntityComparator;
import org.dorvorix.core.utils.dashboard.util.entity.PieChartSortKind;
import org.dorvorix.core.views.SquareImageButton;

public class DashboardChartSpendByFragment extends DorvoRixBaseFragment {

    /**
     * Bundle key for the page number; this class only writes it, in newInstance.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Preference flag checked on every resume; while it stays true, chart data is reloaded each
     * time the fragment resumes.
     */
    public static final String KEY_SHOULD_UPDATE_DASHBOARD = "key_should_dashboard_be_updated";

    private final DashboardManager manager = DashboardManager.getInstance();
    private LinearLayout noDataView = null;
    private TextView aboveChartText = null;
    private LinearLayout chartLayout = null;
    private ExpandableListView categoryList = null;
    private SquareImageButton toggleChartVisibility = null;

    private PieChart chart = null;
    private DashboardManager.ChartDataProvider chartDataProvider = null;
    private ChartSpendByAdapter categoriesListAdapter = null;
    /**
     * Entry name to colour; rebuilt on each list update and handed to the list adapter.
     */
    private Map<String, Integer> colorsMap = null;
    private ChartBuilder chartBuilder;
    /**
     * Group position of the other entry in the list, as reported by the adapter; the slice handler
     * only acts on it when it is zero or more.
     */
    private int otherCategoryIndex = 0;

    /**
     * Set true when a chart is built; the toggle button flips it together with the chart layout's
     * visibility.
     */
    private boolean isChartShown = false;
    /**
     * Title from the arguments; it picks the data provider and the target screen in
     * moveToCategoryList.
     */
    private String fragmentName = null;

    /**
     * The title is stored under the class's simple name, the same key initWidgets reads to pick
     * the data provider.
     */
    public static DashboardChartSpendByFragment newInstance(int page, String title) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString(DashboardChartSpendByFragment.class.getSimpleName(), title);
        DashboardChartSpendByFragment spendByFragment = new DashboardChartSpendByFragment();
        spendByFragment.setArguments(args);
        return spendByFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.dashboard_chart_spendby_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initWidgets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getBoolean defaults to false, so without the flag a resume keeps the data already shown.
        if (PreferenceUtil.getBoolean(KEY_SHOULD_UPDATE_DASHBOARD, false)) {
            manager.loadChartData(new RxDefaultCallback<ReportChartDataResponseEntity>() {
                @Override
                public void onSuccess(ReportChartDataResponseEntity reportChartDataResponseEntity) {
                    super.onSuccess(reportChartDataResponseEntity);

                    // The view may be gone by now (page scrolled away, screen left); onViewCreated
                    // builds it again from the data just loaded.
                    if (categoryList != null) {
                        updatePieChart();
                        updateCategoryList();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        noDataView = null;
        aboveChartText = null;
        toggleChartVisibility = null;
        chartLayout = null;
        categoryList = null;
        super.onDestroyView();
    }

    public DashboardChartsActivity getControllerActivity() {
        return (DashboardChartsActivity) getActivity();
    }

    private void findViews() {
        View view = requireView();

        noDataView = view.findViewById(R.id.no_data_ui);
        aboveChartText = view.findViewById(R.id.above_chart_text);

        toggleChartVisibility = view.findViewById(R.id.dashboard_toogle_chart_visibility);
        chartLayout = view.findViewById(R.id.layout_for_chart);

        categoryList = view.findViewById(R.id.category_list);
    }

    private void initWidgets() {

        // Relies on the arguments set by newInstance.
        fragmentName = getArguments().getString(DashboardChartSpendByFragment.class.getSimpleName());

        chartDataProvider = manager.getChartDataProvider(fragmentName);
        List<PieChartEntity> data = chartDataProvider.provide();

        // The chart needs at least one entry, because configurePieChart reads the currency symbol
        // from the first one; a null or empty list shows the no-data view instead.
        if (data != null && data.size() > 0) {
            configurePieChart(data);

            isChartShown = true;
        } else {
            ViewUtils.setViewVisibility(noDataView, true);
            ViewUtils.setViewVisibility(toggleChartVisibility, false);
        }

        configureCategoryList();
        configureToogleChartBtn();
    }

    /**
     * Gives each entry the palette colour at its position and wraps with modulo: with 8 colours,
     * the tenth entry (position 9) gets colour 9 % 8 = 1. Keys are names, so a repeated name keeps
     * the colour of its last position.
     */
    private void initColorsMap(List<PieChartEntity> data) {
        colorsMap = new HashMap<>();
        int[] colorArray = getResources().getIntArray(R.array.colors_pie_chart);
        int position = 0;

        for (PieChartEntity pie : data) {
            colorsMap.put(pie.getName(), getTextColorForPosition(colorArray, position));
            position++;
        }
    }

    private int getTextColorForPosition(int[] colorArray, int position) {
        return colorArray[position % colorArray.length];
    }

    /**
     * Updates the existing chart in place; if no chart was built at view creation, chart is null
     * and nothing is drawn, even when data has since arrived.
     */
    private void updatePieChart() {
        List<PieChartEntity> pieChartEntityList = chartDataProvider.provide();

        if (pieChartEntityList != null && chart != null) {
            chartBuilder.setDataForPieChart(chart, pieChartEntityList);
            // The total above the chart follows the new amounts, as configurePieChart set it.
            if (!pieChartEntityList.isEmpty()) {
                aboveChartText.setText(
                        getString(R.string.currency_symbol_with_amount, pieChartEntityList.get(0).getCurrencySymbol(),
                                MonetaryUtils.getMonetaryUIStringRepresentation(manager.getTotalAmount(pieChartEntityList)))
                );
            }
        }
    }

    private void updateCategoryList() {
        List<PieChartEntity> data = chartDataProvider.provide();

        // Colours are assigned in the provider's order, before the sort below, and they replace
        // the map that configurePieChart built.
        initColorsMap(data);

        // Sorts the list returned by provide() in place; the comparator is given the localized
        // other-group name.
        Collections.sort(data, new PieChartEntityComparator(
                PieChartSortKind.LIST, getString(R.string.dashboard_pie_chart_other_group_name)
        ));

        categoriesListAdapter = new ChartSpendByAdapter(
                getControllerActivity(),
                R.layout.item_chart_category,
                R.layout.item_other_chart_category, data, colorsMap);

        // Kept for the pie slice handler, which expands or collapses this group.
        otherCategoryIndex = categoriesListAdapter.getOtherGroupIndex();

        categoryList.setAdapter(categoriesListAdapter);
    }

    private void configurePieChart(List<PieChartEntity> data) {
        // Needs a non-empty list; initWidgets checks this before calling.
        String currencySymbol = data.get(0).getCurrencySymbol();

        // A copy is sorted in CHART order, so the list passed in keeps its order; the total below
        // uses that unsorted list, which gives the same sum.
        List<PieChartEntity> dataForPieChart = new ArrayList<>(data);
        Collections.sort(dataForPieChart, new PieChartEntityComparator(PieChartSortKind.CHART));

        // These colours are replaced right after, when configureCategoryList calls
        // updateCategoryList and the map is built again.
        initColorsMap(dataForPieChart);

        chartBuilder = new ChartBuilder(getControllerActivity());
        chart = chartBuilder.buildPieChart(dataForPieChart, currencySymbol);
        configurePieChartListener(chart);

        chartLayout.addView(chart);

        aboveChartText.setText(
                getString(R.string.currency_symbol_with_amount, currencySymbol,
                        MonetaryUtils.getMonetaryUIStringRepresentation(manager.getTotalAmount(data)))
        );
    }

    private void configureCategoryList() {
        updateCategoryList();

        // A group whose view carries the category tag returns false, which leaves the list to
        // expand or collapse it. An untagged group opens its subcategory screen, with its row id
        // narrowed to int, and consumes the click.
        categoryList.setOnGroupClickListener((parent, categoryGroup, categoryGroupPosition, id) -> {
            final Object categoryID = categoryGroup.getTag(
                    R.id.dasboard_chart_category_item_tag);

            if (categoryID != null) {
                return false;
            } else {
                moveToCategoryList((int) id);
                return true;
            }
        });

        // Returning false after navigating leaves the list's own child-click handling in place.
        categoryList.setOnChildClickListener(
                (parent, v, groupPosition, childPosition, id) -> {
                    moveToCategoryList((int) id);
                    return false;
                });
    }

    private void configurePieChartListener(PieChart pieChart) {
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                PieChartEntity pic = (PieChartEntity) e.getData();

                // The other slice is recognised by comparing its name, ignoring case, with the
                // localized other-group string.
                if (!getString(R.string.dashboard_pie_chart_other_group_name).equalsIgnoreCase(
                        pic.getName())) {
                    moveToCategoryList((int) pic.getCategoryID());
                } else {
                    // it is other group
                    if (otherCategoryIndex >= 0) {
                        // Toggles the other group; when it expands, setSelection also scrolls the
                        // list to it.
                        if (categoryList.isGroupExpanded(otherCategoryIndex)) {
                            categoryList.collapseGroup(otherCategoryIndex);
                        } else {
                            categoryList.expandGroup(otherCategoryIndex);
                            categoryList.setSelection(otherCategoryIndex);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Maps the fragment title to a subcategory screen: SpendbyCategory goes to the spend type list
     * and SpendbyChannel to the channel list. Any other title leaves action at -1, so nothing
     * happens.
     */
    private void moveToCategoryList(int index) {
        int action = -1;
        switch (fragmentName) {
            case "SpendbyCategory":
                action = 1;
                break;
            case "SpendbyChannel":
                action = 0;
                break;
        }
        switch (action) {
            case 0:
                getControllerActivity().moveToSpendChannelSubcategoryList(index);
                break;
            case 1:
                getControllerActivity().moveToSpendTypeSubcategoryList(index);
                break;
        }
    }


    /**
     * Flips the chart layout's visibility and swaps the icon to match; isChartShown holds the
     * current state between clicks.
     */
    private void configureToogleChartBtn() {

        toggleChartVisibility.setOnClickListener(v -> {
            if (isChartShown) {
                isChartShown = false;
                chartLayout.setVisibility(View.GONE);

                toggleChartVisibility.setImageResource(R.drawable.ic_expand);
            } else {
                isChartShown = true;
                chartLayout.setVisibility(View.VISIBLE);

                toggleChartVisibility.setImageResource(R.drawable.ic_hide);
            }
        });
    }

}
