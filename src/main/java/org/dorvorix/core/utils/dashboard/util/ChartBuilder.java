/*
 * Builds donut-style pie charts from PieChartEntity lists and refills their data. The constructor
 * loads both fonts from assets once. buildPieChart creates a HolePieChart, styles it, then calls
 * setDataForPieChart, which can also be called again later to replace the data on an existing
 * chart. Slice sizes come from each entity's amount, while labels show its percentage.
 */
package org.dorvorix.core.utils.dashboard.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.model.dashboard.entity.PieChartEntity;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.dashboard.view.HolePieChart;

public class ChartBuilder {

    /**
     * Slices whose percentage is below this get an empty label, so small slices carry no text.
     */
    private final static int MINIMUM_PERCENT_TO_DRAW = 5;

    private static final String nameFontBold = "fonts/AvenirNextLTPro-Bold.otf";
    private static final String nameFontRegular = "fonts/AvenirNextLTPro-Regular.otf";

    private Typeface typefaceBold;
    private Typeface typefaceRegular;
    private Context context;

    public ChartBuilder(Context context) {
        this.context = context;
        typefaceBold = Typeface.createFromAsset(context.getAssets(), nameFontBold);
        typefaceRegular = Typeface.createFromAsset(context.getAssets(), nameFontRegular);
    }

    /**
     * Expects a non-empty list: the first entity sets the rotation, and an empty list throws
     * IndexOutOfBoundsException there.
     */
    public PieChart buildPieChart(List<PieChartEntity> pieChartEntities, String centerText){
        PieChart pieChart = new HolePieChart(context);
        pieChart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Makes the chart express values as percentages of the total.
        pieChart.setUsePercentValues(true);
        //hide description
        Description description = new Description();
        description.setText("");
        description.setTypeface(typefaceBold);
        pieChart.setDescription(description);

        //disable rotation
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        //donut
        pieChart.setDrawHoleEnabled(true);
        // The hole covers 75 percent of the radius; HolePieChartHighlighter reads this same value
        // to ignore taps inside it.
        pieChart.setHoleRadius(75f);

        // Centers the first slice on the 90-degree direction: a 20 percent slice spans 72 degrees,
        // so drawing starts at 90 - 36 = 54 and the slice runs from 54 to 126.
        pieChart.setRotationAngle(90 - pieChartEntities.get(0).getPercentage() * 3.6f / 2);

        pieChart.setDrawEntryLabels(true);

        pieChart.setEntryLabelTypeface(typefaceRegular);
        pieChart.setEntryLabelTextSize(15f);

        //center text
        pieChart.setCenterTextTypeface(typefaceBold);
        int textColorRes = AndroidUtils.resolveThemeColorRes(context, R.attr.colorOnSurface);
        pieChart.setCenterTextColor(context.getResources().getColor(textColorRes));

        pieChart.setCenterTextSize(35f);
        pieChart.setCenterText(centerText);

        int bckgRes = AndroidUtils.resolveThemeColorRes(context, android.R.attr.windowBackground);
        // The hole takes the window background color so it blends with the screen behind the
        // chart.
        pieChart.setHoleColor(context.getResources().getColor(bckgRes));

        setDataForPieChart(pieChart, pieChartEntities);

        Legend legend = pieChart.getLegend();
        legend.setTypeface(typefaceBold);
        legend.setTextSize(10f);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(10f);
        legend.setYOffset(10f);
        legend.setEnabled(false);

        return pieChart;
    }

    public void setDataForPieChart(PieChart pieChart, List<PieChartEntity> pieChartEntities) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < pieChartEntities.size(); i++) {
            String percent_sign = "";
            // Example: 3 percent gives an empty label, while 12 gives the label 12.
            if (pieChartEntities.get(i).getPercentage() >= MINIMUM_PERCENT_TO_DRAW) {
                percent_sign = String.valueOf(pieChartEntities.get(i).getPercentage());
            }
            PieEntry pieEntry = new PieEntry(MonetaryUtils.getMonetaryFloatRepresentation(pieChartEntities.get(i).getAmount()), percent_sign);
            // Keeps the source entity on the entry so a highlighted slice can be traced back to
            // it.
            pieEntry.setData(pieChartEntities.get(i));
            pieEntries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setValueTypeface(typefaceBold);
        // Values are hidden, so the percentage text in the entry label is the only text drawn on
        // slices.
        dataSet.setDrawValues(false);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setColors(prepareColors());
        dataSet.setHighlightEnabled(true);
        // Zero shift keeps a highlighted slice from moving outward.
        dataSet.setSelectionShift(0f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Highlights are cleared just before this, so a selection from the previous data does not
        // carry over; invalidate then redraws the chart with the new data.
        pieChart.invalidate();
    }

    private int[] prepareColors() {
        return context.getResources().getIntArray(R.array.colors_pie_chart);
    }
}
