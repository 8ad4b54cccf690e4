/*
 * A country entity with a name, a code, a default currency id and three usage flags, passed
 * between screens as a parcelable. Its parcel form is the base class's part followed by the six
 * fields in a fixed order, which the Parcel constructor reads back. The CREATOR ties the reader to
 * that constructor.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Country of the reference lists, shown by its name. The flags tell whether the country may be used
 * for full due diligence, for mailing and for residence.
 */
public class Country extends ModelEntityBase
{
    private String name;
    private String code;
    private long defaultCurrencyId;
    private boolean canHaveFDD;
    private boolean forMail;
    private boolean forResidence;

    /**
     * Only the name is set. The code stays null, the currency id 0 and every flag false until
     * their setters are called.
     */
    public Country(String name)
    {
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the id.
     */
    protected Country(Parcel in)
    {
        super(in);
        name = in.readString();
        code = in.readString();
        // Read with readLong to match writeLong; a mismatched width would shift every later field.
        defaultCurrencyId = in.readLong();
        canHaveFDD = in.readByte() != 0;
        forMail = in.readByte() != 0;
        forResidence = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base part goes first, where the Parcel constructor's super(in) reads it back, so
        // both calls must stay first.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeLong(defaultCurrencyId);
        // Each flag is one byte, 1 or 0. The three bytes must keep this order (FDD, mail,
        // residence) to match the reader.
        dest.writeByte((byte) (canHaveFDD ? 1 : 0));
        dest.writeByte((byte) (forMail ? 1 : 0));
        dest.writeByte((byte) (forResidence ? 1 : 0));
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

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public long getDefaultCurrencyId()
    {
        return defaultCurrencyId;
    }

    public void setDefaultCurrencyId(long defaultCurrencyId)
    {
        this.defaultCurrencyId = defaultCurrencyId;
    }

    /**
     * isCanHaveFDD and getCanHaveFDD read the same flag; callers use both names.
     */
    public boolean isCanHaveFDD()
    {
        return canHaveFDD;
    }

    public boolean getCanHaveFDD()
    {
        return canHaveFDD;
    }

    public void setCanHaveFDD(boolean canHaveFDD)
    {
        this.canHaveFDD = canHaveFDD;
    }

    public boolean isForMail()
    {
        return forMail;
    }

    public boolean getForMail()
    {
        return forMail;
    }

    public void setForMail(boolean forMail)
    {
        this.forMail = forMail;
    }

    public boolean isForResidence()
    {
        return forResidence;
    }

    public boolean getForResidence()
    {
        return forResidence;
    }

    public void setForResidence(boolean forResidence)
    {
        this.forResidence = forResidence;
    }

    /**
     * Dropdowns show an item as its toString text.
     */
    @Override
    public String toString()
    {
        // Gives null while the name is null, for example when null was passed to the constructor.
        return name;
    }
}
