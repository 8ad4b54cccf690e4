package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The kind of a scanned QR code, as a QrCodeType type value.
 */
public class GetQrTypeResponseEntity {

    @SerializedName("qrType")
    @Expose
    private String qrType;

    public String getQrType() {
        return qrType;
    }
}
