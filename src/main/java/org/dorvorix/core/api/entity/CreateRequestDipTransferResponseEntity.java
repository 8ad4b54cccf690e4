package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of creating a DiP transfer request. status names a DipPaymentStatus constant.
 */
public class CreateRequestDipTransferResponseEntity {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
