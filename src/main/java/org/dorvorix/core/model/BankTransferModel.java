/*
 * Extends the DipPaymentModelBase payment with a payee, a payment reason and an email confirmation
 * flag. The three fields are written after the base fields, and the parcel constructor reads them
 * in that same order. The flag is a nullable Boolean that the getter and writer treat as false
 * when unset, so after a parcel round trip it is never null.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankTransferModel extends DipPaymentModelBase {
    private Payee payee;
    private PaymentReason paymentReason;
    /**
     * Null means not set and is read as false by isEmailConfirmationNeeded.
     */
    private Boolean isEmailConfirmationNeeded;


    public BankTransferModel() {
        super();
    }

    /**
     * The base class must read first because writeToParcel writes its fields before these three.
     */
    public BankTransferModel(Parcel source) {
        super(source);
        payee = source.readParcelable(Payee.class.getClassLoader());
        paymentReason = source.readParcelable(PaymentReason.class.getClassLoader());
        isEmailConfirmationNeeded = source.readByte() != 0;
    }

    /**
     * Copies references, so payee and payment reason objects are shared with the source model
     * rather than duplicated.
     */
    public BankTransferModel(BankTransferModel model) {
        super(model);
        this.payee = model.payee;
        this.paymentReason = model.paymentReason;
        this.isEmailConfirmationNeeded = model.isEmailConfirmationNeeded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.payee, flags);
        dest.writeParcelable(this.paymentReason, flags);
        // A null flag is written as 0, so the reader restores it as false.
        dest.writeByte((byte) (isEmailConfirmationNeeded != null && isEmailConfirmationNeeded ? 1 : 0));
    }

    public Payee getPayee() {
        return payee;
    }

    public void setPayee(Payee payee) {
        this.payee = payee;
    }

    public PaymentReason getPaymentReason() {
        return paymentReason;
    }

    public void setPaymentReason(PaymentReason paymentReason) {
        this.paymentReason = paymentReason;
    }

    public boolean isEmailConfirmationNeeded() {
        return isEmailConfirmationNeeded != null && isEmailConfirmationNeeded;
    }

    public void setEmailConfirmationNeeded(boolean emailConfirmationNeeded) {
        isEmailConfirmationNeeded = emailConfirmationNeeded;
    }

    public static final Parcelable.Creator<BankTransferModel> CREATOR = new Parcelable.Creator<BankTransferModel>() {
        @Override
        public org.dorvorix.core.model.BankTransferModel createFromParcel(Parcel source) {
            return new BankTransferModel(source);
        }

        @Override
        public org.dorvorix.core.model.BankTransferModel[] newArray(int size) {
            return new BankTransferModel[size];
        }
    };


}
