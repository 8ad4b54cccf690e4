/*
 * A parcelable holder of one address's parts that the profile screens pass between components. The
 * Parcel constructor and writeToParcel must keep the same field order, with the type first and the
 * mail flag last. The CREATOR rebuilds instances through that constructor. The getters and setters
 * only store and return values, with no checks.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address of the client as the profile screens edit it: the registered (live) address or the
 * mailing address. registeredAddressAsMail marks that the registered address is used for mail.
 */
public class Address implements Parcelable
{
    /**
     * UNKNOWN is a real value and is distinct from a null addressType; both survive a parcel round
     * trip.
     */
    public enum AddressType
    {
        UNKNOWN,
        REGISTERED,
        MAILING
    }

    private AddressType addressType;
    private Country country;
    private String postalCode;
    private String city;
    private String addressLine1;
    private String addressLine2;
    private boolean registeredAddressAsMail;

    public Address()
    {
    }

    protected Address(Parcel in)
    {
        int typeOrdinal = in.readInt();
        // The type travels as its ordinal, with -1 standing for null. For example, MAILING is
        // written as 2 and read back as values()[2], so the enum order must be the same on both
        // sides.
        addressType = typeOrdinal < 0 ? null : AddressType.values()[typeOrdinal];
        // The Country class loader lets the nested Country parcelable be found. A country written
        // as null comes back as null.
        country = in.readParcelable(Country.class.getClassLoader());
        postalCode = in.readString();
        city = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        registeredAddressAsMail = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writing -1 for a null type lets the reader tell it apart from ordinal 0, which is
        // UNKNOWN.
        dest.writeInt(addressType == null ? -1 : addressType.ordinal());
        dest.writeParcelable(country, flags);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeByte((byte) (registeredAddressAsMail ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        // 0 because no file descriptors are written.
        return 0;
    }

    public AddressType getAddressType()
    {
        return addressType;
    }

    public void setAddressType(AddressType addressType)
    {
        this.addressType = addressType;
    }

    public Country getCountry()
    {
        return country;
    }

    public void setCountry(Country country)
    {
        this.country = country;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getAddressLine1()
    {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1)
    {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2()
    {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2)
    {
        this.addressLine2 = addressLine2;
    }

    public boolean isRegisteredAddressAsMail()
    {
        return registeredAddressAsMail;
    }

    public void setRegisteredAddressAsMail(boolean registeredAddressAsMail)
    {
        this.registeredAddressAsMail = registeredAddressAsMail;
    }
}
