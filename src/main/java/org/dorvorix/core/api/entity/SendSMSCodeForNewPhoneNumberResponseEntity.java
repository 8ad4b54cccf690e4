package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The number of the SMS sent to the new phone number.
 */
public class SendSMSCodeForNewPhoneNumberResponseEntity {

    @SerializedName("smsNumber")
    @Expose
    private Long smsNumber;

    public Long getSmsNumber() {
        return smsNumber;
    }
}
