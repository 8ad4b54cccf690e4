/*
 * Wraps a currency code string and an optional symbol, and adds icon lookup, search matching and
 * conversion to the CurrencyCode enum. Identity rests on the code alone: equals compares codes,
 * while the symbol is only extra display data. Parceling writes the base-class part first, then
 * the code, then the symbol, and the Parcel constructor reads them in that order.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;

import org.dorvorix.core.clean.base.extension.CurrencyKt;
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode;
import org.dorvorix.core.utils.MonetaryUtils;

public class Currency extends ModelEntityBase implements SearchItem
{
    private final String code;
    private String symbol;

    public Currency(String code)
    {
        this.code = code;
    }

    public Currency(CurrencyCode code)
    {
        // Stores the enum's toString text as the code.
        this.code = code.toString();
    }

    public Currency(Parcel source)
    {
        // The base class reads its part first, matching writeToParcel, where super writes before
        // the code and the symbol.
        super(source);

        code = source.readString();
        symbol = source.readString();
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    @Override
    public Drawable getIcon(Context context)
    {
        // Looks up the resource id from the code through findCurrencyIconRes and loads it with the
        // context's theme.
        int imageId = getIconRes();
        Resources res = context.getResources();
        return ResourcesCompat.getDrawable(res, imageId, context.getTheme());
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public CurrencyCode getCodeAsEnum()
    {
        try {
            // A code that names no CurrencyCode constant makes valueOf throw
            // IllegalArgumentException, which maps to UNKNOWN; a null code throws
            // NullPointerException instead.
            return CurrencyCode.valueOf(code);
        }catch (IllegalArgumentException e){
            return CurrencyCode.UNKNOWN;
        }
    }

    public String getCode()
    {
        return code;
    }

    public int getIconRes()
    {
        return CurrencyKt.findCurrencyIconRes(code);
    }

    public String getSymbol()
    {
        return symbol;
    }

    @Override
    public String getText()
    {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(symbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString()
    {
        return code;
    }

    @Override
    public boolean match(CharSequence keyword)
    {
        // Case-insensitive prefix match on the code; for example, "us" matches "USD".
        return getText().toLowerCase().startsWith(keyword.toString().toLowerCase());
    }

    @Override
    public boolean equals(Object o)
    {
        // Currencies with the same code are equal whatever their symbols are; any other type is
        // handed to the base-class equals.
        return o instanceof Currency ? code.equals(((Currency) o).getCode()) : super.equals(o);
    }

    public MonetaryUtils.AmountRepresentation getAmountRepresentation()
    {
        return MonetaryUtils.AmountRepresentationManager.getStringAmountRepresentation(this);
    }
}
