/*
 * Maps one income-and-spending report row into a chart model through a single shared instance.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.ReportInsAndOutsList;
import org.dorvorix.core.model.ChartIncomeAndSpendModel;

public class ChartIncomeAndSpendConverter implements IModelConverter<ChartIncomeAndSpendModel, ReportInsAndOutsList> {

    private static ChartIncomeAndSpendConverter instance = new ChartIncomeAndSpendConverter();

    public static ChartIncomeAndSpendConverter getInstance() {
        return instance;
    }

    @Override
    public ChartIncomeAndSpendModel fromApiToModel(ReportInsAndOutsList incAndSp) {
        ChartIncomeAndSpendModel chartIncomeAndSpend = new ChartIncomeAndSpendModel();

        // Credit becomes income and debit becomes outcome. Missing amounts and a missing month
        // date become 0, and a missing symbol becomes an empty string, so the chart model never
        // receives null for these values.
        chartIncomeAndSpend.setIncomeAmount(incAndSp.getCreditAmount() != null ?
                incAndSp.getCreditAmount() : 0);
        chartIncomeAndSpend.setOutcomeAmount(incAndSp.getDebitAmount() != null ?
                incAndSp.getDebitAmount() : 0);
        chartIncomeAndSpend.setMonthDate(incAndSp.getMonthDate() != null ?
                incAndSp.getMonthDate() : 0);
        chartIncomeAndSpend.setCurrencySymbol(incAndSp.getCcySymbol() != null ?
                incAndSp.getCcySymbol() : "");

        return chartIncomeAndSpend;
    }

    @Override
    public ReportInsAndOutsList fromModelToApi(ChartIncomeAndSpendModel model) {
        return null;
    }

}
