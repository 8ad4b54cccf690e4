/*
 * Builds an Account model from a dashboard account API entity. Name and id are copied, the
 * currency is looked up by id through CurrencyManager, the optional ISO dates are parsed in the
 * device's default time zone, and the shared mode sets the supervised flag. getInstance creates a
 * single instance on first use and returns it afterwards.
 */
package org.dorvorix.core.model.converters;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.dorvorix.core.api.entity.DashAccList;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.enums.SharedModeType;
import org.dorvorix.core.utils.DateUtils;

public class DashboardAccountConverter implements IApiToModelConverter<Account, DashAccList> {
    private static DashboardAccountConverter instance;

    public static DashboardAccountConverter getInstance() {
        if (instance == null) {
            instance = new DashboardAccountConverter();
        }
        return instance;
    }

    private DashboardAccountConverter() {
    }

    @Override
    public Account fromApiToModel(final DashAccList apiEntity) {
        final Account account = new Account(apiEntity.getAccName());
        account.setId(apiEntity.getAccountId());
        final Currency currency = CurrencyManager.getInstance().getCurrencyById(apiEntity.getCcyId());
        account.setCurrency(currency);
        // Calendar.getInstance() uses the default time zone, so both dates are parsed relative to
        // the device's current zone.
        final TimeZone timeZone = Calendar.getInstance().getTimeZone();
        final Date dateFrom = apiEntity.getFromDateISO() != null ?
                DateUtils.parseDateFromStringFormat(apiEntity.getFromDateISO(), "yyyy-MM-dd'T'HH:mm:ssZ", timeZone) : null;
        account.setFromDate(dateFrom);
        final Date dateTill = apiEntity.getTillDateISO() != null ?
                DateUtils.parseDateFromStringFormat(apiEntity.getTillDateISO(), "yyyy-MM-dd'T'HH:mm:ssZ", timeZone) : null;
        account.setTillDate(dateTill);
        // A missing mode counts as UNSHARED, but a present name must match a SharedModeType
        // constant exactly or valueOf throws IllegalArgumentException.
        account.setSharedModeType(apiEntity.getSharedModeType() != null ? SharedModeType.valueOf(apiEntity.getSharedModeType()) : SharedModeType.UNSHARED);
        // The mode is read back from the account so the flag follows whatever was just set,
        // including the UNSHARED default.
        account.setIsSupervised(account.getSharedModeType() == SharedModeType.SUPERVISED);
        return account;
    }

}
