/*
 * Mutable Gson model of one address, with a plain getter and setter for each field and each field
 * mapped to the JSON key in its @SerializedName. The street, city, zip and countryId properties
 * have the same names and types as in ChangeMailingAddressRequestEntity, which has no typeId.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address of the client. typeId 0 is the mailing address and 3 the live (registered) one.
 */
public class Address {

    /**
     * Kept as a nullable Long that this class never checks. Code that picks an address by type
     * must handle null and unexpected values itself.
     */
    @SerializedName("typeId")
    @Expose
    private Long typeId;
    @SerializedName("streetLine1")
    @Expose
    private String streetLine1;
    @SerializedName("streetLine2")
    @Expose
    private String streetLine2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("countryId")
    @Expose
    private Long countryId;

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getStreetLine1() {
        return streetLine1;
    }

    public void setStreetLine1(String streetLine1) {
        this.streetLine1 = streetLine1;
    }

    public String getStreetLine2() {
        return streetLine2;
    }

    public void setStreetLine2(String streetLine2) {
        this.streetLine2 = streetLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }
}
