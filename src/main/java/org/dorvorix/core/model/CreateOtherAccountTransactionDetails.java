/*
 * Carries the outcome of a request that creates another account: the new account id, a
 * TransactionStatus, and a cross reference, pareq and several URLs (access, term, success and
 * error). Callers fill it through the no-argument constructor and setters. It moves between
 * components as a Parcelable, and the Parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOtherAccountTransactionDetails implements Parcelable
{
    private long createdAccountId;
    private String accessUrl;
    private String crossReference;
    private String paReq;
    private String termUrl;
    private String successUrl;
    private String errorUrl;
    /**
     * Null until set; Parcel's serializable methods carry a null, so a null status is restored as
     * null.
     */
    private TransactionStatus statusCode;

    /**
     * Read order must mirror writeToParcel. statusCode is parceled last, so a restored copy keeps
     * its status.
     */
    protected CreateOtherAccountTransactionDetails(Parcel in) {
        createdAccountId = in.readLong();
        accessUrl = in.readString();
        crossReference = in.readString();
        paReq = in.readString();
        termUrl = in.readString();
        successUrl = in.readString();
        errorUrl = in.readString();
        statusCode = (TransactionStatus) in.readSerializable();
    }

    /**
     * Delegates to the protected Parcel constructor, which only the parceling path uses.
     */
    public static final Creator<CreateOtherAccountTransactionDetails> CREATOR = new Creator<CreateOtherAccountTransactionDetails>() {
        @Override
        public CreateOtherAccountTransactionDetails createFromParcel(Parcel in) {
            return new CreateOtherAccountTransactionDetails(in);
        }

        @Override
        public CreateOtherAccountTransactionDetails[] newArray(int size) {
            return new CreateOtherAccountTransactionDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The long id comes first, then the six strings in declaration order, then the status;
        // moving any of them requires the same move in the Parcel constructor.
        parcel.writeLong(createdAccountId);
        parcel.writeString(accessUrl);
        parcel.writeString(crossReference);
        parcel.writeString(paReq);
        parcel.writeString(termUrl);
        parcel.writeString(successUrl);
        parcel.writeString(errorUrl);
        parcel.writeSerializable(statusCode);
    }

    /**
     * Leaves the id at 0 and every string and the status null until the setters run.
     */
    public CreateOtherAccountTransactionDetails() {
    }

    public TransactionStatus getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(TransactionStatus statusCode) {
        this.statusCode = statusCode;
    }

    public long getCreatedAccountId() {
        return createdAccountId;
    }

    public void setCreatedAccountId(long createdAccountId) {
        this.createdAccountId = createdAccountId;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getCrossReference() {
        return crossReference;
    }

    public void setCrossReference(String crossRef) {
        this.crossReference = crossRef;
    }

    public String getPaReq() {
        return paReq;
    }

    public void setPaReq(String paReq) {
        this.paReq = paReq;
    }

    public String getTermUrl() {
        return termUrl;
    }

    public void setTermUrl(String termUrl) {
        this.termUrl = termUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    /**
     * Written through Java serialization, which records enum constants by name, so renaming a
     * constant stops parcels written with the old name from being read back.
     */
    public enum TransactionStatus{
        SUCCESSFUL, SECURE_AUTH_WAITING, DECLINED, DUPLICATED, ERROR
    }
}
