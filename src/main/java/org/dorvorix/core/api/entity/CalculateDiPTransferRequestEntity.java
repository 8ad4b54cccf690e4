/*
 * Mutable Gson request body with a getter and setter for each of its six fields, so it can be both
 * built in code and read by property. Five of its properties match setters in
 * CalculateBankTransferRequestEntity and CalculateMoveMyFundsRequestEntity by name and type; dstId
 * matches neither.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the DiP transfer calculation. TransmorphUtils copies it by property name into the
 * create request and into the bank and move-my-funds calculation requests.
 */
public class CalculateDiPTransferRequestEntity {

    /**
     * dstId is a String while every other id here is a Long, so its value passes through exactly
     * as given, with no numeric parsing.
     */
    @SerializedName("dstId")
    @Expose
    private String dstId;
    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;
    @SerializedName("srcAmount")
    @Expose
    private Long srcAmount;
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;

    public String getDstId() {
        return dstId;
    }

    public void setDstId(String dstId) {
        this.dstId = dstId;
    }

    public Long getSrcAccountId() {
        return srcAccountId;
    }

    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    public Long getSrcAmount() {
        return srcAmount;
    }

    public void setSrcAmount(Long srcAmount) {
        this.srcAmount = srcAmount;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public String getFxFixedSide() {
        return fxFixedSide;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }
}
