/*
 * Translates card-rule data between API entities and SecuritySettingsModel in both directions.
 * fromApiToModel copies the flags from GetAllCardRulesResponseEntity and reshapes each daily limit
 * into AccountLimitList for InControlLimitConverter. It maps the country and category lists
 * through ListConverter. fromModelToApi runs the same chain in reverse to build a
 * SetAllCardRulesRequestEntity. The nested CategoryConverter is public because
 * MccCategoryConverter reuses it, whereas InControlLimitConverter is private. The outer converter
 * and both nested converters are lazily created singletons.
 */
package org.dorvorix.core.activity.base.incontrol.model.converter;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.activity.base.incontrol.model.SecuritySettingsModel;
import org.dorvorix.core.api.entity.AccountLimitList;
import org.dorvorix.core.api.entity.CashDailyLimit;
import org.dorvorix.core.api.entity.CountryList;
import org.dorvorix.core.api.entity.GetAllCardRulesResponseEntity;
import org.dorvorix.core.api.entity.ListPermittedCountry;
import org.dorvorix.core.api.entity.ListRestrictedCategory;
import org.dorvorix.core.api.entity.PurchaseDailyLimit;
import org.dorvorix.core.api.entity.SetAllCardRulesRequestEntity;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Limit;
import org.dorvorix.core.model.converters.CountryConverter;
import org.dorvorix.core.model.converters.IApiToModelConverter;
import org.dorvorix.core.model.converters.IModelConverter;
import org.dorvorix.core.model.converters.IModelToApiConverter;
import org.dorvorix.core.model.converters.ListConverter;
import org.dorvorix.core.utils.TransmorphUtils;

