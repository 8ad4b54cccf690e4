/*
 * An immutable named payment reason entity that travels as a parcelable. The base class's part is
 * written first, then the name, in the order the Parcel constructor reads them back.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reason of a bank transfer, shown by its name.
 */
public class PaymentReason extends ModelEntityBase
{
    /**
     * Final, so a reason's name is fixed once the object is built.
     */
    private final String name;

    public PaymentReason(String name)
    {
        this.name = name;
    }

    protected PaymentReason(Parcel in)
    {
        super(in);
        // Must come after super(in), because writeToParcel writes the name after the base part.
        name = in.readString();
    }

    public static final Parcelable.Creator<PaymentReason> CREATOR = new Parcelable.Creator<PaymentReason>() {
        @Override
        public PaymentReason createFromParcel(Parcel source) {
            return new PaymentReason(source);
        }

        @Override
        public PaymentReason[] newArray(int size) {
            return new PaymentReason[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Dropdowns show an item as its toString text.
     */
    @Override
    public String toString()
    {
        // Gives null when the reason was built with a null name.
        return name;
    }
}
