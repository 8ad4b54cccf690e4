/*
 * A payment model for moving funds between the user's own accounts, adding the destination and
 * source account types and a cvv string to the shared payment state. These fields are parcelled
 * after the base block in the order destination type, source type, cvv, and the Parcel constructor
 * reads them in that same order. The copy constructor copies the base state, then these three
 * fields, by reference. Parcelable.Creator rebuilds instances through the Parcel constructor.
 */
package org.dorvorix.core.model;

import android.os.Parcel;

import org.dorvorix.core.model.move_funds.AccountType;

public class MoveMyFundsModel extends DipPaymentModelBase
{
    private AccountType destAccountType;
    private AccountType sourceAccountType;

    private String cvv;

    public MoveMyFundsModel()
    {
        super();
    }


    /**
     * Must follow super(in) so the base block is consumed first.
     */
    public MoveMyFundsModel(Parcel in)
    {
        super(in);

        destAccountType=in.readParcelable(AccountType.class.getClassLoader());
        sourceAccountType=in.readParcelable(AccountType.class.getClassLoader());
        cvv=in.readString();
    }


    public MoveMyFundsModel(MoveMyFundsModel prevModel)
    {
        super(prevModel);

        this.destAccountType=prevModel.destAccountType;
        this.sourceAccountType=prevModel.sourceAccountType;
        this.cvv=prevModel.cvv;
    }


    /**
     * Keep this order in step with the Parcel constructor, or the types and cvv will be read into
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);

        dest.writeParcelable(destAccountType,flags);
        dest.writeParcelable(sourceAccountType,flags);
        dest.writeString(cvv);
    }


    public static final Creator<MoveMyFundsModel> CREATOR = new Creator<MoveMyFundsModel>()
    {
        @Override
        public MoveMyFundsModel createFromParcel(Parcel in)
        {
            return new MoveMyFundsModel(in);
        }


        @Override
        public MoveMyFundsModel[] newArray(int size)
        {
            return new MoveMyFundsModel[size];
        }
    };


    public AccountType getDestAccountType()
    {
        return destAccountType;
    }

    public void setDestAccountType(AccountType destAccountType)
    {
        this.destAccountType = destAccountType;
    }

    public AccountType getSourceAccountType()
    {
        return sourceAccountType;
    }

    public void setSourceAccountType(AccountType sourceAccountType)
    {
        this.sourceAccountType = sourceAccountType;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
