/*
 * Read-only reply that Gson fills by reflection, so it has getters and no setters. Its keys are
 * those of the create request plus the payee's id. A key absent from the reply leaves its field
 * null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payee as created by the server, read by converting it into a PayeeList.
 */
public class CreateNewPayeeResponseEntity {

    /**
     * The one key that the create request lacks.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * A Long code for the payment type, with no mapping to names done here.
     */
    @SerializedName("paymentType")
    @Expose
    private Long paymentType;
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
     * Text, so leading zeros in an account number are kept.
     */
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("bankId")
    @Expose
    private String bankId;
    /**
     * A number, not a Boolean, so test its value rather than treating it as true or false.
     */
    @SerializedName("isIndividual")
    @Expose
    private Long isIndividual;
    /**
     * Boxed Long, and null when the reply omits the country.
     */
    @SerializedName("countryId")
    @Expose
    private Long countryId;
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

    /**
     * Boxed, so unboxing a missing id into a long would throw.
     */
    public Long getId() {
        return id;
    }

    public Long getPaymentType() {
        return paymentType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public String getCode() {
        return code;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankId() {
        return bankId;
    }

    public Long getIsIndividual() {
        return isIndividual;
    }

    public Long getCountryId() {
        return countryId;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }
}
