/*
 * Only setters exist because Gson reads the private fields by reflection when it writes the
 * request, so no getters are needed.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to compute a face-to-face money request for the destination account.
 */
public class ComputeReceiveFaceToFaceRequestEntity {

    /**
     * Long, so an amount that is never set stays null rather than zero.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }
}
