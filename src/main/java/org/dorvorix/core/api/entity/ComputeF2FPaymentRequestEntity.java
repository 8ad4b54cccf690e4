/*
 * Holds two Long fields mapped by Gson, with getters and setters so the values can be read back
 * and copied field by field into another request.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Face-to-face computation request; TransmorphUtils copies it into CreateF2FPaymentRequestEntity.
 */
public class ComputeF2FPaymentRequestEntity {

    /**
     * Unset fields stay null, and Gson's default settings leave null fields out of the JSON.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;

    public Long getDstAmount() {
        return dstAmount;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public Long getDstAccountId() {
        return dstAccountId;
    }

    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }
}
