/*
 * Write-only: only setters exist, and Gson reads the private fields by reflection when it builds
 * the JSON. It has every field of the create response except id. Fields that are not set stay null
 * and, under Gson's default settings, are left out of the body.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * New payee, filled by TransmorphUtils from a PayeeList; the server assigns the id.
 */
public class CreateNewPayeeRequestEntity {

    @SerializedName("paymentType")
    @Expose
    private Long paymentType;
    /**
     * The name fields sit beside companyName, and this class does not require any of them to be
     * set.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("currencyId")
    @Expose
    private Long currencyId;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Kept as a String, so an account number with leading zeros or letters is sent unchanged.
     */
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    /**
     * The bank id is text, while paymentType, currencyId and countryId are numbers.
     */
    @SerializedName("bankId")
    @Expose
    private String bankId;
    /**
     * A Long rather than a Boolean, so it goes out as a JSON number, not as true or false.
     */
    @SerializedName("isIndividual")
    @Expose
    private Long isIndividual;
    @SerializedName("countryId")
    @Expose
    private Long countryId;
    /**
     * The address parts are free text, one field each, and nothing here joins or validates them.
     */
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;

    public void setPaymentType(Long paymentType) {
        this.paymentType = paymentType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setIsIndividual(Long isIndividual) {
        this.isIndividual = isIndividual;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }
}
