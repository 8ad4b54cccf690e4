/*
 * Describes one kind of payment transfer: a PaymentType code, a display name, a default currency
 * and country, and whether the user may edit each default. It supplies text and an icon through
 * HasTextAndIcon, and the icon comes from the default currency. The parcel order is code int,
 * name, currency, country, currency flag, country flag, and the Parcel constructor reads them back
 * in that order.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.enums.PaymentType;

public class TransferType implements HasTextAndIcon {

    public static final Parcelable.Creator<TransferType> CREATOR = new Parcelable.Creator<TransferType>() {

        @Override
        public TransferType createFromParcel(Parcel src) {
            return new TransferType(src);
        }

        @Override
        public TransferType[] newArray(int size) {
            return new TransferType[size];
        }
    };

    private PaymentType code;
    private String name;
    private Currency defaultCurrency;
    private Country defaultCountry;
    private boolean currencyEditable;
    private boolean countryEditable;

    public TransferType(PaymentType code, String name, Currency defaultCurrency,
                        Country defaultCountry, boolean currencyEditable, boolean countryEditable) {
        this.code = code;
        this.name = name;
        this.defaultCurrency = defaultCurrency;
        this.defaultCountry = defaultCountry;
        this.currencyEditable = currencyEditable;
        this.countryEditable = countryEditable;
    }

    public TransferType(Parcel src) {
        // The int is the value getCode() produced in writeToParcel; byCode maps it back to a
        // PaymentType.
        this.code = PaymentType.byCode(src.readInt());
        this.name = src.readString();
        // A null currency or country written by writeParcelable comes back null; each read passes
        // its own class's loader so readParcelable can find the CREATOR.
        this.defaultCurrency = src.readParcelable(Currency.class.getClassLoader());
        this.defaultCountry = src.readParcelable(Country.class.getClassLoader());
        // Only a byte of exactly 1 reads as true; the writer emits 1 or 0.
        this.currencyEditable = src.readByte() == 1;
        this.countryEditable = src.readByte() == 1;
    }

    public PaymentType getCode() {
        return code;
    }

    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getName() {
        return name;
    }

    public Country getDefaultCountry() {
        return defaultCountry;
    }

    public boolean isCurrencyEditable() {
        return currencyEditable;
    }

    public boolean isCountryEditable() {
        return countryEditable;
    }

    @Override
    public Drawable getIcon(Context context) {
        // With no default currency there is no icon, and callers receive null.
        return defaultCurrency != null ? defaultCurrency.getIcon(context) : null;
    }

    @Override
    public CharSequence getText() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // code must be non-null when writing, because getCode() is called on it directly.
        dest.writeInt(this.code.getCode());
        dest.writeString(this.name);
        dest.writeParcelable(this.defaultCurrency, flags);
        dest.writeParcelable(this.defaultCountry, flags);
        dest.writeByte(this.currencyEditable ? (byte) 1 : 0);
        dest.writeByte(this.countryEditable ? (byte) 1 : 0);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null name into the text "null" instead of returning null.
        return String.valueOf(getText());
    }
}
