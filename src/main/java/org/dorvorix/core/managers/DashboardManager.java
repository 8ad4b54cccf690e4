/*
 * Singleton that fetches dashboard data from the API, converts it into model lists cached in its
 * own fields, and turns chart data into pie-chart slices with whole-number percentages.
 * startDashboard runs the usual flow in order: it loads the dashboard account list, reads the
 * stored screen type, loads either chart data or report transactions, and opens the matching
 * activity only on success. Each transaction, category and chart request is built from the stored
 * period and chosen account ids, read from the shared DashboardPreferences. The account list must
 * therefore be loaded before chosen ids are resolved. Network calls run off the main thread and
 * deliver results to callbacks on the Android main thread, while the getters return whatever the
 * last completed load stored.
 */
package org.dorvorix.core.managers;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.activity.dashboard.DashboardActivity;
import org.dorvorix.core.activity.dashboard.DashboardChartsActivity;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.DashboardItemList;
import org.dorvorix.core.api.entity.GetDashboardItemListRequestEntity;
import org.dorvorix.core.api.entity.GetDashboardItemListResponseEntity;
import org.dorvorix.core.api.entity.GetSpendChannelCategoryListRequestEntity;
import org.dorvorix.core.api.entity.GetSpendChannelCategoryListResponseEntity;
import org.dorvorix.core.api.entity.GetSpendTypeCategoryListRequestEntity;
import org.dorvorix.core.api.entity.GetSpendTypeCategoryListResponseEntity;
import org.dorvorix.core.api.entity.ReportChartDataRequestEntity;
import org.dorvorix.core.api.entity.ReportChartDataResponseEntity;
import org.dorvorix.core.api.utils.DashboardPreferences;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.ChartIncomeAndSpendModel;
import org.dorvorix.core.model.ChartSpendChannelModel;
import org.dorvorix.core.model.ChartSpendTypeModel;
import org.dorvorix.core.model.ReportTransaction;
import org.dorvorix.core.model.converters.ChartIncomeAndSpendConverter;
import org.dorvorix.core.model.converters.ChartSpendChannelConverter;
import org.dorvorix.core.model.converters.ChartSpendTypeConverter;
import org.dorvorix.core.model.converters.DashboardAccountConverter;
import org.dorvorix.core.model.converters.ListConverter;
import org.dorvorix.core.model.converters.ReportConverter;
import org.dorvorix.core.model.dashboard.entity.PieChartEntity;
import org.dorvorix.core.model.enums.DashboardChartType;
import org.dorvorix.core.model.enums.DashboardScreenType;
import org.dorvorix.core.model.enums.PeriodsEnum;
import org.dorvorix.core.utils.dashboard.util.entity.PieChartEntityComparator;
import org.dorvorix.core.utils.dashboard.util.entity.PieChartSortKind;

public class DashboardManager {

    public static final String KEY_DASHBOARD_LIST = "KEY_DASHBOARD_LIST";
    public static final String KEY_SPEND_CHANNEL_LIST = "KEY_SPEND_CHANNEL_LIST";
    public static final String KEY_SPEND_TYPE_LIST = "KEY_SPEND_TYPE_LIST";

    /**
     * Source keys accepted by getChartDataProvider; any other value gets an empty provider.
     */
    public static final String CHART_SPEND_BY_CHANNEL = "SpendbyChannel";
    public static final String CHART_SPEND_BY_CATEGORY = "SpendbyCategory";

    /**
     * Eagerly created single instance, so every caller shares the cached lists and the selected
     * period and accounts held below.
     */
    private static final DashboardManager instance = new DashboardManager();
    private static final DashboardPreferences preferences = DashboardPreferences.getInstance();

    /**
     * Largest number of named slices trimGroups keeps before folding the rest into the extra
     * group, so a chart shows at most nine slices.
     */
    private static final int CHART_MAX_GROUPS = 8;

