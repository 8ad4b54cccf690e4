package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of receiving face-to-face money. status names a DipPaymentStatus constant.
 */
public class DoReceiveF2FMoneyResponseEntity {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
