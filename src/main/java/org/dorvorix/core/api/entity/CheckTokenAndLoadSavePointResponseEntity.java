/*
 * Gson fills the fields by reflection from the keys in @SerializedName, so no setters are needed.
 * A key absent from the reply leaves its field null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration data restored from a token.
 */
public class CheckTokenAndLoadSavePointResponseEntity {

    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("mainPhone")
    @Expose
    private String mainPhone;
    @SerializedName("registeredAddrAsmail")
    @Expose
    private Boolean registeredAddrAsmail;
    @SerializedName("smsCode")
    @Expose
    private String smsCode;
    @SerializedName("token")
    @Expose
    private String token;

    public Address getAddress() {
        return address;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    /**
     * Boxed Boolean, so it is null when the key is absent, and unboxing it straight into a boolean
     * would then throw.
     */
    public Boolean getRegisteredAddrAsmail() {
        return registeredAddrAsmail;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getToken() {
        return token;
    }
}
