/*
 * Gson request body holding a destination amount, a currency id and a fixed side. Its getters let
 * the values be copied into LoadAccountsForBankTransferRequestEntity, whose fields match it key
 * for key.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks which source accounts can pay the given destination amount.
 */
public class LoadAccountsForDiPTransferRequestEntity {

    /**
     * Boxed, so a null amount is left out of the JSON under Gson's default settings.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    /**
     * A free-form string; this class does not check its value.
     */
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;

    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * Stores the amount as given, including null or negative values.
     */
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
