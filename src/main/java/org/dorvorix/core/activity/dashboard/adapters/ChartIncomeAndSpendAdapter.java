/*
 * Binds one list row per month, showing income and spend as two progress bars scaled to a shared
 * maximum, a localized month title, both amounts with the currency symbol, and their net
 * difference coloured by sign. The constructor fixes the scale once from the whole list, so bars
 * in different rows are comparable. getView recycles rows through a tag-held ViewHolder and then
 * fills it from the model at that position. Colour and net amount travel from the difference
 * helpers back to the row through a small String-keyed map.
 */
package org.dorvorix.core.activity.dashboard.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.language.extension.ResourcesKt;
import org.dorvorix.core.model.ChartIncomeAndSpendModel;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.MonetaryUtils;

public class ChartIncomeAndSpendAdapter extends BaseAdapter {
    /**
     * Keys into the map built by getTotalAmountAndColor; the colour sits there as a long beside
     * the amount and is narrowed back with intValue when applied.
     */
    private static final String KEY_AMOUNT = "Amount";
    private static final String KEY_COLOR = "Color";
    private static final int MAX_PROGRESS_VALUE = 100;
    private List<ChartIncomeAndSpendModel> allItems;

    private Activity context;
    private SimpleDateFormat dateFormat;
    /**
     * Multiplier from an amount to bar progress; it stays 100 when the list is null or empty.
     */
    private double scale = MAX_PROGRESS_VALUE;
    private double maxAmount = MAX_PROGRESS_VALUE;

    public ChartIncomeAndSpendAdapter(Activity activity, List<ChartIncomeAndSpendModel> allItems) {
        this.context = activity;
        this.allItems = allItems;

        if (allItems != null && !allItems.isEmpty()) {
            // The emptiness guard matters because Collections.max throws on an empty list.
            // Example: a largest absolute amount of 250 gives scale 100 / 250 = 0.4, so 250 fills
            // the bar and 100 shows as 40. If every amount is zero the division yields infinity,
            // and 0 times infinity is NaN, which the int cast turns into 0.
            this.maxAmount = getMaxValueFromList(allItems);
            this.scale = MAX_PROGRESS_VALUE / maxAmount;
        }

        configureDateFormat();
    }

