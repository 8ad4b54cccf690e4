/*
 * Holds the details of a card that belongs to another account: account name, card number, holder,
 * post code, expiry text, cvv and a currency. It is a Parcelable whose constructor reads the
 * strings and the holder in the same order writeToParcel writes them. The public constants give
 * fixed lengths for the number, expiry and cvv fields.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.utils.StringUtils;

public class OtherAccountCard implements Parcelable {

    /**
     * Public length constants for callers; nothing in this class checks the stored values against
     * them.
     */
    public static final int PAN_LENGTH = 19;
    public static final int VALID_THRU_LENGTH = 4;
    public static final int CVV_LENGTH = 3;

    private String accountName;
    private String pan;
    private CardHolder holder;
    private String postCode;
    private String validThru;
    private String cvv;

    private Currency currency;

    /**
     * Protected so instances are rebuilt through CREATOR; the read order must stay the same as in
     * writeToParcel.
     */
    protected OtherAccountCard(Parcel in) {
        accountName = in.readString();
        pan = in.readString();
        holder = in.readParcelable(CardHolder.class.getClassLoader());
        postCode = in.readString();
        validThru = in.readString();
        cvv = in.readString();
    }

    public OtherAccountCard() {
    }

    public String getPan() {
        return pan;
    }

    /**
     * Takes a CharSequence and stores the result of StringUtils.removeNonDecimals, so the getter
     * returns a String and not the text that was passed in.
     */
    public void setPan(CharSequence pan) {
        this.pan = StringUtils.removeNonDecimals(pan);
    }

    public CardHolder getHolder() {
        return holder;
    }

    public void setHolder(CardHolder holder) {
        this.holder = holder;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getValidThru() {
        return validThru;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes account name, number, holder, post code, expiry and cvv in that order; the currency
     * field is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(pan);
        dest.writeParcelable(holder, flags);
        dest.writeString(postCode);
        dest.writeString(validThru);
        dest.writeString(cvv);
    }

    public static final Creator<OtherAccountCard> CREATOR = new Creator<OtherAccountCard>() {
        @Override
        public OtherAccountCard createFromParcel(Parcel in) {
            return new OtherAccountCard(in);
        }

        @Override
        public OtherAccountCard[] newArray(int size) {
            return new OtherAccountCard[size];
        }
    };

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
