/*
 * Holds annual max and available amounts plus four Limit values for daily and monthly cash and
 * purchase, and moves the annual amounts across Android Parcels. writeToParcel and the Parcel
 * constructor must agree on field order. Each nullable Long is sent as a presence byte (0 for
 * null, 1 otherwise), followed by the long only when it is present. CREATOR connects the Parcel
 * constructor to the framework.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardLimit implements Parcelable {
    /**
     * Boxed Long so that a missing amount stays null rather than defaulting to zero; the presence
     * byte in the parcel format keeps that distinction.
     */
    private Long annualMaxAmount;
    private Long annualAvailableAmount;
    private Limit dailyCashLimit;
    private Limit dailyPurchaseLimit;
    private Limit monthlyCashLimit;
    private Limit monthlyPurchaseLimit;

    public CardLimit() {
    }

    protected CardLimit(Parcel in) {
        // A zero flag byte means the writer had null and wrote no long, so nothing more is read
        // for this field; for example, flag 1 followed by 500 gives 500.
        if (in.readByte() == 0) {
            annualMaxAmount = null;
        } else {
            annualMaxAmount = in.readLong();
        }
        if (in.readByte() == 0) {
            annualAvailableAmount = null;
        } else {
            annualAvailableAmount = in.readLong();
        }
    }

    public static final Creator<CardLimit> CREATOR = new Creator<CardLimit>() {
        @Override
        public CardLimit createFromParcel(Parcel in) {
            return new CardLimit(in);
        }

        @Override
        public CardLimit[] newArray(int size) {
            return new CardLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor: max amount first, then available amount.
        if (annualMaxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(annualMaxAmount);
        }
        if (annualAvailableAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(annualAvailableAmount);
        }
    }

    public Long getAnnualMaxAmount() {
        return annualMaxAmount;
    }

    public void setAnnualMaxAmount(Long annualMaxAmount) {
        this.annualMaxAmount = annualMaxAmount;
    }

    public Long getAnnualAvailableAmount() {
        return annualAvailableAmount;
    }

    public void setAnnualAvailableAmount(Long annualAvailableAmount) {
        this.annualAvailableAmount = annualAvailableAmount;
    }

    public Limit getDailyCashLimit() {
        return dailyCashLimit;
    }

    public void setDailyCashLimit(Limit dailyCashLimit) {
        this.dailyCashLimit = dailyCashLimit;
    }

    public Limit getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(Limit dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public Limit getMonthlyCashLimit() {
        return monthlyCashLimit;
    }

    public void setMonthlyCashLimit(Limit monthlyCashLimit) {
        this.monthlyCashLimit = monthlyCashLimit;
    }

    public Limit getMonthlyPurchaseLimit() {
        return monthlyPurchaseLimit;
    }

    public void setMonthlyPurchaseLimit(Limit monthlyPurchaseLimit) {
        this.monthlyPurchaseLimit = monthlyPurchaseLimit;
    }
}
