/*
 * Stores dashboard view settings in SharedPreferences that belong to the current profile's phone.
 * These are sort kind and order, period, selected accounts, screen and chart type, and the last
 * tab per tab screen. A shared instance is created lazily and opens the file for the phone seen on
 * its first call. removeInstance drops it, so the next getInstance reopens the file for whoever is
 * logged in then. Every setter opens a fresh editor and applies it, and every getter returns a
 * fixed default when its key is absent.
 */
package org.dorvorix.core.api.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.model.enums.DashboardChartType;
import org.dorvorix.core.model.enums.DashboardScreenType;
import org.dorvorix.core.model.enums.PeriodsEnum;
import org.dorvorix.core.model.enums.TabScreenType;

/**
 * Per-user dashboard settings, one preferences file per profile phone; phone "123" reads and
 * writes "org.dorvorix.PREFERENCES.123".
 */
public class DashboardPreferences {

    /**
     * Stored as the enum name string, for example "DOWN", which is also what getTagSortOrder
     * returns when nothing is saved.
     */
    public enum SortOrder {
        UP, DOWN
    }

    public enum SortKind {
        DATE, NAME, AMOUNT
    }

    private static final String SORT_KIND = "sort_kind";
    private static final String SORT_ORDER = "sort_order";
    private static final String PERIOD = "periods";
    private static final String ACCOUNTS = "accounts";
    private static final String DASHBOARD_SCREEN_TYPE = "dashboard_screen";
    private static final String DASHBOARD_CHART_TYPE = "dashboard_chart";
    private static final String IS_ALL_ACCOUNTS_SELECTED = "is_all_selected";

    private static final String PREFS_FILE = "org.dorvorix.PREFERENCES";
    private static final String SITE_DELIMITER = ".";

    /**
     * Bound to the phone read at creation; unless removeInstance is called, a later profile keeps
     * reading and writing the earlier phone's file.
     */
    private static DashboardPreferences instance;
    private final SharedPreferences mSharedPreferences;
    /**
     * Replaced by a new editor on every write, so no pending change carries over between calls;
     * apply updates memory at once and writes to disk in the background.
     */
    private SharedPreferences.Editor mEditor;

    public static DashboardPreferences getInstance() {
        if (instance == null) {
            instance = new DashboardPreferences(
                    (Application) ApplicationWrapper.getApp(),
                    ApplicationWrapper.getApp().getProfileInfoModel().getPhone()
            );
        }
        return instance;
    }

    public static void removeInstance() {
        instance = null;
    }

    private DashboardPreferences(Context context, String phone) {
        mSharedPreferences = context.getSharedPreferences(PREFS_FILE +
                SITE_DELIMITER + phone, Context.MODE_PRIVATE);

    }

    /**
     * Removes every key in this phone's file only; other profiles' files are untouched.
     */
    public void clearPreferences() {
        mEditor = mSharedPreferences.edit();
        mEditor.clear();
        mEditor.apply();
    }

    public String getTagSortKind() {
        return mSharedPreferences.getString(SORT_KIND, String.valueOf(SortKind.DATE));
    }

    public void setTagSortKind(String sortKind) {
        mEditor = mSharedPreferences.edit();
        mEditor.putString(SORT_KIND, sortKind);
        mEditor.apply();
    }

    public String getTagSortOrder() {
        return mSharedPreferences.getString(SORT_ORDER, String.valueOf(SortOrder.DOWN));
    }

    public void setTagSortOrder(String sortOrder) {
        mEditor = mSharedPreferences.edit();
        mEditor.putString(SORT_ORDER, sortOrder);
        mEditor.apply();
    }

    public int getTagPeriod() {
        // With nothing saved the period is the month count of MONTHS12, kept as a plain int rather
        // than the enum.
        return mSharedPreferences.getInt(PERIOD, PeriodsEnum.MONTHS12.getMonthCount());
    }

    public void setTagPeriod(int period) {
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(PERIOD, period);
        mEditor.apply();
    }

    public void setTagAccounts(Set<String> accounts) {
        mEditor = mSharedPreferences.edit();
        mEditor.putStringSet(ACCOUNTS, accounts);
        mEditor.apply();
    }

    public Set<String> getTagAccount() {
        // Returns null, not an empty set, until setTagAccounts has been called at least once.
        return mSharedPreferences.getStringSet(ACCOUNTS, null);
    }

    public void setIsAllAccountsSelected(boolean isAllSelected) {
        mEditor = mSharedPreferences.edit();
        mEditor.putBoolean(IS_ALL_ACCOUNTS_SELECTED, isAllSelected);
        mEditor.apply();
    }

    public boolean isAllAccountsSelected() {
        return mSharedPreferences.getBoolean(IS_ALL_ACCOUNTS_SELECTED, false);
    }

    public DashboardScreenType getTagDashboardScreenType() {
        // The screen type is kept as its int id and turned back into the enum through byTypeId,
        // with CHART's id as the default.
        return DashboardScreenType.byTypeId(mSharedPreferences
                .getInt(DASHBOARD_SCREEN_TYPE, DashboardScreenType.CHART.getTypeId()));
    }

    public DashboardChartType getTagDashboardChartType() {
        return DashboardChartType.byTypeId(mSharedPreferences
                .getInt(DASHBOARD_CHART_TYPE, DashboardChartType.SPEND_BY_TYPE.getTypeId()));
    }

    public void setTagDashboardScreenType(int screenType) {
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(DASHBOARD_SCREEN_TYPE, screenType);
        mEditor.apply();
    }

    public void setTagDashboardChartType(int chartType) {
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(DASHBOARD_CHART_TYPE, chartType);
        mEditor.apply();
    }

    /**
     * The tab type string itself is the key, so each TabScreenType keeps its own last index;
     * getLastTab gives 0 when none is saved.
     */
    public void setLastTab(TabScreenType tabScreenType, int tab) {
        mEditor = mSharedPreferences.edit();
        mEditor.putInt(tabScreenType.getTabType(), tab);
        mEditor.apply();
    }

    public int getLastTab(TabScreenType tabScreenType) {
        return mSharedPreferences.getInt(tabScreenType.getTabType(), 0);
    }

}
