/*
 * Holds one spending-channel slice for a chart: a channel type label, an id, an amount and a
 * currency symbol, with Parcelable support. The Parcel constructor and writeToParcel exchange the
 * amount, the channel type and the currency symbol in that order, so both must change together.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartSpendChannelModel implements Parcelable{
    private String channelType;
    private long spendChannelID;
    private long amount;
    private String currencySymbol;

    public ChartSpendChannelModel() {
    }

    /**
     * Reads the amount first, then the two strings, matching writeToParcel; swapping the string
     * reads would put the currency symbol into channelType.
     */
    protected ChartSpendChannelModel(Parcel in) {
        amount = in.readLong();
        channelType = in.readString();
        currencySymbol = in.readString();
    }

    public static final Creator<ChartSpendChannelModel> CREATOR = new Creator<ChartSpendChannelModel>() {
        @Override
        public ChartSpendChannelModel createFromParcel(Parcel in) {
            return new ChartSpendChannelModel(in);
        }

        @Override
        public ChartSpendChannelModel[] newArray(int size) {
            return new ChartSpendChannelModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The amount is written as a plain long, so there is no null state; zero and unset look
        // the same.
        dest.writeLong(amount);
        dest.writeString(channelType);
        dest.writeString(currencySymbol);
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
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

    public long getSpendChannelID() {
        return spendChannelID;
    }

    public void setSpendChannelID(long spendChannelID) {
        this.spendChannelID = spendChannelID;
    }
}
