/*
 * Maps one spending-by-type report row into a chart model through a single shared instance, giving
 * defaults to absent values.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.ReportSpendTypeList;
import org.dorvorix.core.model.ChartSpendTypeModel;

public class ChartSpendTypeConverter implements IModelConverter<ChartSpendTypeModel, ReportSpendTypeList> {

    private static ChartSpendTypeConverter instance = new ChartSpendTypeConverter();

    public static ChartSpendTypeConverter getInstance() {
        return instance;
    }

    @Override
    public ChartSpendTypeModel fromApiToModel(ReportSpendTypeList spType) {
        ChartSpendTypeModel chartSpendType = new ChartSpendTypeModel();

        // A missing amount becomes 0, and a missing type group or symbol becomes an empty string.
        chartSpendType.setAmount(spType.getAmount() != null ?
                spType.getAmount() : 0);
        chartSpendType.setSpendType(spType.getSpendTypeGroup() != null ?
                spType.getSpendTypeGroup() : "");
        chartSpendType.setCurrencySymbol(spType.getCcySymbol() != null ?
                spType.getCcySymbol() : "");
        // A missing type id becomes -1, so the model always holds a number.
        chartSpendType.setSpendTypeID(spType.getSpendTypeID() != null ? spType.getSpendTypeID() : -1);

        return chartSpendType;
    }

    @Override
    public ReportSpendTypeList fromModelToApi(ChartSpendTypeModel model) {
        return null;
    }
}
