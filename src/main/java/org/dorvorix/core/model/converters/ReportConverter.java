/*
 * Turns one dashboard item from the server into a ReportTransaction, using a single shared
 * instance. It resolves the amount and fee currencies, the financial type, the date and the status
 * along the way.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.DashboardItemList;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.ReportTransaction;
import org.dorvorix.core.model.enums.FinancialType;
import org.dorvorix.core.model.enums.TransactionStatus;
import org.dorvorix.core.utils.DateUtils;

public class ReportConverter implements IModelConverter<ReportTransaction, DashboardItemList>
{
    private static ReportConverter instance = new ReportConverter();
    
    public static ReportConverter getInstance()
    {
        return instance;
    }

    /**
     * Private, so the instance held by getInstance is the only one.
     */
    private ReportConverter()
    {
    }

    @Override
    public ReportTransaction fromApiToModel(DashboardItemList item)
    {
        ReportTransaction reportTransaction = new ReportTransaction();
        reportTransaction.setId(item.getId());
        // A missing currency id is looked up as -1. Whatever CurrencyManager returns for it is
        // stored with the amount and the server's own currency symbol.
        Currency currency = CurrencyManager.getInstance().getCurrencyById(item.getCcyId()!=null?item.getCcyId().longValue():-1);
        // With no amount there is no CurrencyAmount at all, even if a currency was found. The fee
        // below follows the same rules with its own currency id and symbol.
        reportTransaction.setCurrencyAmount( item.getAmount() != null ? new CurrencyAmount(item.getAmount(), currency,item.getCcySymbol()) : null);
        Currency feeCurrency = CurrencyManager.getInstance().getCurrencyById(item.getFeeCcyId()!=null?item.getFeeCcyId().longValue():-1);
        reportTransaction.setFeeCurrencyAmount( item.getFeeAmount() != null ? new CurrencyAmount( item.getFeeAmount(),  feeCurrency,item.getFeeCcySymbol()) : null);
        reportTransaction.setFinancialType(FinancialType.findByAbbr(item.getFinType()));
        reportTransaction.setName(item.getFullName());
        // The ISO date, whose pattern includes a zone offset, is preferred. Only when it is null
        // is the plain date string parsed with the pattern that has no zone.
        reportTransaction.setDate(item.getItemDateISO() != null
                ? DateUtils.parseDateFromStringFormat( item.getItemDateISO(), "yyyy-MM-dd'T'HH:mm:ssZ")
                : DateUtils.parseDateFromStringFormat( item.getItemDate(), "yyyy-MM-dd HH:mm:ss" ) );
        // A null state id is passed to TransactionStatus.findByStateId as -200.
        reportTransaction.setStatus(TransactionStatus.findByStateId(item.getStateId()!=null
            ? item.getStateId().longValue() : -200));
        reportTransaction.setTypeId(item.getTypeId());
        reportTransaction.setStringType(item.getTypeName());
        return reportTransaction;
    }

    @Override
    public DashboardItemList fromModelToApi(ReportTransaction model)
    {
        return null;
    }
}