public class SecuritySettingsConverter implements IApiToModelConverter<SecuritySettingsModel, GetAllCardRulesResponseEntity>,
        IModelToApiConverter<SecuritySettingsModel, SetAllCardRulesRequestEntity> {

    private static SecuritySettingsConverter instance;

    public static SecuritySettingsConverter getInstance() {
        if (instance == null) instance = new SecuritySettingsConverter();
        return instance;
    }

    private SecuritySettingsConverter() {
    }

    @Override
    public SecuritySettingsModel fromApiToModel(GetAllCardRulesResponseEntity getAllCardRulesResponseEntity) {
        // The ids come from the response. SecuritySettingsManager still puts back its own card id
        // after injecting this model.
        SecuritySettingsModel securitySettingsModel = new SecuritySettingsModel(getAllCardRulesResponseEntity.getCardId(),
                getAllCardRulesResponseEntity.getAccountId());

        securitySettingsModel.setBlockCash(getAllCardRulesResponseEntity.getBlockCash());
        securitySettingsModel.setBlockOnline(getAllCardRulesResponseEntity.getBlockOnline());
        securitySettingsModel.setBlockPayPass(getAllCardRulesResponseEntity.getBlockPayPass());
        securitySettingsModel.setBlockPos(getAllCardRulesResponseEntity.getBlockPos());

        // The cash limit arrives in its own response type. It is reshaped into AccountLimitList so
        // that one limit converter serves both limits. The purchase limit below takes the same
        // path.
        AccountLimitList accountLimitList = TransmorphUtils.convert(getAllCardRulesResponseEntity.getCashDailyLimit(), AccountLimitList.class);
        securitySettingsModel.setCashDailyLimit(InControlLimitConverter.getInstance().fromApiToModel(accountLimitList));

        AccountLimitList accountLimitList2 = TransmorphUtils.convert(getAllCardRulesResponseEntity.getPurchaseDailyLimit(), AccountLimitList.class);
        securitySettingsModel.setPurchaseDailyLimit(InControlLimitConverter.getInstance().fromApiToModel(accountLimitList2));

        securitySettingsModel.setPermittedCountryListEditable(getAllCardRulesResponseEntity.getListPermittedCountriesEditable());
        // Countries go through the ListConverter overload that also takes CountryList.class.
        // Categories are handed straight to CategoryConverter with no intermediate class.
        securitySettingsModel.setPermittedCountries(ListConverter.fromApiListToModelList(getAllCardRulesResponseEntity.getListPermittedCountries(),
                CountryConverter.getInstance(), CountryList.class));

        securitySettingsModel.setRestrictedCategories(ListConverter.fromApiListToModelList(getAllCardRulesResponseEntity.getListRestrictedCategories(), CategoryConverter.getInstance()));

        return securitySettingsModel;
    }

    @Override
    public SetAllCardRulesRequestEntity fromModelToApi(SecuritySettingsModel securitySettingsModel) {
        SetAllCardRulesRequestEntity setAllCardRulesRequestEntity = new SetAllCardRulesRequestEntity();
        setAllCardRulesRequestEntity.setCardId(securitySettingsModel.getCardId());

        setAllCardRulesRequestEntity.setBlockCash(securitySettingsModel.getBlockCash());
        setAllCardRulesRequestEntity.setBlockOnline(securitySettingsModel.getBlockOnline());
        setAllCardRulesRequestEntity.setBlockPayPass(securitySettingsModel.getBlockPayPass());
        setAllCardRulesRequestEntity.setBlockPos(securitySettingsModel.getBlockPos());

        // This mirrors the read side: Limit becomes AccountLimitList, which TransmorphUtils then
        // reshapes into the CashDailyLimit entity. The purchase limit is reshaped into
        // PurchaseDailyLimit.
        setAllCardRulesRequestEntity.setCashDailyLimit(TransmorphUtils.convert(InControlLimitConverter.getInstance().fromModelToApi(securitySettingsModel.getCashDailyLimit()), CashDailyLimit.class));
        setAllCardRulesRequestEntity.setPurchaseDailyLimit(TransmorphUtils.convert(InControlLimitConverter.getInstance().fromModelToApi(securitySettingsModel.getPurchaseDailyLimit()), PurchaseDailyLimit.class));

        // Countries are built into ListPermittedCountry objects. Categories use CategoryConverter
        // directly.
        setAllCardRulesRequestEntity.setListPermittedCountries(ListConverter.fromModelListToApiList(securitySettingsModel.getPermittedCountries(), CountryConverter.getInstance(), ListPermittedCountry.class));
        setAllCardRulesRequestEntity.setListRestrictedCategories(ListConverter.fromModelListToApiList(securitySettingsModel.getRestrictedCategories(), CategoryConverter.getInstance()));

        return setAllCardRulesRequestEntity;
    }

    /**
     * Maps a single limit between the Limit model and AccountLimitList. It is used for both the
     * cash and the purchase daily limits.
     */
    private static class InControlLimitConverter implements IModelConverter<Limit, AccountLimitList> {

        private static InControlLimitConverter instance;

        public static InControlLimitConverter getInstance() {
            if (instance == null) instance = new InControlLimitConverter();
            return instance;
        }

        @Override
        public Limit fromApiToModel(AccountLimitList accountLimitList) {
            // The profile currency is read first because it is the fallback when the limit carries
            // no currency id.
            Currency defCurrency = ApplicationWrapper.getApp().getProfileInfoModel().getCurrency();
            Limit limit = new Limit();
            // A missing available amount becomes 0, and longValue drops any fractional part. For
            // example, 150.75 becomes 150. The limit amount below follows the same rule.
            limit.setAvailableLimit(accountLimitList.getAvailableAmount() != null ? accountLimitList.getAvailableAmount().longValue() : 0L);
            // The currency is looked up by the limit's ccyId when it is present. Otherwise the
            // profile currency's id is used.
            limit.setCurrency(CurrencyManager.getInstance().getCurrencyById(accountLimitList.getCcyId() != null ? accountLimitList.getCcyId().longValue() : defCurrency.getId()));
            limit.setDayCount(accountLimitList.getDayCount());
            // The day count and maximum amount are copied as they are, with no default for null.
            limit.setMaxAmount(accountLimitList.getMaxAmount());
            limit.setLimitAmount(accountLimitList.getLimitAmount() != null ? accountLimitList.getLimitAmount().longValue() : 0L);
            limit.setName(accountLimitList.getName());
            if (accountLimitList.getCcyId() != null) {
                limit.setCurrency(CurrencyManager.getInstance().getCurrencyById(accountLimitList.getCcyId().longValue()));
            }
            return limit;
        }

        @Override
        public AccountLimitList fromModelToApi(Limit limit) {
            AccountLimitList accountLimitList = new AccountLimitList();
            accountLimitList.setLimitAmount(limit.getLimitAmount());
            accountLimitList.setCcyId(limit.getCcyId());
            accountLimitList.setCcySymbol(limit.getCcySymbol());
            accountLimitList.setDayCount(limit.getDayCount());
            accountLimitList.setMaxAmount(limit.getMaxAmount());
            accountLimitList.setName(limit.getName());
            accountLimitList.setLimitAmount(limit.getLimitAmount());
            accountLimitList.setAvailableAmount(limit.getAvailableLimit());
            return accountLimitList;
        }
    }

    /**
     * Maps restricted categories between Category and ListRestrictedCategory. It is public so that
     * MccCategoryConverter can reuse it.
     */
    public static class CategoryConverter implements IModelConverter<Category, ListRestrictedCategory> {

        private static CategoryConverter instance;

        public static CategoryConverter getInstance() {
            if (instance == null) instance = new CategoryConverter();
            return instance;
        }

        private CategoryConverter() {
        }

        @Override
        public Category fromApiToModel(ListRestrictedCategory listRestrictedCategory) {
            // Id, name and the allowed flag are copied straight across, so the Category keeps
            // whatever allowed value the API sent.
            return new Category(listRestrictedCategory.getId(),listRestrictedCategory.getName(),listRestrictedCategory.getAllowed());
        }

        @Override
        public ListRestrictedCategory fromModelToApi(Category category) {
            // Builds a new entity on each call from the same three fields.
            ListRestrictedCategory listRestrictedCategory = new ListRestrictedCategory();
            listRestrictedCategory.setId(category.getId());
            listRestrictedCategory.setName(category.getName());
            listRestrictedCategory.setAllowed(category.getAllowed());
            return listRestrictedCategory;
        }
    }

}