    /**
     * Cached results of the last successful loads; each stays null until its load completes and is
     * replaced as a whole by the next one.
     */
    private List<ReportTransaction> reportTransactionList;
    private List<ReportTransaction> spendTypeCategoryList;
    private List<ReportTransaction> spendChannelCategoryList;

    private List<ChartSpendChannelModel> chartSpendChannelList;
    private List<ChartSpendTypeModel> chartSpendTypeList;
    private List<ChartIncomeAndSpendModel> chartIncomeAndSpendList;

    /**
     * Accounts from the last account-list load; getListAccountsFromPreferences filters this list,
     * so it must be filled before stored choices are read.
     */
    private List<Account> dashboardAccountList;
    /**
     * Currently chosen accounts, set whenever preferences are read or saved; null until one of
     * those runs.
     */
    private List<Account> accounts;
    private PeriodsEnum period;
    /**
     * Category ids stored by the category-list loaders and read back when their requests are
     * built; both are 0 until first set.
     */
    private long channelCategoryId;
    private long typeCategoryId;

    public static DashboardManager getInstance() {
        return instance;
    }

    private DashboardManager() {
    }

    /**
     * Each following step is started only from the previous step's success, so a load that does
     * not succeed leaves the dashboard unopened.
     */
    public void startDashboard(Context context) {
        loadDashboardSettingsAccountList(new RxDefaultCallback<List<Account>>() {

            @Override
            public void success(List<Account> data) {
                selectDashboardActivity(context);
            }
        });
    }

    /**
     * Screen types other than CHART and LIST fall through the switch and start nothing.
     */
    private void selectDashboardActivity(Context context) {
        DashboardScreenType dashboardScreenType = preferences.getTagDashboardScreenType();
        switch (dashboardScreenType) {
            case CHART: {
                setChartDashboardActivity(context);
                break;
            }
            case LIST: {
                setListDashboardActivity(context);
                break;
            }
        }
    }

    /**
     * Chart data is loaded and cached first, so the chart getters hold fresh lists by the time
     * DashboardChartsActivity is started.
     */
    private void setChartDashboardActivity(Context context) {
        loadChartData(
                DashboardManager.this.<ReportChartDataResponseEntity>
                        getLoadTransactionsDataCallback(context, DashboardChartsActivity.class)
        );
    }

    private void setListDashboardActivity(Context context) {
        loadReportTransactions(
                DashboardManager.this.<List<ReportTransaction>>
                        getLoadTransactionsDataCallback(context, DashboardActivity.class)
        );
    }

    /**
     * The returned callback ignores its data, which the loader has already cached, and only opens
     * the given activity; the type parameter lets one helper serve both the chart response and the
     * transaction list.
     */
    private <T> RxDefaultCallback<T> getLoadTransactionsDataCallback(final Context context, final Class<? extends DorvoRixBaseActivity> dashboardActivityClass) {
        return new RxDefaultCallback<T>() {

            @Override
            public void success(T data) {
                startDashboardActivity(context, dashboardActivityClass);
            }
        };
    }

    private void startDashboardActivity(Context context, Class<? extends DorvoRixBaseActivity> dashboardActivityClass) {
        Intent intent = new Intent(context, dashboardActivityClass);
        context.startActivity(intent);
    }

    /**
     * Rereads the stored period on every call and caches it in period as a side effect; each
     * request builder calls this, so a value saved by saveChosenPeriod applies to the next load.
     */
    public PeriodsEnum checkChosenPeriod() {
        period = PeriodsEnum.valueOf(preferences.getTagPeriod());
        return period;
    }

    /**
     * Only the month count is persisted; checkChosenPeriod later rebuilds the enum from that
     * stored value.
     */
    public void saveChosenPeriod(PeriodsEnum period) {
        this.period = period;
        preferences.setTagPeriod(period.getMonthCount());
    }

