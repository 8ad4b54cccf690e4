/*
 * A payment model for a transfer to a contact: it extends the shared payment state with contact
 * data, which is parcelled after the base fields and copied by reference in the copy constructor.
 */
package org.dorvorix.core.model;

import android.os.Parcel;

public class DipTransferModel extends DipPaymentModelBase
{
    private ContactData contactData;

    public DipTransferModel()
    {
        super();
    }


    /**
     * The base fields must be read first because super.writeToParcel writes them before the
     * contact data.
     */
    public DipTransferModel(Parcel in)
    {
        super(in);

        contactData=in.readParcelable(ContactData.class.getClassLoader());
    }


    public DipTransferModel(DipTransferModel prevModel)
    {
        super(prevModel);

        this.contactData=prevModel.contactData;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest,flags);

        dest.writeParcelable(contactData, flags);
    }


    /**
     * Android uses this to rebuild the model from a Parcel through the Parcel constructor.
     */
    public static final Creator<DipTransferModel> CREATOR = new Creator<DipTransferModel>()
    {
        @Override
        public DipTransferModel createFromParcel(Parcel in)
        {
            return new DipTransferModel(in);
        }


        @Override
        public DipTransferModel[] newArray(int size)
        {
            return new DipTransferModel[size];
        }
    };


    public ContactData getContactData()
    {
        return contactData;
    }

    public void setContactData(ContactData contactData)
    {
        this.contactData = contactData;
    }
}
