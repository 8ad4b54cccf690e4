/*
 * Pages two fragments, daily and monthly security limits, under day and month tab titles. getItem
 * builds a new fragment through the tabs list. instantiateItem records whichever fragment the
 * pager actually attaches into the public fields, including one the FragmentManager already holds.
 * fillData, gatherData and initForm forward to those fields, so they work only after the pages
 * have been instantiated.
 */
package org.dorvorix.core.adapter.incontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.incontrol.SecuritySettingsDailyFragment;
import org.dorvorix.core.activity.base.incontrol.SecuritySettingsMonthlyFragment;
import org.dorvorix.core.activity.base.incontrol.model.SecuritySettingsModel;
import org.dorvorix.core.form.Form;

public class SecuritySettingsPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;
    /**
     * Titles are read from the current activity when the adapter is built, so an activity must
     * exist at that time.
     */
    private String tabTitles[] = new String[]{ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.period_day),
            ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.period_month)};

    public SecuritySettingsDailyFragment dailyLimitsFragment;
    public SecuritySettingsMonthlyFragment monthlyLimitsFragment;

    private List<ITabAction> tabs;

    public SecuritySettingsPagerAdapter(FragmentManager fm) {
        super(fm);
        initTabFragments();
    }

    /**
     * The index in tabs is the page position, with 0 for daily and 1 for monthly; PAGE_COUNT must
     * stay equal to its size.
     */
    private void initTabFragments() {
        tabs = new ArrayList<>();
        tabs.add(() -> {
            return getDailyLimits();
        });
        tabs.add(() -> {
            return getMonthlyLimits();
        });
    }

    @Override
    public Fragment getItem(int position) {
        return this.tabs.get(position).getItem();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from the FragmentManager without calling
        // getItem, so the fields are refreshed here and not only in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            dailyLimitsFragment = (SecuritySettingsDailyFragment) fragment;
        } else if (position == 1) {
            monthlyLimitsFragment = (SecuritySettingsMonthlyFragment) fragment;
        }
        return fragment;
    }

    private Fragment getDailyLimits() {
        dailyLimitsFragment = new SecuritySettingsDailyFragment();
        return dailyLimitsFragment;
    }

    private Fragment getMonthlyLimits() {
        monthlyLimitsFragment = new SecuritySettingsMonthlyFragment();
        return monthlyLimitsFragment;
    }

    /**
     * Both fragments must already exist through instantiateItem. Otherwise this throws.
     */
    public void fillData(SecuritySettingsModel model) {
        dailyLimitsFragment.fillData(model);
        monthlyLimitsFragment.loadCardLimitsData();
    }

    /**
     * Only the daily page contributes to the model and the form; the monthly page just loads card
     * limits in fillData.
     */
    public void gatherData(SecuritySettingsModel model) {
        dailyLimitsFragment.gatherData(model);
    }

    public void initForm(Form form) {
        dailyLimitsFragment.initForm(form);
    }

    private interface ITabAction {
        Fragment getItem();
    }
}