    /**
     * Returns the list from the last preference read or save without touching preferences.
     */
    public List<Account> getChosenAccounts() {
        return accounts;
    }

    /**
     * When no ids are stored, the chosen list becomes a new empty list rather than null.
     */
    public List<Account> getChosenAccountsFromPreferences() {
        Set<String> preferenceAccountIdList = preferences.getTagAccount();
        if (preferenceAccountIdList != null) {
            return getListAccountsFromPreferences(preferenceAccountIdList);
        }
        accounts = new ArrayList<>();
        return accounts;
    }

    /**
     * Keeps the loaded accounts whose id, as a string, is among the stored ids, in the order of
     * dashboardAccountList; stored ids with no loaded account are dropped. Example: stored
     * {"3","7"} with loaded accounts 7, 5, 3 gives [7, 3].
     */
    private List<Account> getListAccountsFromPreferences(Set<String> preferenceAccountIdList) {
        List<Account> list = new ArrayList<>();
        for (Account account : dashboardAccountList) {
            if (preferenceAccountIdList.contains(String.valueOf(account.getId()))) {
                list.add(account);
            }
        }
        accounts = list;
        return list;
    }

    /**
     * A null or empty list is stored as a null id set rather than an empty one; the saveCheckbox
     * flag is stored separately and is not derived from the list.
     */
    public void saveChosenAccountsToPreferences(List<Account> accountList, boolean saveCheckbox) {

        this.accounts = accountList;

        Set<String> ids = null;
        if (accountList != null && accountList.size() > 0) {
            ids = new HashSet<>();
            for (Account account : accountList) {
                ids.add(String.valueOf(account.getId()));
            }
        }
        preferences.setTagAccounts(ids);
        preferences.setIsAllAccountsSelected(saveCheckbox);
    }

    public DashboardScreenType getLastViewedDashboardScreenType() {
        return preferences.getTagDashboardScreenType();
    }

    public DashboardChartType getLastViewedDashboardChartType() {
        return preferences.getTagDashboardChartType();
    }

    public void setLastViewedDashboardScreenType(DashboardScreenType screenType) {
        preferences.setTagDashboardScreenType(screenType.getTypeId());
    }

    public void setLastViewedDashboardChartType(DashboardChartType chartType) {
        preferences.setTagDashboardChartType(chartType.getTypeId());
    }

