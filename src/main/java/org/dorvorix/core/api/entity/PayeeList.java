/*
 * Mutable Gson entity for one saved payee: its identity, name fields, bank details and address,
 * each read from and written to the same-named JSON key. Every field is a boxed number or a
 * string, so any of them can be null. Each has a plain getter and setter with no checks. It is the
 * item type of the list in GetPayeeListResponseEntity.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved bank transfer payee. isIndividual is 1 for a person and 0 for a company.
 */
public class PayeeList {

    /**
     * Null until it is deserialized or set; it is boxed like every numeric field here.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Stored only as a numeric code; nothing here checks it against a set of known types.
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
    /**
     * Stored apart from firstName and lastName; nothing here derives one from the others.
     */
    @SerializedName("nickName")
    @Expose
    private String nickName;
    /**
     * The class does not tie whether this is present to the value of isIndividual, so personal and
     * company names can both be set.
     */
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
     * A String rather than a number, so leading zeros and any letters are kept exactly as sent.
     */
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    /**
     * Held as a String, unlike the Long ids, so its text passes through unchanged.
     */
    @SerializedName("bankId")
    @Expose
    private String bankId;
    /**
     * A Long rather than a Boolean, so a test must compare it with 1 or 0 and handle null
     * separately.
     */
    @SerializedName("isIndividual")
    @Expose
    private Long isIndividual;
    /**
     * Numeric country id, separate from the free-text city and zip.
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
    /**
     * address1 and address2 are separate keys; a second line that is never set stays null, not an
     * empty string.
     */
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Long paymentType) {
        this.paymentType = paymentType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public Long getIsIndividual() {
        return isIndividual;
    }

    /**
     * Accepts any Long; values other than 0 and 1 are not rejected.
     */
    public void setIsIndividual(Long isIndividual) {
        this.isIndividual = isIndividual;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Keeps the zip as text, so formats with letters or spaces are stored unchanged.
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }
}
