/*
 * Pairs a long amount with a Currency and an optional display symbol, and formats them through
 * MonetaryUtils for display. Parceling writes the amount, then the currency, then the symbol, and
 * the Parcel constructor reads them back in that order. Equality and hashing use only the amount
 * and the currency, while isEmpty also requires the symbol.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.dorvorix.core.utils.MonetaryUtils;

public class CurrencyAmount implements Parcelable
{
    private long amount;
    private Currency currency;
    private String currencySymbol;

    public CurrencyAmount(){
    }

    public CurrencyAmount(Long amount, Currency currency){
        // A null amount becomes 0, which isEmpty then treats as empty.
        this.amount = (amount != null)? amount : 0L;
        this.currency = currency;
    }

    public CurrencyAmount(Long amount, Currency currency, String currencySymbol){
        this.amount = (amount != null)? amount : 0L;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
    }

    protected CurrencyAmount(Parcel in) {
        amount = in.readLong();
        // The currency is restored through its own CREATOR; a null currency that was written comes
        // back as null.
        currency = in.readParcelable(Currency.class.getClassLoader());
        currencySymbol = in.readString();
    }

    public boolean isEmpty()
    {
        // True if any one of these holds; for example, an amount of 500 with a currency but no
        // symbol still counts as empty.
        return this.amount == 0 || this.currency == null || this.currencySymbol == null;
    }

    public static final Creator<CurrencyAmount> CREATOR = new Creator<CurrencyAmount>() {
        @Override
        public CurrencyAmount createFromParcel(Parcel in) {
            return new CurrencyAmount(in);
        }

        @Override
        public CurrencyAmount[] newArray(int size) {
            return new CurrencyAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(amount);
        parcel.writeParcelable(currency, i);
        parcel.writeString(currencySymbol);
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public String toString() {
        // A null symbol prints as an empty string, so the result then starts with a space.
        String symbol = this.currencySymbol == null ? "" : this.currencySymbol;

        return String.format("%s %s", symbol, MonetaryUtils.getMonetaryUIStringRepresentation(amount));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyAmount that = (CurrencyAmount) o;
        // currencySymbol is left out, so amounts that differ only in symbol are equal; hashCode
        // uses the same two fields to stay consistent with this.
        return amount == that.amount &&
                Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currency);
    }

    public static CurrencyAmount empty(){
        // Gives a fresh instance with amount 0 and a null currency and symbol, so isEmpty is true
        // for it.
        return new CurrencyAmount();
    }
}