    /**
     * The request is built from the stored period and chosen accounts at call time: a zero month
     * count is sent as null, and no chosen accounts as a null id list.
     */
    public Single<List<ReportTransaction>> getLoadReportTransactionsSingle() {
        long monthCount = checkChosenPeriod().getMonthCount();
        List<Long> idList = obtainAccountIdsFromAccountList();

        GetDashboardItemListRequestEntity entity = new GetDashboardItemListRequestEntity();
        entity.setMonthCount(monthCount == 0 ? null : monthCount);
        entity.setAccountIds(idList);

        // Conversion and caching run inside flatMap, before observeOn moves delivery to the main
        // thread, so the model list is built off the main thread.
        return Api.get().getDashboardItemsList(entity)
                .flatMap(responseEntity -> Single.fromCallable(() -> getReportTransactions(responseEntity)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Converts each item in order and replaces the cached reportTransactionList with the result.
     */
    private List<ReportTransaction> getReportTransactions(GetDashboardItemListResponseEntity responseEntity) {
        List<ReportTransaction> resultList = new ArrayList<>();
        for (DashboardItemList item : responseEntity.getDashboardItemList()) {
            resultList.add(ReportConverter.getInstance().fromApiToModel(item));
        }
        this.reportTransactionList = resultList;
        return resultList;
    }

    public void loadReportTransactions(RxDefaultCallback<List<ReportTransaction>> callback) {
        getLoadReportTransactionsSingle().subscribe(callback);
    }

    /**
     * The id is stored before the request is built because getLoadSpendChannelCategoryListSingle
     * reads it from the field; calling that method directly reuses the last id set here.
     */
    public void loadSpendChannelCategoryList(RxDefaultCallback<List<ReportTransaction>> callback, long spendChannelCategoryId) {

        this.channelCategoryId = spendChannelCategoryId;
        getLoadSpendChannelCategoryListSingle().subscribe(callback);
    }

    public Single<List<ReportTransaction>> getLoadSpendChannelCategoryListSingle() {
        long monthCount = checkChosenPeriod().getMonthCount();
        List<Long> idList = obtainAccountIdsFromAccountList();

        GetSpendChannelCategoryListRequestEntity entity = new GetSpendChannelCategoryListRequestEntity();
        entity.setAccountIds(idList);
        entity.setMonthCount(monthCount == 0 ? null : monthCount);
        entity.setSpendID(channelCategoryId);

        return Api.get().getSpendChannelCategoryList(entity)
                .map(this::getSpendChannelCategoryList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Replaces the cached channel category list with the converted items and returns that same
     * list.
     */
    private List<ReportTransaction> getSpendChannelCategoryList(GetSpendChannelCategoryListResponseEntity responseEntity) {
        spendChannelCategoryList = ListConverter.fromApiListToModelList(responseEntity.getDashboardItemList(), ReportConverter.getInstance());
        return spendChannelCategoryList;
    }

    /**
     * Same as the channel loader: the id is stored first, so that
     * getLoadSpendTypeCategoryListSingle picks it up.
     */
    public void loadSpendTypeCategoryList(RxDefaultCallback<List<ReportTransaction>> callback, long spendTypeId) {

        this.typeCategoryId = spendTypeId;
        getLoadSpendTypeCategoryListSingle().subscribe(callback);
    }

    public Single<List<ReportTransaction>> getLoadSpendTypeCategoryListSingle() {
        long monthCount = checkChosenPeriod().getMonthCount();
        List<Long> idList = obtainAccountIdsFromAccountList();

        GetSpendTypeCategoryListRequestEntity entity = new GetSpendTypeCategoryListRequestEntity();
        entity.setAccountIds(idList);
        entity.setMonthCount(monthCount == 0 ? null : monthCount);
        entity.setSpendID(typeCategoryId);

        return Api.get().getSpendTypeCategoryList(entity)
                .map(this::getSpendTypeCategoryList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Replaces the cached type category list with the converted items and returns that same list.
     */
    private List<ReportTransaction> getSpendTypeCategoryList(GetSpendTypeCategoryListResponseEntity responseEntity) {
        spendTypeCategoryList = ListConverter.fromApiListToModelList(responseEntity.getDashboardItemList(), ReportConverter.getInstance());
        return spendTypeCategoryList;
    }


    public List<ReportTransaction> getSpendChannelCategoryList() {
        return spendChannelCategoryList;
    }

    public List<ReportTransaction> getSpendTypeCategoryList() {
        return spendTypeCategoryList;
    }

    /**
     * Same request rules as the other loaders: zero months becomes null, and the id list is passed
     * through as given, including null.
     */
    private void loadChartData(RxDefaultCallback<ReportChartDataResponseEntity> callback, long monthCount, List<Long> accountIdList) {

        ReportChartDataRequestEntity entity = new ReportChartDataRequestEntity();
        entity.setMonthCount(monthCount == 0 ? null : monthCount);
        entity.setAccountIds(accountIdList);

        // The map step caches the converted chart lists but passes the raw response on, so
        // callbacks receive the API entity while the models are read through the getters.
        Api.get().getReportChartData(entity)
                .map(this::getReportChartSpendDataResponseEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private ReportChartDataResponseEntity getReportChartSpendDataResponseEntity(ReportChartDataResponseEntity responseEntity) {
        chartIncomeAndSpendList = ListConverter.fromApiListToModelList(responseEntity.getReportInsAndOutsList(), ChartIncomeAndSpendConverter.getInstance());
        chartSpendChannelList = ListConverter.fromApiListToModelList(responseEntity.getReportSpendChannelList(), ChartSpendChannelConverter.getInstance());
        chartSpendTypeList = ListConverter.fromApiListToModelList(responseEntity.getReportSpendTypeList(), ChartSpendTypeConverter.getInstance());
        return responseEntity;
    }

    /**
     * Resolves period and accounts from preferences at call time, then delegates to the private
     * overload.
     */
    public void loadChartData(RxDefaultCallback<ReportChartDataResponseEntity> callback) {

        long monthCount = checkChosenPeriod().getMonthCount();
        List<Long> idList = obtainAccountIdsFromAccountList();

        loadChartData(callback, monthCount, idList);
    }

    public List<ReportTransaction> getReportTransactionList() {
        return reportTransactionList;
    }

    public List<ChartSpendChannelModel> getChartSpendChannelList() {
        return chartSpendChannelList;
    }

    public List<ChartSpendTypeModel> getChartSpendTypeList() {
        return chartSpendTypeList;
    }

    public List<ChartIncomeAndSpendModel> getChartIncomeAndSpendList() {
        return chartIncomeAndSpendList;
    }

    /**
     * Reading preferences here also refreshes the accounts field; the result is null, not an empty
     * list, when no accounts are chosen, so requests then carry a null id list.
     */
    private List<Long> obtainAccountIdsFromAccountList() {
        List<Account> localAccountsList = getChosenAccountsFromPreferences();

        List<Long> list = null;
        if ((localAccountsList != null) && (!localAccountsList.isEmpty())) {
            list = new ArrayList<>();
            for (Account account : localAccountsList) {
                list.add(account.getId());
            }
        }
        return list;
    }

    /**
     * Wraps each channel model in a slice carrying amount, name, currency symbol and id, then
     * computes exact shares, folds small or surplus slices into one group, and rounds to whole
     * percentages. A null input yields an empty list.
     */
    public List<PieChartEntity> convertChartSpendChannelModelToPieChartData(List<ChartSpendChannelModel> chartSpendChannelList) {
        List<PieChartEntity> chartEntities = new ArrayList<>();
        if (chartSpendChannelList != null) {
            for (ChartSpendChannelModel spendChannelModel : chartSpendChannelList) {
                chartEntities.add(new PieChartEntity(spendChannelModel.getAmount(), spendChannelModel.getChannelType(), spendChannelModel.getCurrencySymbol(), spendChannelModel.getSpendChannelID()));
            }
        }
        return calculatePercentages(trimGroups(calculateRealPercentages(chartEntities)));
    }

    /**
     * Same pipeline as the channel conversion, using the spend type name and id for each slice.
     */
    public List<PieChartEntity> convertChartSpendTypeModelToPieChartData(List<ChartSpendTypeModel> chartSpendChannelType) {
        List<PieChartEntity> chartEntities = new ArrayList<>();
        if (chartSpendChannelType != null) {
            for (ChartSpendTypeModel spendTypeModel : chartSpendChannelType) {
                chartEntities.add(new PieChartEntity(spendTypeModel.getAmount(), spendTypeModel.getSpendType(), spendTypeModel.getCurrencySymbol(), spendTypeModel.getSpendTypeID()));
            }
        }
        return calculatePercentages(trimGroups(calculateRealPercentages(chartEntities)));
    }

    /**
     * Sets each slice's exact share of the summed amount, changing the list in place; for example,
     * amounts 30 and 70 give 30.0 and 70.0.
     */
    private List<PieChartEntity> calculateRealPercentages(List<PieChartEntity> chartEntities) {

        long totalAmount = getTotalAmount(chartEntities);
        for (PieChartEntity entity : chartEntities) {
            entity.setRealPercentage(entity.getAmount() / (double) totalAmount * 100);
        }
        return chartEntities;
    }

    /**
     * For a non-empty list, rounds the shares to whole percentages that total exactly 100. Each
     * slice but the last is rounded and its rounding difference accumulated; once the accumulated
     * difference reaches a whole point, that point is added to the current slice, and the last
     * slice takes whatever is left of 100. Example, in sorted order 20.4, 20.4, 20.4, 38.8: 20
     * (carry 0.4), 20 (carry 0.8), then 21 (carry 1.2 folds one point, leaving 0.2), and the last
     * gets 100 - 61 = 39.
     */
    private List<PieChartEntity> calculatePercentages(List<PieChartEntity> chartEntities) {
        // Sorting first decides which slice is last and absorbs the remainder; an empty list is
        // returned unchanged and a single slice gets 100.
        Collections.sort(chartEntities, new PieChartEntityComparator(PieChartSortKind.BY_REAL_PERCENTAGE));

        // rounding error is carried over so that the rounded percentages add up to 100
        float error = 0;
        long result = 0;

        for (int i = 0; i < chartEntities.size(); ++i) {
            long rounded;
            if (i == chartEntities.size() - 1) {
                rounded = 100 - result;
            } else {
                double realPercentage = chartEntities.get(i).getRealPercentage();
                rounded = Math.round(realPercentage);
                error += realPercentage - rounded;
                if (Math.abs(error) >= 1) {
                    rounded += Math.round(error);
                    error -= Math.round(error);
                }
                result += rounded;
            }
            chartEntities.get(i).setPercentage((int) rounded);
        }
        return chartEntities;
    }

    /**
     * Sums the raw amounts into a long; this is the denominator for the exact shares.
     */
    public long getTotalAmount(List<PieChartEntity> chartEntities) {
        long totalAmount = 0;
        for (PieChartEntity entity : chartEntities) {
            totalAmount += entity.getAmount();
        }
        return totalAmount;
    }

    /**
     * Folds slices into one extra group named by a string resource. The first pass folds any slice
     * under 5 percent and any slice already carrying that name, compared ignoring case. If more
     * than CHART_MAX_GROUPS then remain, everything after the first CHART_MAX_GROUPS in natural
     * sort order is folded too. Folded slices leave the input, join the group as subcategories,
     * and add to its amount and share. Example: shares 50, 45, 3, 2 keep 50 and 45 and add a group
     * with amount 5 and share 5.
     */
    private List<PieChartEntity> trimGroups(List<PieChartEntity> chartEntities) {
        List<PieChartEntity> result = chartEntities;
        // The group name comes from the activity currently in front, so a current activity must
        // exist when chart data is converted.
        Context currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
        String otherName = currentActivity.getString(R.string.dashboard_pie_chart_other_group_name);

        PieChartEntity otherGroup = null;
        // An explicit iterator is used so slices can be removed while the list is scanned.
        Iterator<PieChartEntity> iterator = chartEntities.iterator();
        long sizeOfGroup = 0;
        double realPercentageSum = 0;

        while (iterator.hasNext()) {
            PieChartEntity pieChartEntity = iterator.next();
            if (!pieChartEntity.getName().equalsIgnoreCase(otherName)) {
                if (pieChartEntity.getRealPercentage() < 5) {
                    sizeOfGroup += pieChartEntity.getAmount();
                    realPercentageSum += pieChartEntity.getRealPercentage();
                    // The first folded slice creates the group with id -1, using the currency
                    // symbol of the list's first entry; at this point the running sums equal this
                    // slice's own amount and share.
                    if (otherGroup == null) {
                        String currencySymbol = chartEntities.get(0).getCurrencySymbol();
                        otherGroup = new PieChartEntity(sizeOfGroup, otherName, currencySymbol, realPercentageSum, -1);
                    } else {
                        otherGroup.setAmount(otherGroup.getAmount() + pieChartEntity.getAmount());
                        otherGroup.setRealPercentage(otherGroup.getRealPercentage() + pieChartEntity.getRealPercentage());
                    }
                    otherGroup.addSubcategory(pieChartEntity);
                    iterator.remove();
                }
            } else {
                // A slice already named like the group either starts the group as a copy or is
                // merged into it, so such slices end up inside one group.
                if (otherGroup == null) {
                    otherGroup = new PieChartEntity(pieChartEntity);
                } else {
                    otherGroup.setAmount(otherGroup.getAmount() + pieChartEntity.getAmount());
                    otherGroup.setRealPercentage(otherGroup.getRealPercentage() + pieChartEntity.getRealPercentage());
                }
                otherGroup.addSubcategory(pieChartEntity);
                iterator.remove();
            }
        }

        List<PieChartEntity> sortedResult = new ArrayList<>();

        // Caps the remaining named slices; a list of at most CHART_MAX_GROUPS stays the same list
        // object, in its scanned order.
        if (chartEntities.size() > CHART_MAX_GROUPS) {
            Collections.sort(chartEntities);
            for (int i = 0; i < chartEntities.size(); ++i) {
                PieChartEntity entity = chartEntities.get(i);
                if (i < CHART_MAX_GROUPS) {
                    sortedResult.add(entity);
                } else {
                    // The running sums only seed a new group; they are still zero whenever no
                    // group exists yet, so a group created below starts with this slice's values,
                    // and later slices are added through the setters.
                    sizeOfGroup += entity.getAmount();
                    realPercentageSum += entity.getRealPercentage();
                    if (otherGroup != null) {
                        otherGroup.setAmount(otherGroup.getAmount() + entity.getAmount());
                        otherGroup.setRealPercentage(otherGroup.getRealPercentage() + entity.getRealPercentage());
                        otherGroup.addSubcategory(entity);
                    } else {
                        String currencySymbol = chartEntities.get(0).getCurrencySymbol();
                        otherGroup = new PieChartEntity(sizeOfGroup, otherName, currencySymbol, realPercentageSum, -1);
                        otherGroup.addSubcategory(entity);
                    }
                }
            }
            result = sortedResult;
        }

        // The group is appended last, but calculatePercentages re-sorts the whole list afterwards.
        if (otherGroup != null) {
            result.add(otherGroup);
        }

        return result;
    }


    /**
     * Caches the accounts offered in dashboard settings and copies each one's supervised flag from
     * the account with the same id held by AccountManager; accounts without a match keep their
     * converted value. The request and mapping run on an io thread and the callback on the main
     * thread.
     */
    public void loadDashboardSettingsAccountList(RxDefaultCallback<List<Account>> callback) {
        Api.get().getDashboardAccountList().map(responseEntity -> {
            List<Account> list = ListConverter.fromApiListToModelList(responseEntity.getDashAccList(), DashboardAccountConverter.getInstance());
            dashboardAccountList = list;

            for (Account account : list) {
                Account resultAccount = AccountManager.getInstance().getModelObjectById(account.getId());
                if (resultAccount != null) {
                    account.setIsSupervised(resultAccount.isSupervised());
                }
            }
            return dashboardAccountList;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public List<Account> getDashboardAccountList() {
        return dashboardAccountList;
    }

    /**
     * Lets chart screens pull pie-chart slices without knowing which cached model list backs them.
     */
    public interface ChartDataProvider {
        List<PieChartEntity> provide();
    }

    /**
     * Each returned provider converts the cached chart list at every provide call, so it reflects
     * the latest chart load; an unrecognized source gets a provider that returns a new empty list.
     */
    public ChartDataProvider getChartDataProvider(String source) {
        switch (source) {
            case CHART_SPEND_BY_CHANNEL:
                return () -> convertChartSpendChannelModelToPieChartData(getChartSpendChannelList());
            case CHART_SPEND_BY_CATEGORY:
                return () -> convertChartSpendTypeModelToPieChartData(getChartSpendTypeList());
        }
        return ArrayList::new;
    }
}
