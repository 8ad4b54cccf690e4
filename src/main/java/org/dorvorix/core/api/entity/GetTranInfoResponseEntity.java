/*
 * Read-only Gson response body with five fields filled from same-named JSON keys, each exposed
 * through a getter and none through a setter.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of a requested DiP transfer.
 */
public class GetTranInfoResponseEntity {

    @SerializedName("payeeName")
    @Expose
    private String payeeName;
    /**
     * A boxed Long that is null when the reply omits the amount, so unboxing it directly would
     * throw a NullPointerException.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    /**
     * Numeric currency id that goes with dstAmount.
     */
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Null if the key is absent.
     */
    @SerializedName("transactionId")
    @Expose
    private Long transactionId;

    public String getPayeeName() {
        return payeeName;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public String getNote() {
        return note;
    }

    public Long getTransactionId() {
        return transactionId;
    }
}
