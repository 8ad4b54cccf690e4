/*
 * Enumerates account kinds and parcels each one as its ordinal int, so the order in which the
 * constants are declared is part of the parcel format.
 */
package org.dorvorix.core.model.move_funds;

import android.os.Parcel;
import android.os.Parcelable;

public enum AccountType implements Parcelable {

    DORVORIX,
    OTHER,
    SUPERVISED,
    UNKNOWN
    ;

    public static final Creator<AccountType> CREATOR = new Creator<AccountType>() {
        @Override
        public AccountType createFromParcel(Parcel parcel) {
            // Reads back the int written by writeToParcel and uses it directly as an index into
            // values().
            return AccountType.values()[parcel.readInt()];
        }

        @Override
        public AccountType[] newArray(int i) {
            return new AccountType[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    /**
     * Searches by ordinal, so any value outside 0..3, such as -1 or 4, yields UNKNOWN instead of
     * null.
     */
    public static AccountType findByOrdinal(int ordinal) {
        for(AccountType current:values()) {
            if (current.ordinal() == ordinal) {
                return current;
            }
        }
        return UNKNOWN;
    }
}
