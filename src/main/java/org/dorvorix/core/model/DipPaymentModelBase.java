/*
 * Carries the shared state of a payment through its screens: source and destination accounts, the
 * amounts in each currency, the fee, the exchange rate data, the funds checks, the status and a
 * transaction id. Subclasses add their own fields and travel as Parcelables or through copy
 * constructors. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and each subclass appends its fields after this base block. Copying with the copy
 * constructor keeps the same object references rather than cloning them.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.FxFixedSide;

public abstract class DipPaymentModelBase implements Parcelable
{
    private Account sourceAccount;
    private Account destAccount;

    private String paymentNote;

    private CurrencyAmount sourceCurrencyAmount;
    private CurrencyAmount destCurrencyAmount;

    private CurrencyAmount feeCurrencyAmount;

    private BigDecimal fxRate;
    private BigDecimal reverseFxRate;
    /**
     * Starts at -1 when no rate calculation has been stored, and keeps whatever value is set
     * through parcelling and copying.
     */
    private long fxCalcId = -1;
    private FxFixedSide fxFixedSide;

    /**
     * The boxed type lets this stay null, meaning not yet checked, and writeValue/readValue keep
     * that null across a parcel.
     */
    private Boolean isEnoughFunds;
    /**
     * Starts as false, and the parcel stores only a byte, so a null set here comes back as false
     * after a round trip.
     */
    private Boolean isFeeEnoughFunds = false;

    private List<CalculatedSourceAccount> calculatedSourceAccounts;



    private DipPaymentStatus status;

    private long transactionID = -1;

    public DipPaymentModelBase()
    {
    }

    /**
     * Reads in the same sequence writeToParcel writes: reverse rate, note, the three amounts,
     * rate, calc id, fixed side, destination then source account, status, list, the two flags and
     * the transaction id. Reordering either side shifts every later field.
     */
    public DipPaymentModelBase(Parcel in)
    {
        String tempReverseFxRate=in.readString();

        // BigDecimal travels as its toString text, and new BigDecimal(String) rebuilds the same
        // value and scale; a null reference is written as a null string and restored as null.
        reverseFxRate = (tempReverseFxRate == null) ? null : new BigDecimal(tempReverseFxRate);

        paymentNote=in.readString();

        sourceCurrencyAmount = in.readParcelable(CurrencyAmount.class.getClassLoader());

        destCurrencyAmount = in.readParcelable(CurrencyAmount.class.getClassLoader());


        feeCurrencyAmount=in.readParcelable(CurrencyAmount.class.getClassLoader());


        String tempFxRate = in.readString();
        fxRate = (tempFxRate == null) ? null : new BigDecimal(tempFxRate);


        fxCalcId = in.readLong();

        String fxFixedSideTmp=in.readString();
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException.
        fxFixedSide=(fxFixedSideTmp==null)?null:FxFixedSide.valueOf(fxFixedSideTmp);

        destAccount=in.readParcelable(Account.class.getClassLoader());


        sourceAccount=in.readParcelable(Account.class.getClassLoader());


        String statusTmp=in.readString();
        status=(statusTmp== null)?null:DipPaymentStatus.valueOf(statusTmp);

        calculatedSourceAccounts = in.readArrayList(CalculatedSourceAccount.class.getClassLoader());

        isEnoughFunds = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isFeeEnoughFunds = in.readByte() != 0;

        transactionID = in.readLong();
    }


    /**
     * Assigns references, so the new model and prevModel share the same account, amount and list
     * objects; adding to the calculatedSourceAccounts list of one shows in the other.
     */
    public DipPaymentModelBase(DipPaymentModelBase prevModel)
    {
        //base variables

        this.reverseFxRate=prevModel.reverseFxRate;

        this.destAccount=prevModel.destAccount;
        this.sourceAccount=prevModel.sourceAccount;


        this.paymentNote=prevModel.paymentNote;

        this.sourceCurrencyAmount=prevModel.sourceCurrencyAmount;
        this.destCurrencyAmount=prevModel.destCurrencyAmount;

        this.feeCurrencyAmount=prevModel.feeCurrencyAmount;

        this.fxRate=prevModel.fxRate;
        this.fxCalcId=prevModel.fxCalcId;
        this.fxFixedSide=prevModel.fxFixedSide;

        this.isEnoughFunds=prevModel.isEnoughFunds;
        this.isFeeEnoughFunds=prevModel.isFeeEnoughFunds;
        this.status=prevModel.status;

        this.calculatedSourceAccounts = prevModel.calculatedSourceAccounts;

        this.transactionID = prevModel.transactionID;
    }


    /**
     * Subclasses call this first and then append their own fields, matching their Parcel
     * constructors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString((reverseFxRate==null)?null:reverseFxRate.toString());
        dest.writeString(paymentNote);
        dest.writeParcelable(sourceCurrencyAmount, flags);
        dest.writeParcelable(destCurrencyAmount, flags);
        dest.writeParcelable(feeCurrencyAmount, flags);
        dest.writeString((fxRate==null)?null:fxRate.toString());
        dest.writeLong(fxCalcId);
        dest.writeString((fxFixedSide == null) ? null : fxFixedSide.toString());
        dest.writeParcelable(destAccount, flags);
        dest.writeParcelable(sourceAccount, flags);
        dest.writeString((status == null) ? null : status.name());
        dest.writeList(calculatedSourceAccounts);
        dest.writeValue(isEnoughFunds);
        // Null and false both become 0, so for example a null flag reads back as false.
        dest.writeByte((byte) (isFeeEnoughFunds != null && isFeeEnoughFunds ? 1 : 0));
        dest.writeLong(transactionID);
    }


    public void setPaymentNote(String mPaymentNote)
    {
        this.paymentNote=mPaymentNote;
    }

    public String getPaymentNote()
    {
        return paymentNote;
    }


    public CurrencyAmount getSourceCurrencyAmount()
    {
        return sourceCurrencyAmount;
    }



    /**
     * Stores the amount only when it is null, when no source account is set yet, or when its
     * currency equals the source account's currency; otherwise the call is silently ignored and
     * the old amount stays. Setting the source account after the amount skips this check.
     */
    public void setSourceCurrencyAmount(CurrencyAmount sourceCurrencyAmount)
    {
        // Prevent change currency
        if ( sourceCurrencyAmount==null ||
                sourceAccount==null ||
                Objects.equals(sourceCurrencyAmount.getCurrency(), sourceAccount.getCurrency()))
        {
            this.sourceCurrencyAmount = sourceCurrencyAmount;
        }
    }


    public CurrencyAmount getDestCurrencyAmount()
    {
        return destCurrencyAmount;
    }


    public void setDestCurrencyAmount(CurrencyAmount destCurrencyAmount)
    {
        this.destCurrencyAmount = destCurrencyAmount;
    }


    public CurrencyAmount getFeeCurrencyAmount()
    {
        return feeCurrencyAmount;
    }


    public void setFeeCurrencyAmount(CurrencyAmount feeCurrencyAmount)
    {
        this.feeCurrencyAmount = feeCurrencyAmount;
    }




    public Account getDestAccount()
    {
        return destAccount;
    }


    public void setDestAccount(Account destAccount)
    {
        this.destAccount = destAccount;
    }



    public Account getSourceAccount()
    {
        return sourceAccount;
    }


    public void setSourceAccount(Account sourceAccount)
    {
        this.sourceAccount = sourceAccount;
    }


    public DipPaymentStatus getStatus()
    {
        return status;
    }


    public void setStatus(DipPaymentStatus status)
    {
        this.status = status;
    }


    public List<CalculatedSourceAccount> getCalculatedSourceAccounts()
    {
        return calculatedSourceAccounts;
    }

    /**
     * Linear scan that returns the first entry whose account id equals the given account's id, or
     * null when the list is null or nothing matches. The account is only dereferenced when the
     * list has at least one entry.
     */
    public CalculatedSourceAccount getCalculatedSourceAccount(Account account)
    {
        if(calculatedSourceAccounts != null)
        {
            for (CalculatedSourceAccount accountItem : calculatedSourceAccounts)
            {
                if (accountItem.getAccount().getId() == account.getId())
                {
                    return accountItem;
                }
            }
        }

        return null;
    }


    public void setCalculatedSourceAccounts(List<CalculatedSourceAccount> calculatedSourceAccounts)
    {
        this.calculatedSourceAccounts = calculatedSourceAccounts;
    }


    public BigDecimal getFxRate() {
        return fxRate;
    }


    public void setFxRate(BigDecimal fxRate) {
        this.fxRate = fxRate;
    }


    public long getFxCalcId() {
        return fxCalcId;
    }


    public void setFxCalcId(long fxCalcId) {
        this.fxCalcId = fxCalcId;
    }


    public FxFixedSide getFxFixedSide() {
        return fxFixedSide;
    }


    public void setFxFixedSide(FxFixedSide fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }


    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }


    public void setIsEnoughFunds(Boolean enoughFunds) {
        isEnoughFunds = enoughFunds;
    }


    public Boolean getIsFeeEnoughFunds() {
        return isFeeEnoughFunds;
    }


    public void setIsFeeEnoughFunds(Boolean feeEnoughFunds) {
        isFeeEnoughFunds = feeEnoughFunds;
    }


    public BigDecimal getReverseFxRate()
    {
        return reverseFxRate;
    }


    public void setReverseFxRate(BigDecimal reverseFxRate)
    {
        this.reverseFxRate = reverseFxRate;
    }


    public long getTransactionID()
    {
        return transactionID;
    }


    public void setTransactionID(long transactionID)
    {
        this.transactionID = transactionID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
