/*
 * Carries one chart data point that pairs an income total and an outcome total with a month value,
 * a row number and a currency symbol, and round-trips it through Android Parcels. The Parcel
 * constructor reads the four longs and the string in exactly the order writeToParcel writes them,
 * so adding a field means changing both in step.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartIncomeAndSpendModel implements Parcelable{
    private long incomeAmount;
    private long outcomeAmount;
    private long monthDate;
    private long rowNum;
    private String currencySymbol;

    public ChartIncomeAndSpendModel() {
    }

    /**
     * Public so CREATOR can build instances from a Parcel; a null currencySymbol comes back as
     * null, since Parcel strings keep null.
     */
    public ChartIncomeAndSpendModel(Parcel in){
        this.incomeAmount = in.readLong();
        this.outcomeAmount = in.readLong();
        this.monthDate = in.readLong();
        this.rowNum = in.readLong();
        this.currencySymbol = in.readString();
    }

    public long getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(long incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public long getOutcomeAmount() {
        return outcomeAmount;
    }

    public void setOutcomeAmount(long outcomeAmount) {
        this.outcomeAmount = outcomeAmount;
    }

    public long getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(long monthDate) {
        this.monthDate = monthDate;
    }

    public long getRowNum() {
        return rowNum;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: income, outcome, month, row number, then
        // currency symbol.
        dest.writeLong(this.incomeAmount);
        dest.writeLong(this.outcomeAmount);
        dest.writeLong(this.monthDate);
        dest.writeLong(this.rowNum);
        dest.writeString(this.currencySymbol);
    }

    /**
     * Android looks this field up by name to rebuild instances, so it must stay public static
     * final.
     */
    public static final Parcelable.Creator<ChartIncomeAndSpendModel> CREATOR = new Parcelable.Creator<ChartIncomeAndSpendModel>() {
        @Override
        public ChartIncomeAndSpendModel createFromParcel(Parcel source) {
            return new ChartIncomeAndSpendModel(source);
        }

        @Override
        public ChartIncomeAndSpendModel[] newArray(int size) {
            return new ChartIncomeAndSpendModel[size];
        }
    };
}
