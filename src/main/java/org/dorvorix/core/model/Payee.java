/*
 * A transfer recipient entity that payment screens read, edit through its setters and pass along
 * as a parcelable. The individual flag decides which name fields count: getFullName, and toString
 * through it, builds the shown name from name and surname for a person and uses companyName
 * otherwise. The parcel form puts the base class's part first, then the transfer type ordinal, the
 * flag, the strings and the nested Currency and Country parcelables, in one fixed order that the
 * Parcel constructor mirrors.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.enums.PaymentType;

/**
 * A saved bank transfer recipient: a person (name and surname) or a company (company name), with
 * the banking details and the address the transfer type asks for. A new payee is a person and has
 * id 0.
 */
public class Payee extends ModelEntityBase
{
    private PaymentType transferType;
    /**
     * Because this starts true, getFullName on a fresh payee uses name and surname and ignores
     * companyName.
     */
    private boolean individual = true;
    private String name;
    private String surname;
    private String nickName;
    private String companyName;
    private Currency currency;
    private String ibanAccountName;
    private String bankId;
    private Country country;
    private String postalCode;
    private String city;
    private String address1;
    private String address2;

    public Payee()
    {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after the id.
     */
    protected Payee(Parcel in)
    {
        super(in);
        int transferTypeOrdinal = in.readInt();
        // -1 stands for no transfer type. Any other value indexes PaymentType.values(), so the
        // enum order must match between writer and reader.
        transferType = transferTypeOrdinal < 0 ? null : PaymentType.values()[transferTypeOrdinal];
        individual = in.readByte() != 0;
        name = in.readString();
        surname = in.readString();
        nickName = in.readString();
        companyName = in.readString();
        // Nested parcelables need their own class's loader to be found; null values come back as
        // null.
        currency = in.readParcelable(Currency.class.getClassLoader());
        ibanAccountName = in.readString();
        bankId = in.readString();
        country = in.readParcelable(Country.class.getClassLoader());
        postalCode = in.readString();
        city = in.readString();
        address1 = in.readString();
        address2 = in.readString();
    }

    public static final Parcelable.Creator<Payee> CREATOR = new Parcelable.Creator<Payee>() {
        @Override
        public Payee createFromParcel(Parcel source) {
            return new Payee(source);
        }

        @Override
        public Payee[] newArray(int size) {
            return new Payee[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Written as the ordinal, with -1 for null, for the reader's values() lookup.
        dest.writeInt(transferType == null ? -1 : transferType.ordinal());
        dest.writeByte((byte) (individual ? 1 : 0));
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(nickName);
        dest.writeString(companyName);
        dest.writeParcelable(currency, flags);
        dest.writeString(ibanAccountName);
        dest.writeString(bankId);
        dest.writeParcelable(country, flags);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(address1);
        dest.writeString(address2);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * "name surname" for a person (a missing part is left out), the company name for a company.
     */
    public String getFullName()
    {
        // A company ignores name and surname even when they are set; a null companyName gives
        // null.
        if (!individual) {
            return companyName;
        }
        // Null and empty surnames are treated alike. Name "Ana" with surname "" gives "Ana", and a
        // null name in that case gives null.
        if (surname == null || surname.isEmpty()) {
            return name;
        }
        // When both parts are present they are joined by one space, so "Ana" and "Lee" give "Ana
        // Lee". An empty name with surname "Lee" gives "Lee".
        return name == null || name.isEmpty() ? surname : name + " " + surname;
    }

    public PaymentType getTransferType()
    {
        return transferType;
    }

    public void setTransferType(PaymentType transferType)
    {
        this.transferType = transferType;
    }

    public boolean isIndividual()
    {
        return individual;
    }

    public void setIndividual(boolean individual)
    {
        this.individual = individual;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public Currency getCurrency()
    {
        return currency;
    }

    public void setCurrency(Currency currency)
    {
        this.currency = currency;
    }

    public String getIbanAccountName()
    {
        return ibanAccountName;
    }

    public void setIbanAccountName(String ibanAccountName)
    {
        this.ibanAccountName = ibanAccountName;
    }

    public String getBankId()
    {
        return bankId;
    }

    public void setBankId(String bankId)
    {
        this.bankId = bankId;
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

    public String getAddress1()
    {
        return address1;
    }

    public void setAddress1(String address1)
    {
        this.address1 = address1;
    }

    public String getAddress2()
    {
        return address2;
    }

    public void setAddress2(String address2)
    {
        this.address2 = address2;
    }

    /**
     * Dropdowns show an item as its toString text.
     */
    @Override
    public String toString()
    {
        // Can return null, as getFullName can, for example for a company with no companyName.
        return getFullName();
    }
}
