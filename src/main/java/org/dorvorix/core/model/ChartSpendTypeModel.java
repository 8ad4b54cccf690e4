/*
 * Holds one spending-type slice for a chart, with a type label, an id, an amount and a currency
 * symbol, and supports Android Parcel transfer. Its Parcel constructor and writeToParcel exchange
 * the amount, the spend type and the currency symbol in that order, so a change to one must be
 * mirrored in the other.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartSpendTypeModel implements Parcelable {
    private String spendType;
    private long spendTypeID;
    private long amount;
    private String currencySymbol;

    public ChartSpendTypeModel() {
    }

    /**
     * The read order amount, spendType, currencySymbol must stay aligned with writeToParcel,
     * because Parcel values carry no field names.
     */
    protected ChartSpendTypeModel(Parcel in) {
        amount = in.readLong();
        spendType = in.readString();
        currencySymbol = in.readString();
    }

    /**
     * Must remain public static final so Android can rebuild instances from a Parcel.
     */
    public static final Creator<ChartSpendTypeModel> CREATOR = new Creator<ChartSpendTypeModel>() {
        @Override
        public ChartSpendTypeModel createFromParcel(Parcel in) {
            return new ChartSpendTypeModel(in);
        }

        @Override
        public ChartSpendTypeModel[] newArray(int size) {
            return new ChartSpendTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeString(spendType);
        dest.writeString(currencySymbol);
    }

    public String getSpendType() {
        return spendType;
    }

    public void setSpendType(String spendType) {
        this.spendType = spendType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public long getSpendTypeID() {
        return spendTypeID;
    }

    public void setSpendTypeID(long spendTypeID) {
        this.spendTypeID = spendTypeID;
    }
}
