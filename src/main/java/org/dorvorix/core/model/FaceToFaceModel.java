/*
 * A payment model for a face-to-face payment that adds the destination's name and main phone, a
 * payment id, its own transaction id, a QR code value and a flag for a changed exchange rate. The
 * extra fields are parcelled after the base block in a fixed order that the Parcel constructor
 * mirrors, and the copy constructor copies them by reference. A private helper filters calculated
 * source accounts by the destination currency.
 */
package org.dorvorix.core.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class FaceToFaceModel extends DipPaymentModelBase
{
    private String destName;
    /**
     * Both ids default to -1 rather than null; transactionId is a separate field from the base
     * class transactionID and is parcelled on its own.
     */
    private Long paymentId = -1L;
    private Long transactionId = -1L;
    private String qrCodeValue;
    private boolean fxRateChanged;
    private String destMainPhone;



    public FaceToFaceModel()
    {
        super();
    }


    /**
     * Order must match writeToParcel: name, payment id, rate flag, QR value, phone, then
     * transaction id.
     */
    public FaceToFaceModel(Parcel in)
    {
        super(in);

        destName=in.readString();
        paymentId=in.readLong();
        fxRateChanged = in.readByte() == 1;
        qrCodeValue=in.readString();
        destMainPhone=in.readString();

        transactionId = in.readLong();
    }


    public FaceToFaceModel(FaceToFaceModel prevModel)
    {
        super(prevModel);

        this.destName=prevModel.destName;
        this.paymentId=prevModel.paymentId;
        this.fxRateChanged = prevModel.fxRateChanged;
        this.qrCodeValue=prevModel.qrCodeValue;
        this.destMainPhone=prevModel.destMainPhone;
        this.transactionId=prevModel.transactionId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest,flags);

        dest.writeString(destName);
        // A null id is written as -1, so after a round trip null comes back as -1L, never null.
        dest.writeLong(paymentId == null ? -1 : paymentId);
        dest.writeByte((byte) (fxRateChanged ? 1 : 0));
        dest.writeString(qrCodeValue);
        dest.writeString(destMainPhone);
        dest.writeLong(transactionId == null ? -1 : transactionId);
    }


    public static final Creator<FaceToFaceModel> CREATOR = new Creator<FaceToFaceModel>()
    {
        @Override
        public FaceToFaceModel createFromParcel(Parcel in)
        {
            return new FaceToFaceModel(in);
        }


        @Override
        public FaceToFaceModel[] newArray(int size)
        {
            return new FaceToFaceModel[size];
        }
    };


    public String getDestName()
    {
        return destName;
    }


    public void setDestName(String merchantName)
    {
        this.destName = merchantName;
    }


    public Long getPaymentId()
    {
        return paymentId;
    }


    public void setPaymentId(Long paymentId)
    {
        this.paymentId = paymentId;
    }


    public String getQrCodeValue()
    {
        return qrCodeValue;
    }


    public void setQrCodeValue(String qrCodeValue)
    {
        this.qrCodeValue = qrCodeValue;
    }


    public boolean isFxRateChanged() {
        return fxRateChanged;
    }


    public void setFxRateChanged(boolean needReCalc) {
        this.fxRateChanged = needReCalc;
    }


    public String getDestMainPhone() {
        return destMainPhone;
    }


    public void setDestMainPhone(String destMainPhone) {
        this.destMainPhone = destMainPhone;
    }


    public Long getTransactionId() {
        return transactionId;
    }


    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }



    /**
     * Returns a new list holding only the entries whose account currency code equals the
     * destination amount's currency code, or the input unchanged when that currency or the list is
     * null. For example, with destination code X and entries in X, Y and X, the result holds the
     * two X entries in their original order.
     */
    @Deprecated
    private List<CalculatedSourceAccount> doListFilteringByCurrency(List<CalculatedSourceAccount> elementList)
    {
        final Currency ccy = this.getDestCurrencyAmount().getCurrency();

        if(ccy == null || elementList == null) {
            return elementList;
        }

        List<CalculatedSourceAccount> element;
        element = new ArrayList<>();
        for (CalculatedSourceAccount e : elementList) {
            if (ccy.getCode().equals(e.getAccount().getCurrency().getCode())) {
                element.add(e);
            }
        }
        elementList = element;

        return elementList;
    }
}
