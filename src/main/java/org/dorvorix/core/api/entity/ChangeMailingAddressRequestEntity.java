/*
 * Gson request body with setters only; Gson serializes whichever fields were set. The five address
 * fields share names and types with Address, apart from typeId, which this body lacks.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The new mailing address, or the flag that the registered address is used for mail.
 */
public class ChangeMailingAddressRequestEntity {

    @SerializedName("countryId")
    @Expose
    private Long countryId;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("streetLine1")
    @Expose
    private String streetLine1;
    @SerializedName("streetLine2")
    @Expose
    private String streetLine2;
    /**
     * Boxed Boolean, so it can be true, false or left null. Gson by default omits a null field
     * from the JSON, so an unset flag is not sent at all.
     */
    @SerializedName("registeredAddrAsMail")
    @Expose
    private Boolean registeredAddrAsMail;

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreetLine1(String streetLine1) {
        this.streetLine1 = streetLine1;
    }

    public void setStreetLine2(String streetLine2) {
        this.streetLine2 = streetLine2;
    }

    public void setRegisteredAddrAsMail(Boolean registeredAddrAsMail) {
        this.registeredAddrAsMail = registeredAddrAsMail;
    }
}
