/*
 * Pairs an Account with an optional mark color and forwards icon, text and search matching to the
 * wrapped account. The color is parceled by enum name, with null written for no color so it
 * survives a round trip as null.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.enums.AccountColor;

public class CalculatedSourceAccount implements Parcelable, SearchItem {
    private AccountColor markColor;
    private Account account;

    /**
     * Reads the account and then the color name, in the order writeToParcel writes them.
     */
    public CalculatedSourceAccount(Parcel in) {
        account = in.readParcelable(Account.class.getClassLoader());
        // writeToParcel writes null when no mark color is set
        String markColorName = in.readString();
        // valueOf throws on an unknown name; only names of existing constants are written.
        setMarkColor(markColorName == null ? null : AccountColor.valueOf(markColorName));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(account, flags);
        dest.writeString(markColor == null ? null : markColor.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts with no mark color until setMarkColor is called.
     */
    public CalculatedSourceAccount(Account account) {
        this.account = account;
    }

    public static final Parcelable.Creator<CalculatedSourceAccount> CREATOR = new Parcelable.Creator<CalculatedSourceAccount>() {
        @Override
        public CalculatedSourceAccount createFromParcel(Parcel in) {
            return new CalculatedSourceAccount(in);
        }

        @Override
        public CalculatedSourceAccount[] newArray(int size) {
            return new CalculatedSourceAccount[size];
        }
    };

    /**
     * Needs a wrapped account whose currency is set, as Account.getIcon reads it.
     */
    @Override
    public Drawable getIcon(Context context) {
        return account.getIcon(context);
    }

    @Override
    public CharSequence getText() {
        return account.getName();
    }

    /**
     * Uses the account's case-insensitive name prefix rule.
     */
    @Override
    public boolean match(CharSequence query) {
        return account.match(query);
    }

    public AccountColor getMarkColor() {
        return markColor;
    }

    public void setMarkColor(AccountColor markColor) {
        this.markColor = markColor;
    }

    public Account getAccount() {
        return account;
    }

}
