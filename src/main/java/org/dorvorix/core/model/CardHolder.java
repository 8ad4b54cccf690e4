/*
 * Keeps a cardholder name together with the name it started with, so callers can tell whether the
 * name was edited. Both values are parceled, original first, so the edit state survives a round
 * trip.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang.StringUtils;

public class CardHolder implements Parcelable {

    private String name;
    private String originalName;

    /**
     * Both fields start from the same value, so a new holder reports no edit.
     */
    @Deprecated
    public CardHolder(String name) {
        this.name = name;
        this.originalName = name;
    }

    /**
     * Reads the original name first, matching writeToParcel.
     */
    protected CardHolder(Parcel in) {
        originalName = in.readString();
        name = in.readString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Null-safe comparison: setting a different name gives true, setting it back to the original
     * gives false, and both null give false.
     */
    public boolean isCardHolderNameEdited() {
        return !StringUtils.equals(originalName, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalName);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<CardHolder> CREATOR = new Parcelable.Creator<CardHolder>() {
        @Override
        public CardHolder createFromParcel(Parcel in) {
            return new CardHolder(in);
        }

        @Override
        public CardHolder[] newArray(int size) {
            return new CardHolder[size];
        }
    };

}
