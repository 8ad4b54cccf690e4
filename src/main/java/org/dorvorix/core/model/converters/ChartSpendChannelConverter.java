/*
 * Maps one spending-by-channel report row into a chart model through a single shared instance,
 * giving defaults to absent values.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.ReportSpendChannelList;
import org.dorvorix.core.model.ChartSpendChannelModel;

public class ChartSpendChannelConverter implements IModelConverter<ChartSpendChannelModel, ReportSpendChannelList> {
    private static ChartSpendChannelConverter instance = new ChartSpendChannelConverter();

    public static ChartSpendChannelConverter getInstance() {
        return instance;
    }

    @Override
    public ChartSpendChannelModel fromApiToModel(ReportSpendChannelList spTor) {
        ChartSpendChannelModel chartSpendTor = new ChartSpendChannelModel();

        // A missing amount becomes 0, and a missing channel name or symbol becomes an empty
        // string.
        chartSpendTor.setAmount(spTor.getAmount() != null ?
                spTor.getAmount() : 0);
        chartSpendTor.setChannelType(spTor.getSpendChannel() != null ?
                spTor.getSpendChannel() : "");
        chartSpendTor.setCurrencySymbol(spTor.getCcySymbol() != null ?
                spTor.getCcySymbol() : "");
        // A missing channel id becomes -1, so the model always holds a number.
        chartSpendTor.setSpendChannelID(spTor.getSpendChannelID() != null ? spTor.getSpendChannelID() : -1);

        return chartSpendTor;
    }

    @Override
    public ReportSpendChannelList fromModelToApi(ChartSpendChannelModel model) {
        return null;
    }
}
