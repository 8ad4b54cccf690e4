package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The number of the SMS sent with the verification code.
 */
public class SendSMSCodeForPhoneResponseEntity {

    @SerializedName("smsNumber")
    @Expose
    private Long smsNumber;

    public Long getSmsNumber() {
        return smsNumber;
    }
}
