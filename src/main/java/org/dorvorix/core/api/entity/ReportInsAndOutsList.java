/*
 * Read-only Gson entity for one month of totals: credit and debit amounts, the month as a Long
 * timestamp, and a currency symbol.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Income (credit) and spending (debit) of one month; monthDate is a timestamp.
 */
public class ReportInsAndOutsList {

    /**
     * Credit and debit are separate boxed Longs and no net total is held; deriving one as
     * creditAmount minus debitAmount gives 300 for 500 in and 200 out.
     */
    @SerializedName("creditAmount")
    @Expose
    private Long creditAmount;
    @SerializedName("debitAmount")
    @Expose
    private Long debitAmount;
    @SerializedName("monthDate")
    @Expose
    private Long monthDate;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;

    public Long getCreditAmount() {
        return creditAmount;
    }

    public Long getDebitAmount() {
        return debitAmount;
    }

    /**
     * A Long, so it needs converting before it can be shown as a date; its unit is not fixed here.
     */
    public Long getMonthDate() {
        return monthDate;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }
}
