/*
 * Supplies the three dashboard chart pages: position 0 is the spend-by-channel chart, 1 is income
 * and spend, and 2 is spend by category. Each page is titled from tabTitles at the same index.
 */
package org.dorvorix.core.activity.dashboard.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.dashboard.fragment.charts.ChartIncomeAndSpendFragment;
import org.dorvorix.core.activity.dashboard.fragment.charts.DashboardChartSpendByFragment;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_SPEND_BY_CHALLENGE = 0;
    private static final int PAGE_INCOME_AND_SPEND = 1;
    private static final int PAGE_SPEND_BY_CATEGORY = 2;

    /**
     * Indexed by page position, so its order must stay in step with the PAGE_ constants; a
     * position of 3 or more would run past its end.
     */
    private int[] tabTitles =
            new int[]{R.string.spend_channels, R.string.incomes_and_outcomes, R.string.spend_types};
    private Context context;

    private static final int PAGE_COUNT = 3;

    public ChartPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;

    }

    @Override
    public DorvoRixBaseFragment getItem(int position) {
        switch (position) {
            case PAGE_INCOME_AND_SPEND:
            default:
                // Any position outside 0 to 2 also lands here. Fragments receive a one-based page
                // number, position + 1. The two spend-by pages share one fragment class and differ
                // only by the string key passed in.
                return ChartIncomeAndSpendFragment.newInstance(position + 1);

            case PAGE_SPEND_BY_CATEGORY:
                return DashboardChartSpendByFragment.newInstance(position + 1, "SpendbyCategory");

            case PAGE_SPEND_BY_CHALLENGE:
                return DashboardChartSpendByFragment.newInstance(position + 1, "SpendbyChannel");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