    private void configureDateFormat() {
        Resources resources = context.getResources();
        Locale locale = ResourcesKt.getCurrentLocale(resources);

        // LLLL is the stand-alone month name in the current app locale, followed by the year;
        // formatting in GMT keeps the month shown independent of the device time zone.
        dateFormat = new SimpleDateFormat("LLLL yyyy", locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public int getCount() {
        return allItems != null ? allItems.size() : 0;
    }

    @Override
    public ChartIncomeAndSpendModel getItem(int position) {
        return allItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View finalView = convertView;
        // A recycled view already carries its ViewHolder tag, so only a fresh inflation has to
        // create and attach one before the cast below.
        finalView = bindViewHolder(convertView, finalView);

        ViewHolder holder = (ViewHolder) finalView.getTag();
        ChartIncomeAndSpendModel model = allItems.get(position);
        initViewHolder(holder, model);

        return finalView;
    }

    private void initViewHolder(ViewHolder holder, ChartIncomeAndSpendModel model) {
        // A null model leaves the row's views as they are.
        if (model != null) {
            String currency = model.getCurrencySymbol();

            holder.incomeProgress.setMax(MAX_PROGRESS_VALUE);
            holder.incomeProgress.setProgress(getProgressValue(model.getIncomeAmount()));

            holder.outcomeProgress.setMax(MAX_PROGRESS_VALUE);
            holder.outcomeProgress.setProgress(getProgressValue(Math.abs(model.getOutcomeAmount())));

            holder.monthTitle.setText(dateFormat.format(model.getMonthDate()));

            holder.incomeAmount
                    .setText(getCurrencyAndAmountString(currency, Math.abs(model.getIncomeAmount())));
            holder.outcomeAmount
                    .setText(getCurrencyAndAmountString(currency, Math.abs(model.getOutcomeAmount())));

            // Both amounts become absolute values there, so the net is never negative and its sign
            // shows only through the colour.
            Map<String, Long> totalAmountAndColor =
                    getTotalAmountAndColor(model.getIncomeAmount(), model.getOutcomeAmount());

            holder.totalAmount.setText(
                    getCurrencyAndAmountString(currency, totalAmountAndColor.get(KEY_AMOUNT)));
            holder.totalAmount.setTextColor(totalAmountAndColor.get(KEY_COLOR).intValue());
        }
    }

    private View bindViewHolder(View convertView, View finalView) {
        if (convertView == null) {
            finalView = context.getLayoutInflater().inflate(R.layout.dashboard_income_and_spend_item, null);
            ViewHolder holder = new ViewHolder();
            holder.monthTitle = (TextView) finalView.findViewById(R.id.dashboard_inandspend_month);
            holder.totalAmount = (TextView) finalView.findViewById(R.id.dashboard_inandspend_amount);

            holder.incomeAmount = (TextView) finalView.findViewById(R.id.dashboard_inandspend_text_in);
            holder.outcomeAmount = (TextView) finalView.findViewById(R.id.dashboard_inandspend_text_out);

            holder.incomeProgress =
                    (ProgressBar) finalView.findViewById(R.id.dashboard_inandspend_progress_in);
            holder.outcomeProgress =
                    (ProgressBar) finalView.findViewById(R.id.dashboard_inandspend_progress_out);

            finalView.setTag(holder);
        }

        return finalView;
    }

    private String getCurrencyAndAmountString(String currency, long amount) {
        return currency + " " + MonetaryUtils.getMonetaryUIStringRepresentation(amount);
    }

    private int getProgressValue(long amount) {
        // The cast truncates: with scale 0.4 an amount of 99 gives 39.6 and shows as 39.
        return (int) (amount * scale);
    }

    private Map<String, Long> getTotalAmountAndColor(long incomeAmount, long outcomeAmount) {
        Map<String, Long> totalAmountAndColor = new HashMap<>();
        incomeAmount = Math.abs(incomeAmount);
        outcomeAmount = Math.abs(outcomeAmount);

        putTotalAmountAndColor(incomeAmount, outcomeAmount, totalAmountAndColor);

        return totalAmountAndColor;
    }

    private void putTotalAmountAndColor(
            long incomeAmount,
            long outcomeAmount,
            Map<String, Long> totalAmountAndColor) {
        // Example: income 500 and outcome 800 give -300, so the else branch passes 800 as the
        // greater amount with the error colour and stores 300; equal amounts count as non-negative
        // and store 0 in the surface colour.
        long amountsDifference = incomeAmount - outcomeAmount;

        if (amountsDifference >= 0) {
            putTotalAmountAndColor(incomeAmount,
                    outcomeAmount,
                    totalAmountAndColor,
                    AndroidUtils.resolveThemeColorRes(context, R.attr.colorOnSurface));
        } else {
            putTotalAmountAndColor(outcomeAmount,
                    incomeAmount,
                    totalAmountAndColor,
                    AndroidUtils.resolveThemeColorRes(context, R.attr.colorError));
        }
    }

    private void putTotalAmountAndColor(
            long greaterAmount,
            long smallerAmount,
            Map<String, Long> totalAmountAndColor,
            int colorRes) {
        // colorRes is the colour resource resolved from the theme attribute; getColor turns it
        // into a colour int, which is widened to long so it can share the map with the amount.
        totalAmountAndColor.put(KEY_COLOR, (long) context.getResources().getColor(colorRes));
        totalAmountAndColor.put(KEY_AMOUNT, greaterAmount - smallerAmount);
    }

    private long getMaxValueFromList(List<ChartIncomeAndSpendModel> list) {
        List<Long> allAmounts = new ArrayList<>();

        for (ChartIncomeAndSpendModel item : list) {
            allAmounts.add(Math.abs(item.getIncomeAmount()));
            allAmounts.add(Math.abs(item.getOutcomeAmount()));
        }

        return Collections.max(allAmounts);
    }

    /**
     * Holds the six child views found once per inflated row, so rebinding a recycled row skips the
     * lookups.
     */
    static class ViewHolder {
        TextView monthTitle;
        TextView incomeAmount;
        TextView outcomeAmount;
        TextView totalAmount;
        ProgressBar incomeProgress;
        ProgressBar outcomeProgress;
    }
}
