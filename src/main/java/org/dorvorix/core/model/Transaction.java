/*
 * An abstract base for transaction records that holds identity, type, status, date, amounts and
 * payment details, and writes part of that state into an Android Parcel. The shown subclasses call
 * this writer first and this constructor first, so the base values sit at the front of every
 * parcel. Their fixed order is: base-entity data, type name, type id, name, date millis, amount,
 * fee amount, financial-type abbreviation, transaction id, status text. Equality depends on the
 * exact runtime class and the inherited id.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.dorvorix.core.model.enums.FinancialType;
import org.dorvorix.core.model.enums.TransactionStatus;
import org.dorvorix.core.model.enums.TransactionType;

public abstract class Transaction extends ModelEntityBase implements Parcelable {

    // ----------------------------------------
    // Instance members
    // ----------------------------------------

    // Transaction common fields
    private long transactionId;
    private TransactionType type;
    private TransactionStatus status;
    private long typeId;
    private String name;
    /**
     * stringType, stateName and the four payment-specific strings are not written by
     * writeToParcel, so a copy rebuilt from a parcel holds null for them.
     */
    private String stringType;
    private Date date;

    private String stateName;

    // Financial transaction fields
    private CurrencyAmount currencyAmount;
    private CurrencyAmount feeCurrencyAmount;
    private FinancialType financialType;

    // Payment specific fields
    private String feeCcyCode;
    private String feeAmount;
    private String tranType;
    private String paymentDescription;

    // ----------------------------------------
    // Parcelable members
    // ----------------------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null type is written as UNKNOWN's name, so after a round trip a null type becomes
        // UNKNOWN.
        dest.writeString((this.type == null ? TransactionType.UNKNOWN : this.type).name());
        dest.writeLong(typeId);
        dest.writeString(name);
        // A null date is encoded as -1. The reader keeps only positive values, so a date at or
        // before the epoch, for example one whose getTime() is 0, also comes back as null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);

        // writeParcelable accepts null here, and readParcelable then returns null for that slot.
        dest.writeParcelable(this.currencyAmount, flags);
        dest.writeParcelable(this.feeCurrencyAmount, flags);
        dest.writeString(this.financialType != null ? this.financialType.getAbbr() : null);

        // The transaction id is written after the financial fields, not with the common ones. The
        // constructor reads it at that same position, so both sides must change together.
        dest.writeLong(transactionId);
        // Status travels as its text and is mapped back with findByText; a null status is written
        // as a null string.
        dest.writeString(this.status != null ? this.status.getText() : null);
    }

    // ----------------------------------------
    // Constructors
    // ----------------------------------------

    public Transaction() {
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them, starting with the
     * base-entity values read by super(src).
     */
    protected Transaction(Parcel src) {
        super(src);
        // valueOf needs a name that matches a TransactionType constant. The writer provides one by
        // substituting UNKNOWN for a null type.
        this.type = TransactionType.valueOf(src.readString());
        this.typeId = src.readLong();
        this.name = src.readString();
        long time = src.readLong();
        if (time > 0) {
            this.date = new Date(time);
        }

        // Passing CurrencyAmount's class loader lets readParcelable locate its CREATOR.
        this.currencyAmount = src.readParcelable(CurrencyAmount.class.getClassLoader());
        this.feeCurrencyAmount = src.readParcelable(CurrencyAmount.class.getClassLoader());
        this.financialType = FinancialType.findByAbbr(src.readString());

        this.transactionId = src.readLong();
        this.status = TransactionStatus.findByText(src.readString());
    }

    // ----------------------------------------
    // Getters / Setters
    // ----------------------------------------

    public void setType(TransactionType type) {
        this.type = type;
    }

    public void setStringType(String stringType) {
        this.stringType = stringType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrencyAmount(CurrencyAmount currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public void setFinancialType(FinancialType financialType) {
        this.financialType = financialType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public TransactionType getType() {
        return type;
    }

    public String getStringType() {
        return stringType;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public FinancialType getFinancialType() {
        return financialType;
    }

    public CurrencyAmount getFeeCurrencyAmount() {
        return feeCurrencyAmount;
    }

    public void setFeeCurrencyAmount(CurrencyAmount feeCurrencyAmount) {
        this.feeCurrencyAmount = feeCurrencyAmount;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getFeeCcyCode() {
        return feeCcyCode;
    }

    public void setFeeCcyCode(String feeCcyCode) {
        this.feeCcyCode = feeCcyCode;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a ReportTransaction and a
        // TransactionNotification with the same id are never equal.
        if (o == null ||getClass() != o.getClass()) return false;

        Transaction that = (Transaction) o;

        // Only the inherited getId is compared; every field declared here, including
        // transactionId, is ignored.
        if (getId() != that.getId()) return false;

        return true;
    }
}
